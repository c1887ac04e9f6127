/*
 * Receives what SDKManager forwards: coded results, and the raw login JSON on its own path.
 */
package com.cydator.sdk;

/**
 * 接收SDK结果
 */
public interface SDKListener {

	void onResult(int code, String msg);

	void onLoginResult(String result);
}
