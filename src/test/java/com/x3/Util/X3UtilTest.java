/*
 * Checks x3Util's framing of messages to Unity, its preferences round trip and X3UnityHandler's
 * dispatch by message code. Sends are read back from the UnityPlayer log tag, where the last line
 * is the latest send.
 */
package com.x3.Util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Message;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class X3UtilTest
{
	private static String lastSentToUnity()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
		// Expects at least one send to have been logged; with an empty log this index would be -1
		// and get would throw.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void messagesReachPluginCallbackProcessWithEachPartEndingInCrLf()
	{
		// Every part ends in CRLF, the last one too, so "a" and "b" give "a\r\nb\r\n" and a
		// one-part message still ends in CRLF.
		assertEquals("a\r\nb\r\n", x3Util.AppendString("a", "b"));

		x3Util.UnitySendMessage("Func", "a", "b");
		// All three senders target the PluginCallbackProcess object, with their first argument as
		// the method name.
		assertEquals("UnitySendMessage(PluginCallbackProcess, Func, a\r\nb\r\n)", lastSentToUnity());

		x3Util.UnitySendEventMessage("Event", "c");
		assertEquals("UnitySendMessage(PluginCallbackProcess, Event, c\r\n)", lastSentToUnity());

		x3Util.UnitySendErrorMessage("broken");
		assertEquals("UnitySendMessage(PluginCallbackProcess, ErrorHandler, broken\r\n)", lastSentToUnity());
	}

	@Test
	public void storedStringReadsBackAndMissingKeyGivesDefault()
	{
		// The preferences are reached through this activity, so it is set before any write or
		// read.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

		x3Util.SetStringInSharedPreferences("key", "value");

		assertEquals("value", x3Util.GetStringInSharedPreferences("key", "none"));
		assertEquals("none", x3Util.GetStringInSharedPreferences("missing", "none"));
	}

	@Test
	public void handlerDispatchesMessagesZeroAndOneAndIgnoresOthers()
	{
		final List<String> calls = new ArrayList<String>();
		X3UnityHandler handler = new X3UnityHandler(new HandleMessageCallFunc() {
			public void MessageFunc00(Object obj) { calls.add("00:" + obj); }
			public void MessageFunc01(Object obj) { calls.add("01:" + obj); }
		});

		// Codes 0 and 1 reach MessageFunc00 and MessageFunc01 with their obj, while code 2 calls
		// neither; idling the main looper delivers all three in the order sent.
		handler.sendMessage(Message.obtain(handler, 0, "zero"));
		handler.sendMessage(Message.obtain(handler, 1, "one"));
		handler.sendMessage(Message.obtain(handler, 2, "two"));
		ShadowLooper.idleMainLooper();

		assertEquals(List.of("00:zero", "01:one"), calls);
	}
}
