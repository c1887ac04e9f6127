/*
 * Stand-in for the wancms channel SDK's manager (sign-in, float view, role data, billing); the
 * real SDK is not rebuilt here. It signs in the account given by setAccount, as if entered on
 * the SDK's login screen, and its billing answers unpaid unless a test's own call to setPaid
 * says otherwise.
 */
package com.wancms.sdk;

import android.content.Context;
import android.util.Log;

import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

public class WancmsSDKManager {

	private static final String TAG = "WancmsSDK";
	private static WancmsSDKManager instance;

	private String account;
	private String signedIn;
	private boolean paid;
	private OnLogoutListener floatView;

	public static WancmsSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new WancmsSDKManager();
		}
		return instance;
	}

	/** The account the player enters on the login screen; null: none. */
	public void setAccount(String account) {
		this.account = account;
	}

	/** Whether the player completes the payment. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void showLogin(Context context, boolean autoLogin, OnLoginListener listener) {
		if (account == null || account.length() == 0) {
			listener.loginError(new LoginErrorMsg(-1, "no account"));
			return;
		}
		signedIn = account;
		long logintime = System.currentTimeMillis() / 1000;
		listener.loginSuccess(new LogincallBack(account, logintime, md5(account + logintime)));
	}

	public void showFloatView(OnLogoutListener listener) {
		floatView = listener;
	}

	public void removeFloatView() {
		floatView = null;
	}

	/** The player's tap on the float view's logout item. */
	public void logout() {
		if (floatView == null) {
			return;
		}
		if (signedIn == null) {
			floatView.logoutError(new LogoutErrorMsg());
		} else {
			signedIn = null;
			floatView.logoutSuccess(new LogoutcallBack());
		}
	}

	public void recycle() {
		Log.i(TAG, "recycle");
		removeFloatView();
		signedIn = null;
	}

	public void setRoleDate(Context context, String uid, String roleName, String roleLevel,
			String serverId, String serverName, JSONObject ext) {
		Log.i(TAG, "setRoleDate " + uid + "|" + roleName + "|" + roleLevel + "|" + serverId + "|" + serverName);
	}

	public void showPay(Context context, String uid, String money, String serverId, String productName,
			String productDesc, String orderId, OnPaymentListener listener) {
		Log.i(TAG, "showPay " + uid + "|" + money + "|" + serverId + "|" + productName + "|" + productDesc + "|" + orderId);
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo());
		} else {
			listener.paymentError(new PaymentErrorMsg(-2, "unpaid", money));
		}
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
