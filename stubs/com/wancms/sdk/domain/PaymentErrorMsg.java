/* Stand-in for the wancms channel SDK's payment error (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public class PaymentErrorMsg {
	public int code;
	public String msg;
	public String money;

	public PaymentErrorMsg(int code, String msg, String money) {
		this.code = code;
		this.msg = msg;
		this.money = money;
	}
}
