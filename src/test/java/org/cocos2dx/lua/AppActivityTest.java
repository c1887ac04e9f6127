/*
 * Drives AppActivity under Robolectric and checks its results through logcat. lua() collects the
 * values that reached the Lua bridge under tag Lua, and channel() finds the channel's first log
 * line that starts with a call name. Before each test, the activity is created, initSDK(7) runs,
 * and the channel singleton is set to account player1 and unpaid. After each test, the activity
 * callback is cleared and the channel is recycled, so no signed-in user or float view carries
 * over.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.cydator.sdk.SDKManager;
import com.wancms.sdk.WancmsSDKManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK calls, made as the game's Lua makes them; Lua function 7 gets the results. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private ActivityController<AppActivity> controller;
	private WancmsSDKManager wancms;

	@Before
	public void start() {
		// setup() runs create, start and resume, so AppActivity.app is set before initSDK uses it.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity.initSDK(7);
		wancms = WancmsSDKManager.getInstance(controller.get());
		wancms.setAccount("player1");
		wancms.setPaid(false);
	}

	@After
	public void end() {
		// SDKManager is a singleton that outlives each activity, so the callback is cleared to
		// keep the next test's lifecycle from reaching this one's channel callback.
		SDKManager.getInstance().setActivityCallback(null);
		wancms.recycle();
	}

	static List<String> lua() {
		List<String> values = new ArrayList<String>();
		// Index 0 is the init result, so the first result of a test's own call sits at index 1.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
			values.add(item.msg);
		}
		return values;
	}

	static String channel(String call) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WancmsSDK")) {
			// Returns the first matching line, so a second call of the same name in one test would
			// not be seen.
			if (item.msg.startsWith(call)) {
				return item.msg;
			}
		}
		return null;
	}

	@Test
	public void initReachesLuaAndAsksForStorage() {
		// Init reports code 1 to Lua as soon as initSDK runs, and it requests storage permission.
		assertEquals(Arrays.asList("function 7 <- {\"code\":1,\"msg\":\"initSuccess\"}"), lua());
		assertTrue(Arrays.asList(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions)
				.contains("android.permission.WRITE_EXTERNAL_STORAGE"));
	}

	@Test
	public void loginHandsJsonToLuaAndKeepsUser() throws Exception {
		AppActivity.login();
		String value = lua().get(1);
		assertTrue(value.startsWith("function 7 <- "));
		// substring(14) skips the 14-character prefix "function 7 <- ".
		JSONObject json = new JSONObject(value.substring(14));
		assertEquals("player1", json.getString("username"));
		assertTrue(json.getLong("logintime") > 0);
		assertEquals(32, json.getString("sign").length());
		// Login also leaves the username in SDKManager's UToken.
		assertEquals("player1", SDKManager.getInstance().getUToken().getUserID());
	}

	@Test
	public void loginWithoutAccountFails() {
		// With no account, login fails and Lua receives code 5.
		wancms.setAccount(null);
		AppActivity.login();
		assertEquals("function 7 <- {\"code\":5,\"msg\":\"loginfail\"}", lua().get(1));
	}

	@Test
	public void floatViewLogoutDropsUser() {
		AppActivity.login();
		wancms.logout();
		// Logout from the float view reports code 8 and clears the token; a second logout with no
		// user reports code 9.
		assertEquals("function 7 <- {\"code\":8,\"msg\":\"logout success\"}", lua().get(2));
		assertNull(SDKManager.getInstance().getUToken());
		wancms.logout();
		assertEquals("function 7 <- {\"code\":9,\"msg\":\"logout fail\"}", lua().get(3));
	}

	@Test
	public void lifecycleReachesFloatView() {
		// After resume the float view answers logout again, here with code 9 because no one signed
		// in.
		controller.pause().resume();
		wancms.logout();
		assertEquals("function 7 <- {\"code\":9,\"msg\":\"logout fail\"}", lua().get(1));
		// After stop nothing answers logout, so the list holds only the init result and the
		// earlier code 9.
		controller.pause().stop();
		wancms.logout();
		assertEquals(2, lua().size());
		// destroy reaches the channel's recycle, which shows in its log.
		controller.destroy();
		assertEquals("recycle", channel("recycle"));
	}

	@Test
	public void roleDataReachesChannel() {
		AppActivity.login();
		// The uid in the channel line is player1, taken from the login before it.
		AppActivity.submitExtraData("{\"roleName\":\"剑客\",\"roleLevel\":\"30\",\"serverID\":2,\"serverName\":\"二区\"}");
		assertEquals("setRoleDate player1|剑客|30|2|二区", channel("setRoleDate"));
	}

	@Test
	public void emptyRoleFieldsGetDefaults() {
		AppActivity.login();
		AppActivity.submitExtraData("{\"roleName\":\"\",\"serverID\":3}");
		// An empty roleName and missing roleLevel and serverName reach the channel as name, 1 and
		// 1区, while serverID 3 passes through unchanged.
		assertEquals("setRoleDate player1|name|1|3|1区", channel("setRoleDate"));
	}

	@Test
	public void unpaidPayFailsWithRoundedPrice() {
		AppActivity.login();
		// Price 6.5 reaches the channel as 7 (6.4 in the next test becomes 6), and an unpaid
		// payment gives Lua code 11.
		AppActivity.pay("{\"price\":6.5,\"serverId\":\"2\",\"productName\":\"钻石\",\"productDesc\":\"60钻石\",\"orderID\":\"o1\"}");
		assertEquals("showPay player1|7|2|钻石|60钻石|o1", channel("showPay"));
		assertEquals("function 7 <- {\"code\":11,\"msg\":\"payfail\"}", lua().get(2));
	}

	@Test
	public void paidPaySucceedsWithDefaults() {
		wancms.setPaid(true);
		AppActivity.login();
		// Missing serverId, productName and productDesc reach the channel as 1, 充值 and 充值, and a
		// paid payment gives Lua code 10.
		AppActivity.pay("{\"price\":6.4,\"orderID\":\"o2\"}");
		assertEquals("showPay player1|6|1|充值|充值|o2", channel("showPay"));
		assertEquals("function 7 <- {\"code\":10,\"msg\":\"paysuccess\"}", lua().get(2));
	}

	@Test
	public void exitDialogStaysOnPlayMore() {
		AppActivity.exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出游戏？", shadowOf(dialog).getMessage());
		assertEquals("再玩一会儿", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the dismissal triggered by the click runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void supportsLoginRoleDataAndExitOnly() {
		// Only login, submitExtraData and exit are reported as supported; pay is not.
		assertTrue(AppActivity.isSupportMethod("login"));
		assertTrue(AppActivity.isSupportMethod("submitExtraData"));
		assertTrue(AppActivity.isSupportMethod("exit"));
		assertFalse(AppActivity.isSupportMethod("pay"));
	}
}
