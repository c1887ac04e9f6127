/*
 * Stand-in for the Cocos2d-x web view helper (the engine is not rebuilt here): _onJsCallback
 * stands for the engine's native call into the game's JS callback; it logs what it got and
 * answers true.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxWebViewHelper {

	static boolean _onJsCallback(int index, String message) {
		Log.i("Cocos2dxWebViewHelper", "_onJsCallback " + index + " " + message);
		return true;
	}
}
