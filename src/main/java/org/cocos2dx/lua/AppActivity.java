/*
 * Connects the game's Lua calls to the channel SDK. onCreate stores the activity and gives it to
 * SDKManager, and each lifecycle step is forwarded to SDKManager. Each static entry point except
 * isSupportMethod posts its work to the UI thread. initSDK has to run first: it installs the
 * listener that turns SDK results into strings for one Lua function, and it creates the user
 * plugin that login, submitExtraData, exit and isSupportMethod use. javacalllua posts those
 * strings back to the Lua bridge through runOnGLThread.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.cydator.sdk.HaoHaoWanSDK;
import com.cydator.sdk.HaoHaoWanUser;
import com.cydator.sdk.PayParams;
import com.cydator.sdk.SDKListener;
import com.cydator.sdk.SDKManager;
import com.cydator.sdk.UserExtraData;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * 游戏入口. The static methods are called by the game's Lua on the GL thread; those that open a
 * dialog or touch the SDK go on to the UI thread.
 */
public class AppActivity extends Cocos2dxActivity {

	/**
	 * Assigned in onCreate, and every static entry point uses it, so none of them may be called
	 * before the activity is created.
	 */
	private static AppActivity app;
	/**
	 * Null until the runnable posted by initSDK has run on the UI thread.
	 */
	private static HaoHaoWanUser user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		SDKManager.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKManager.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKManager.getInstance().onDestroy();
	}

	/**
	 * 初始化SDK: every SDK result goes to luaFunction.
	 */
	public static void initSDK(final int luaFunction) {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKManager.getInstance().setSDKListener(new SDKListener() {
					@Override
					public void onResult(int code, String msg) {
						// Wraps the code and the quoted message as JSON; code 1 and msg
						// initSuccess become {"code":1,"msg":"initSuccess"}.
						javacalllua(luaFunction, "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}");
					}

					@Override
					public void onLoginResult(String result) {
						// Login JSON goes to Lua as it is, without the code/msg wrapper.
						javacalllua(luaFunction, result);
					}
				});
				user = new HaoHaoWanUser(app);
			}
		});
	}

	public static void login() {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				user.login();
			}
		});
	}

	/**
	 * 提交角色数据, json keys: roleName, roleLevel, serverID, serverName
	 */
	public static void submitExtraData(final String json) {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(json);
					UserExtraData data = new UserExtraData();
					// optString gives an empty string for a missing key, so absent fields arrive
					// empty rather than null.
					data.setRoleName(obj.optString("roleName"));
					data.setRoleLevel(obj.optString("roleLevel"));
					data.setServerID(obj.optInt("serverID"));
					data.setServerName(obj.optString("serverName"));
					user.submitExtraData(data);
				} catch (Exception e) {
					// Malformed JSON is only printed here, and Lua gets no reply.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 支付, json keys: price, serverId, productName, productDesc, orderID
	 */
	public static void pay(final String json) {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(json);
					PayParams params = new PayParams();
					// A missing price becomes NaN from optDouble and stays NaN after the cast.
					params.setPrice((float) obj.optDouble("price"));
					params.setServerId(obj.optString("serverId"));
					params.setProductName(obj.optString("productName"));
					params.setProductDesc(obj.optString("productDesc"));
					params.setOrderID(obj.optString("orderID"));
					// Payment goes to the SDK singleton directly, not through the user plugin.
					HaoHaoWanSDK.getInstance().pay(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void exit() {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				user.exit();
			}
		});
	}

	public static boolean isSupportMethod(String methodName) {
		// Runs on the caller's thread and needs user to have been created by initSDK.
		return user.isSupportMethod(methodName);
	}

	/**
	 * key EnterUtil.Key.INPUT_BOX_SHOW opens the input box; msg is its JSON, e.g. {"length":20}.
	 */
	public static void luacalljava(final int key, final String msg, final int luaFunction) {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any other key is ignored, and Lua gets no reply.
				if (key == EnterUtil.Key.INPUT_BOX_SHOW) {
					EnterUtil.getInstance().showInputBox(app, msg, luaFunction);
				}
			}
		});
	}

	public static void javacalllua(final int luaFunction, final String value) {
		// The Lua function is called on the GL thread, so results coming from the UI thread are
		// posted there.
		app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunction, value);
			}
		});
	}
}
