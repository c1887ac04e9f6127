package com.cydator.sdk;

/**
 * Activity生命周期回调, each method empty until a channel overrides it.
 */
public class ActivityCallbackAdapter {

	public void onResume() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
