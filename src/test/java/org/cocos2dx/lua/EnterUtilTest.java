/*
 * Tests the input box that Lua opens through luacalljava with a JSON length limit, using its text
 * field, counter and two buttons, along with jsonToMap and getScreenSize. Before each test the box
 * is opened with limit 5 for Lua function 4. The test then finds the field by id 333 and the
 * counter as the fourth child of the field's parent. Clicking 222 sends the text to Lua and closes
 * the box, while clicking 111 closes it with no Lua call.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The input box that Lua opens with a length limit, and the screen size. */
@RunWith(RobolectricTestRunner.class)
public class EnterUtilTest {

	private AppActivity activity;
	private Dialog dialog;
	private EditText input;
	private TextView counter;

	@Before
	public void openInputBox() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Opens the box with a 5-character limit, replying to Lua function 4.
		AppActivity.luacalljava(EnterUtil.Key.INPUT_BOX_SHOW, "{\"length\":5}", 4);
		dialog = ShadowDialog.getLatestDialog();
		input = dialog.findViewById(333);
		counter = (TextView) ((ViewGroup) input.getParent()).getChildAt(3);
	}

	@Test
	public void confirmHandsTextToLua() {
		input.append("你好");
		dialog.findViewById(222).performClick();
		assertFalse(dialog.isShowing());
		// The typed text reaches Lua as it is, without a JSON wrapper.
		assertEquals(java.util.Arrays.asList("function 4 <- 你好"), AppActivityTest.lua());
	}

	@Test
	public void counterFollowsTextAndCutsOverLimit() {
		assertEquals("还能输入5字符", counter.getText().toString());
		input.append("ab");
		assertEquals("还能输入3字符", counter.getText().toString());
		// Appending past the limit keeps only the first five characters, and the counter drops to
		// 0.
		input.append("cdef");
		assertEquals("abcde", input.getText().toString());
		assertEquals("还能输入0字符", counter.getText().toString());
	}

	@Test
	public void backClosesWithoutLua() {
		input.append("ab");
		dialog.findViewById(111).performClick();
		assertFalse(dialog.isShowing());
		// Closing with 111 discards the typed text, so nothing reaches Lua.
		assertTrue(AppActivityTest.lua().isEmpty());
	}

	@Test
	public void malformedJsonGivesNull() {
		// Truncated JSON returns null instead of throwing.
		assertNull(EnterUtil.jsonToMap("{\"length\":"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void screenSizeInPixels() {
		// At xhdpi, 360x640 dp is 720x1280 pixels.
		assertArrayEquals(new int[] {720, 1280}, EnterUtil.getInstance().getScreenSize(activity));
	}
}
