/* Stand-in for the wancms channel SDK's login error (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public class LoginErrorMsg {
	public int code;
	public String msg;

	public LoginErrorMsg(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
