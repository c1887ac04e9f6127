/* Stand-in for the wancms channel SDK's logout listener (the real SDK is not rebuilt here). */
package com.wancms.sdk.domain;

public interface OnLogoutListener {
	void logoutSuccess(LogoutcallBack logoutcallback);

	void logoutError(LogoutErrorMsg errorMsg);
}
