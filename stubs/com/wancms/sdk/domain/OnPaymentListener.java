/* Stand-in for the wancms channel SDK's payment listener (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public interface OnPaymentListener {
	void paymentSuccess(PaymentCallbackInfo info);

	void paymentError(PaymentErrorMsg errorMsg);
}
