/* Stand-in for the wancms channel SDK's payment result (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public class PaymentCallbackInfo {
}
