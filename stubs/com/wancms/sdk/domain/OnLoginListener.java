/* Stand-in for the wancms channel SDK's login listener (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public interface OnLoginListener {
	void loginSuccess(LogincallBack logincallback);

	void loginError(LoginErrorMsg errorMsg);
}
