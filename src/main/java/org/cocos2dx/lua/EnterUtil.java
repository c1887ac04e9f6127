/*
 * Shows a full-screen input dialog whose text is returned to a Lua callback, plus JSON-to-map and
 * screen-size helpers. showInputBox reads the character limit from its JSON argument, builds the
 * dialog's view in code and wires its buttons by the numeric ids 111, 222 and 333. The limit,
 * dialog, edit box and counter label are instance fields shared by showInputBox, getInputBoxView
 * and the text watcher, so length must be set before the view is built. Only one instance exists,
 * created through a holder class.
 */
package org.cocos2dx.lua;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;


public class EnterUtil {
	private EnterUtil() {}
	/**
	 * The holder class loads on the first getInstance call, so the class loader creates INSTANCE
	 * lazily and exactly once.
	 */
	private static class EnterUtilHolder{
		private final static EnterUtil INSTANCE = new EnterUtil();
	}
	public static final EnterUtil getInstance(){
		return EnterUtilHolder.INSTANCE;
	}
	/**
	 * Looks up a resource by type and name in the host package; getIdentifier returns 0 when
	 * nothing matches.
	 */
	private int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	} 
	
	public static class Key {
		public static final int INPUT_BOX_SHOW = 0;
	}
	
	/**
	 * Copies each top-level key into a HashMap with its parsed value, so nested objects stay
	 * JSONObject; null or empty input, and text that fails to parse, give null, and a parse
	 * failure is only logged.
	 */
	public static Map<String, Object> jsonToMap(String json) {
		Map<String, Object> map = null;
		if (json != null && !"".equals(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				@SuppressWarnings("unchecked")
				Iterator<String> it = jsonObject.keys();
				map = new HashMap<String, Object>();
				while (it.hasNext()) {
					String key = it.next();
					Object value = jsonObject.get(key);
					map.put(key, value);
				}
			} catch (JSONException e) {
				Log.e("JsonUtil", "error:json");
			}
		}
		return map;
	}

	/**
	 * Character limit, set by showInputBox and read by the counter label and the text watcher.
	 */
	private int length = -1;
	@SuppressWarnings("deprecation")
	public void showInputBox(Activity context,String msg,final int luaCallbackFunction) {
		Map<String, Object> map = jsonToMap(msg);
		// msg must be a JSON object with a length key, e.g. {"length":20} gives 20; going through
		// String.valueOf accepts either a number or a numeric string.
		length = Integer.parseInt(String.valueOf(map.get("length")));
		// Uses the host app's style named loginDialog; on KitKat and newer the window is made
		// fullscreen before the dialog's own onCreate runs.
		mDialog = new Dialog(context, getResourceId(context, "style", "loginDialog")){
			@TargetApi(Build.VERSION_CODES.KITKAT)
			private void applyCompat(){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				applyCompat();
				super.onCreate(savedInstanceState);
			}
		};
		mDialog.setCanceledOnTouchOutside(false);
		// The view must be set before the ids below can be found.
		mDialog.setContentView(getInputBoxView(context));
		// The attributes are edited in place before show, so the dialog window opens at the size
		// setParams sets.
		WindowManager.LayoutParams lay = mDialog.getWindow().getAttributes();
		setParams(context,lay);

		mDialog.show();
		
		final EditText etInputBox = mDialog.findViewById(333);
		// Id 111 is the back button: it closes the dialog and sends nothing to Lua.
		mDialog.findViewById(111).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog != null) {
					mDialog.dismiss();
					mDialog = null;
				}
			}
		});
		
		// Id 222 is the confirm button: it closes the dialog, then sends the typed text to the Lua
		// function handle passed in; etInputBox still holds the text after dismiss.
		mDialog.findViewById(222).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog != null) {
					mDialog.dismiss();
					mDialog = null;
				}
				
				String value = etInputBox.getText().toString();
				AppActivity.javacalllua(luaCallbackFunction, value);
				
			}
		});
		
	}
	
	/**
	 * Width is the full screen width; height is the screen height minus the top of the visible
	 * frame, e.g. 1920 px with the frame starting at 72 gives 1848.
	 */
	private void setParams(Activity context,WindowManager.LayoutParams lay) {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();  
		View view = context.getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);        
		lay.height = dm.heightPixels - rect.top;
		lay.width = dm.widthPixels;
		Log.e("Alex",
				"dm.heightPixels = "+dm.heightPixels +
				"; dm.widthPixels = "+dm.widthPixels + 
				"; lay.height = "+lay.height + 
				"; lay.width = "+lay.width + 
				"; rect.top = "+rect.top);
	}
	
	/**
	 * Adding 0.5 before the cast rounds to the nearest pixel, e.g. 8 sp at scale 3.0 gives 24.5
	 * and returns 24.
	 */
	public static int sp2px(Context context, float spValue) {  
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;  
		return (int) (spValue * fontScale + 0.5f);  
	}  
	
	@SuppressWarnings("deprecation")
	private View getInputBoxView(Context context) {
		LinearLayout ly_content = new LinearLayout(context);
		ly_content.setOrientation(LinearLayout.VERTICAL);
		ly_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		RelativeLayout head = new RelativeLayout(context);
		head.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		head.setBackgroundColor(Color.parseColor("#66ccff"));
		head.setPadding(10, 10, 10, 10);

		Button btnReturn= new Button(context);
		RelativeLayout.LayoutParams btnReturnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnReturnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btnReturnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		btnReturn.setLayoutParams(btnReturnParams);
		btnReturn.setText("返回");
		btnReturn.setTextColor(Color.WHITE);
		btnReturn.setTextSize(sp2px(context, 8f));
		btnReturn.setBackgroundColor(Color.TRANSPARENT);
		btnReturn.setId(111);
		
		Button btnOver = new Button(context);
		RelativeLayout.LayoutParams parOver = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parOver.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		parOver.addRule(RelativeLayout.CENTER_VERTICAL);
		btnOver.setLayoutParams(parOver);
		btnOver.setText("确认");
		btnOver.setTextColor(Color.WHITE);
		btnOver.setTextSize(sp2px(context, 8f));
		btnOver.setBackgroundColor(Color.TRANSPARENT);
		btnOver.setId(222);
		
		mEditText = new EditText(context);
		mEditText.setBackgroundColor(Color.WHITE);
		mEditText.setHint("请输入信息...");
		mEditText.setMinLines(10);
		mEditText.setId(333);
		mEditText.setGravity(Gravity.LEFT | Gravity.TOP);
		mEditText.addTextChangedListener(mTextWatcher);
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();

		// Asks for the soft keyboard once after 500 ms, then cancels the timer so its thread ends.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() { 
	        public void run() { 
	        	InputMethodManager inputManager = (InputMethodManager)mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
	        	inputManager.showSoftInput(mEditText, 0);
	        	timer.cancel();
	        }
		}, 500);
		
		View line = new View(context);
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		line.setBackgroundColor(Color.parseColor("#cccccc"));
		
		mTextView = new TextView(context);
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mTextView.setLayoutParams(textViewParams);
		mTextView.setPadding(0, 10, 10, 0);
		mTextView.setGravity(Gravity.RIGHT);
		// Starts at the full limit, which is why length must already hold the parsed value.
		mTextView.setText("还能输入"+length+"字符");

		// 添加到相应的布局
		head.addView(btnReturn);
		head.addView(btnOver);
		ly_content.addView(head);
		ly_content.addView(mEditText);
		ly_content.addView(line);
		ly_content.addView(mTextView);
				
		return ly_content;
	}
	
	private Dialog mDialog = null;
	private EditText mEditText = null;
	private TextView mTextView = null;
	/**
	 * Keeps the counter label in step with the text and trims input that goes past length.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Shows the characters left, e.g. a limit of 20 with 5 typed reads 还能输入15字符.
			mTextView.setText("还能输入"+(length-s.length())+"字符");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mEditText.getSelectionStart();
			editEnd = mEditText.getSelectionEnd();
			// When over the limit, the text from one before the selection start up to the
			// selection end is removed, e.g. with a limit of 5 a sixth character typed at the end
			// removes range 5 to 6; setText then runs the watcher again on the shorter text.
			if (temp.length() > length) {
		           s.delete(editStart - 1, editEnd);
		           int tempSelection = editEnd;
		           mEditText.setText(s);
		           mEditText.setSelection(tempSelection);
	        }
		}
	};
	
	
	@SuppressWarnings("deprecation")
	public int[] getScreenSize(Context context) {
		int[] screenSize = new int[2];
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int widthPixels = 0, heightPixels = 0;
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		widthPixels = displayMetrics.widthPixels;
        heightPixels = displayMetrics.heightPixels;
        
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                Log.e("screen error", "GET SCREEN ERROR(14-16)："+e.toString());
            }

        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception e) {
                Log.e("screen error", "GET SCREEN ERROR(>=17)："+e.toString());
            }

        // 返回屏幕分辨率数组
        screenSize[0] = widthPixels;
        screenSize[1] = heightPixels;
		return screenSize;
	}
}
