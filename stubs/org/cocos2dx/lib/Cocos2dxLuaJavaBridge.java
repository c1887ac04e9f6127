/*
 * Stand-in for the Cocos2d-x Lua-Java bridge (the engine and the game's Lua are not rebuilt
 * here): it logs the Lua function id and the value that would reach it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Lua", "function " + luaFunctionId + " <- " + value);
		return 0;
	}
}
