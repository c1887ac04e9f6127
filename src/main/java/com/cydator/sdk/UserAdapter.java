package com.cydator.sdk;

/**
 * 用户插件: a channel overrides what it supports.
 */
public abstract class UserAdapter {

	public void login() {
	}

	public void submitExtraData(UserExtraData extraData) {
	}

	public void exit() {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
