/*
 * Exercises the two web notice dialogs on a Robolectric WebView: SimpleWebViewDialog's load,
 * spinner, touch and close reports, CheckOnceWebViewDialog's save of today's date under the URL,
 * the clearing of other days' dates on create, and the page's bridge to Unity. Both listeners
 * record into one list, so a test reads what was reported and in which order.
 */
package com.x3.Webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unity3d.player.UnityPlayer;
import com.x3.Util.x3Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest
{
	private static final String URL = "https://example.com/notice";

	private Activity activity;
	private final List<String> reported = new ArrayList<String>();

	private final SimpleWebViewDialog.webDialogListener simpleListener = new SimpleWebViewDialog.webDialogListener() {
		public void onDialogTouchEvent(String url) { reported.add("touch " + url); }
		public void onDialogClose(String url) { reported.add("close " + url); }
		public void onError(String url, String errorMessage) { reported.add("error " + errorMessage); }
	};

	/**
	 * Forwards to the simple listener, so both dialog types fill the same list in the same format.
	 */
	private final CheckOnceWebViewDialog.webDialogListener checkOnceListener = new CheckOnceWebViewDialog.webDialogListener() {
		public void onDialogTouchEvent(String url) { simpleListener.onDialogTouchEvent(url); }
		public void onDialogClose(String url) { simpleListener.onDialogClose(url); }
		public void onError(String url, String errorMessage) { simpleListener.onError(url, errorMessage); }
	};

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	private <T extends View> T find(Dialog dialog, String name)
	{
		return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private static String today()
	{
		// The same pattern and locale as util's date, so a saved value compares directly with this
		// one.
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	@Test
	public void simpleDialogLoadsShowsSpinnerAndReportsTouchAndClose()
	{
		SimpleWebViewDialog dialog = new SimpleWebViewDialog(activity, simpleListener);
		// OnCreateDialog comes before LoadURL and OnShowDialog; the dialog is itself a Dialog, as
		// isShowing is called on it.
		dialog.OnCreateDialog();
		dialog.LoadURL(URL);
		dialog.OnShowDialog(true);
		assertTrue(dialog.isShowing());

		WebView webView = find(dialog, "webview");
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
		// Robolectric's WebView loads nothing, so the page events are called on the client by
		// hand: onPageStarted shows a second dialog, the spinner, and onPageFinished hides it.
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageStarted(webView, URL, null);
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner != dialog && spinner.isShowing());
		client.onPageFinished(webView, URL);
		assertFalse(spinner.isShowing());

		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (1, 1) is enough for a touch report carrying the URL.
		webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		find(dialog, "CloseButton").performClick();
		assertEquals(List.of("touch " + URL, "close " + URL), reported);

		// Hiding and destroying are separate steps: the dialog counts as dismissed once OnDestory
		// runs.
		dialog.OnShowDialog(false);
		assertFalse(dialog.isShowing());
		dialog.OnDestory();
		assertTrue(shadowOf(dialog).hasBeenDismissed());
	}

	@Test
	public void checkingTheBoxSavesTodayAndCloses()
	{
		CheckOnceWebViewDialog dialog = new CheckOnceWebViewDialog(activity, checkOnceListener);
		dialog.OnCreateDialog();
		dialog.LoadURL(URL);
		dialog.OnShowDialog(true);

		find(dialog, "CheckButton").performClick();
		// The value under the URL is today's date, the one that decides whether the notice is
		// skipped today.
		assertEquals(today(), x3Util.GetStringInSharedPreferences(URL, ""));
		assertEquals(List.of("close " + URL), reported);

		// A second click adds no further close report.
		find(dialog, "CheckButton").performClick();
		assertEquals(List.of("close " + URL), reported);
	}

	@Test
	public void creatingTheDialogDropsOtherDaysDates()
	{
		// Three kinds of value: another day's eight digits, today's date, and a value that is not
		// a date; only "20000101" matches util's pattern and differs from today, so only it is
		// removed.
		x3Util.SetStringInSharedPreferences("old", "20000101");
		x3Util.SetStringInSharedPreferences("today", today());
		x3Util.SetStringInSharedPreferences("other", "kept");

		new CheckOnceWebViewDialog(activity, checkOnceListener).OnCreateDialog();

		assertEquals("", x3Util.GetStringInSharedPreferences("old", ""));
		assertEquals(today(), x3Util.GetStringInSharedPreferences("today", ""));
		assertEquals("kept", x3Util.GetStringInSharedPreferences("other", ""));
	}

	@Test
	public void pageCallReachesUnity()
	{
		SimpleWebViewDialog dialog = new SimpleWebViewDialog(activity, simpleListener);
		dialog.OnCreateDialog();
		// The bridge is bound under the name "Unity" when the dialog is created, so it can be
		// fetched without loading a page and called as the page would call it.
		WebView webView = find(dialog, "webview");

		((WebViewPluginInterface) shadowOf(webView).getJavascriptInterface("Unity")).call("hi");

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
		// The call is sent under WebViewCallEvent, so "hi" arrives with the CRLF framing.
		assertEquals("UnitySendMessage(PluginCallbackProcess, WebViewCallEvent, hi\r\n)", logs.get(logs.size() - 1).msg);
	}
}
