/*
 * Static helpers used across the plugin: tagged logging, sending string parameters to a Unity C#
 * object as one delimited string, and reading and writing strings in a single private preferences
 * file. UnitySendEventMessage and UnitySendErrorMessage both pass through to UnitySendMessage, the
 * error variant with a fixed method name. The preference helpers need UnityPlayer.currentActivity
 * to be set when they run.
 */
package com.x3.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class x3Util
{
	/**
	 * Terminator appended after every parameter, including the last, so the receiving side can
	 * split on it.
	 */
	private static final String DELIM = "\r\n";
	private static final String LOG_TAG = "Unity";
	private static final String LOG_SECTION = "X3";
	private static final String ERROR_MESSAGE_TO_UNITY = "ErrorHandler";
	/** The preferences file of the stored strings, also read by com.x3.Webview.util. */
	public static final String PREFERENCES = "com.x3.javaProject";

	public static void i(String strText) {
		Log.i(LOG_TAG, String.format("[%s] %s", LOG_SECTION, strText));
	}

	public static void d(String strText) {
		Log.d(LOG_TAG, String.format("[%s] %s", LOG_SECTION, strText));
	}

	public static void e(String strText) {
		Log.e(LOG_TAG, String.format("[%s] %s", LOG_SECTION, strText));
	}

	public static String AppendString(String... param) {

		StringBuilder message = new StringBuilder();

		// For example, ("a", "b") yields "a\r\nb\r\n"; with no parameters nothing is appended.
		for (int i=0;i<param.length;i++){
			message.append(param[i]).append(DELIM);
		}

		return message.toString();
	}

	// UnitySendMessage C# 콜백 함수 호출용
    public static void UnitySendMessage(String funcName, String ...param) {

    	StringBuilder message = new StringBuilder();

		for (int i=0;i<param.length;i++){
			message.append(param[i]).append(DELIM);
		}
		// The target object name is fixed, so the Unity scene must contain an object with exactly
		// that name to receive the call.
		UnityPlayer.UnitySendMessage("PluginCallbackProcess", funcName, message.toString());
    }

	// UnitySendEventMessage C# 콜백 함수 호출용
	public static void UnitySendEventMessage(String funcName, String ...param) {
		UnitySendMessage(funcName, param);
	}

	public static void UnitySendErrorMessage(String ...param)
    {
    	UnitySendMessage(ERROR_MESSAGE_TO_UNITY, param);
    }

    // 값 Get
    public static String GetStringInSharedPreferences(String key, String defaultName) {
		// Each call reopens the same preferences file by name; MODE_PRIVATE limits it to this app.
		SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		return prefs.getString(key, defaultName);

	}

    // 값  Set
    public static void SetStringInSharedPreferences(String Key, String value) {
    	SharedPreferences pref = UnityPlayer.currentActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = pref.edit();

		editor.putString(Key, value);
		// commit writes synchronously and blocks the caller until the value is stored.
		editor.commit();
    }
}
