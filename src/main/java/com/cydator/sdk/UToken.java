/*
 * Holds the user id that SDKManager takes from the login JSON.
 */
package com.cydator.sdk;

/**
 * 登录用户
 */
public class UToken {

	private String userID;

	public UToken(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}
}
