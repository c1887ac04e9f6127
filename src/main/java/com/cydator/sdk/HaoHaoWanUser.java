/*
 * Implements the user adapter by forwarding to the HaoHaoWanSDK singleton: the constructor
 * initializes it, and login, extra-data submission and exit delegate to it.
 */
package com.cydator.sdk;

import android.app.Activity;

import com.cydator.sdk.utils.Arrays;

public class HaoHaoWanUser extends UserAdapter {

	/**
	 * isSupportMethod answers true only for these three names.
	 */
	private String[] supportedMethods = {"login","submitExtraData","exit"};

	public HaoHaoWanUser(Activity activity) {
		// 初始化SDK
		HaoHaoWanSDK.getInstance().initSDK();
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
	@Override
	public void login() {
		HaoHaoWanSDK.getInstance().login();
	}
	
	@Override
	public void submitExtraData(UserExtraData extraData) {
		HaoHaoWanSDK.getInstance().submitUserInfo(extraData);
	}
	
	@Override
	public void exit() {
		HaoHaoWanSDK.getInstance().exit();
	}
}
