package com.x3.Webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;
import com.x3.Util.x3Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps, under each notice's URL in x3Util's preferences, the day it was dismissed, so that
 * x3Util.GetStringInSharedPreferences(url, "") tells Unity whether to skip it today.
 */
public class util
{
	private static final String DATE_PATTERN = "\\d{8}";

	private static String Today()
	{
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	public static void OnceDateTimeSave(String url)
	{
		x3Util.SetStringInSharedPreferences(url, Today());
	}

	// Drops the dates of other days; values that are not dates stay
	public static void CleanDateCached()
	{
		SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(x3Util.PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String today = Today();

		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			Object value = entry.getValue();
			if (value instanceof String && ((String) value).matches(DATE_PATTERN) && !value.equals(today)) {
				editor.remove(entry.getKey());
			}
		}
		editor.commit();
	}
}
