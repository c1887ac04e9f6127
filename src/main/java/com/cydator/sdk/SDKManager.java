package com.cydator.sdk;

import android.app.Activity;

import com.cydator.sdk.log.Log;

import org.json.JSONObject;

/**
 * 框架管理类: keeps the game Activity, the channel's Activity callback and the listener that
 * every SDK result is handed to.
 */
public class SDKManager {

	private static SDKManager instance;

	private Activity context;
	private ActivityCallbackAdapter activityCallback;
	private SDKListener listener;
	private UToken tokenData;

	public static SDKManager getInstance(){
		if(instance == null){
			instance = new SDKManager();
		}
		return instance;
	}

	public void init(Activity context) {
		this.context = context;
	}

	public Activity getContext() {
		return context;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void setSDKListener(SDKListener listener) {
		this.listener = listener;
	}

	public UToken getUToken() {
		return tokenData;
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * 登录成功: keeps the user id from the login JSON, then passes the JSON on.
	 */
	public void onLoginResult(String result) {
		try {
			tokenData = new UToken(new JSONObject(result).getString("username"));
		} catch (Exception e) {
			Log.e("SDKManager", "login result: " + result);
		}
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	/**
	 * 注销: drops the signed-in user.
	 */
	public void onLogout() {
		tokenData = null;
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}
}
