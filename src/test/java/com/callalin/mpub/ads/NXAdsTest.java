/*
 * Checks, through the lines each tracker logs under its own tag, that NXAds starts the trackers,
 * maps game event names to each tracker's tokens, sends purchases and carries the user and device
 * ids. The helpers gather ShadowLog messages by tag and count those holding a given part, so a
 * test can tell one call from two. The expected strings spell out each tracker's exact log text,
 * so a change to a token, label or format shows up here.
 */
package com.callalin.mpub.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * NXAds keeps its state in statics: each test starts with setDebugMode(false) and its own onCreate,
 * which reloads the switches and resets the user id, and reads only what it logged itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NXAdsTest
{
	/**
	 * A plain activity with no intent, made afresh for each test by setUp.
	 */
	private Activity game;

	@Before
	public void setUp()
	{
		// Turned off first so that a debug flag left on by an earlier test cannot change the
		// environment or log level seen here.
		NXAds.setDebugMode(false);
		// Set before the activity is built; the device-1 uid in the expected callback lines comes
		// from this value.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static List<String> logged(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> trackerLines()
	{
		List<String> lines = new ArrayList<String>();
		// The four tags the tracker calls log under; the NXAds tag is left out, so its error lines
		// never change the counts.
		for (String tag : new String[] { "Adjust", "TNK", "Facebook", "AdWords" }) {
			lines.addAll(logged(tag));
		}
		return lines;
	}

	/**
	 * Matches a part anywhere in a line, so a part such as "label=adwords_tutorial" also counts
	 * longer lines that carry more after it.
	 */
	private static int count(List<String> lines, String part)
	{
		int n = 0;
		for (String line : lines) {
			if (line.contains(part)) n++;
		}
		return n;
	}

	@Test
	public void onCreateStartsTrackersAndReportsDeepLinkOnce()
	{
		// System.nanoTime makes the link unique, so the appWillOpenUrl count can only match this
		// test's link.
		Uri link = Uri.parse("game://open/" + System.nanoTime());
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, link)).setup();

		NXAds.onCreate(controller.get());
		// Pausing and resuming must reach the tracker's onPause and onResume without reporting the
		// link a second time, which the count of one checks.
		controller.pause().resume();

		List<String> adjust = logged("Adjust");
		// With debug mode off the tracker starts in production with no log level set, so logLevel
		// prints as null.
		assertTrue(adjust.contains("onCreate token=adjust_app_token environment=production logLevel=null"));
		assertTrue(adjust.contains("trackEvent token=adjust_open callback={uid=device-1} revenue=null currency=null"));
		assertEquals(1, count(adjust, "appWillOpenUrl " + link));
		assertTrue(adjust.containsAll(List.of("onPause", "onResume")));
		// The install report is once-only (repeatable=false) while the open report repeats on
		// every start.
		assertTrue(logged("AdWords").containsAll(List.of(
				"report cid=adwords_cid label=adwords_install value=0.0 repeatable=false",
				"report cid=adwords_cid label=adwords_open value=0.0 repeatable=true")));
		assertEquals(1, count(logged("TNK"), "applicationStarted"));
		assertEquals(1, count(logged("Facebook"), "activateApp"));
	}

	@Test
	public void debugModeStartsAdjustInSandboxWithVerboseLogs()
	{
		NXAds.setDebugMode(true);
		NXAds.onCreate(game);

		assertTrue(logged("Adjust").contains("onCreate token=adjust_app_token environment=sandbox logLevel=VERBOSE"));
		// The leading and trailing spaces belong to the expected NXAds line.
		assertTrue(logged("NXAds").contains(" adjust log level : verbose "));
		assertTrue(logged("Facebook").contains("setIsDebugEnabled true"));
	}

	@Test
	public void onceOnlyEventsReachEachTrackerOnceAndRepeatEventsEveryTime()
	{
		NXAds.onCreate(game);

		// The two calls differ in case and spacing, yet only one line per tracker may result from
		// both of them.
		NXAds.trackingEvent(game, " tutorial ");
		NXAds.trackingEvent(game, "TUTORIAL");
		List<String> lines = trackerLines();
		assertEquals(1, count(lines, "token=adjust_tutorial"));
		assertEquals(1, count(lines, "actionCompleted tnk_tutorial"));
		assertEquals(1, count(lines, "name=fb_tutorial"));
		assertEquals(1, count(lines, "label=adwords_tutorial value=0.0 repeatable=false"));
		// This count has no repeatable part, so it would also catch a second send made with
		// repeatable=true.
		assertEquals(1, count(lines, "label=adwords_tutorial"));

		NXAds.trackingEvent(game, "level_up");
		NXAds.trackingEvent(game, "level_up");
		lines = trackerLines();
		assertEquals(2, count(lines, "token=adjust_level_up"));
		assertEquals(2, count(lines, "actionCompleted tnk_level_up"));
		assertEquals(2, count(lines, "name=fb_level_up"));
		assertEquals(2, count(lines, "label=adwords_level_up value=0.0 repeatable=true"));

		int before = trackerLines().size();
		// A name with no mapping reaches no tracker, so the total number of tracker lines stays as
		// before.
		NXAds.trackingEvent(game, "unknown");
		assertEquals(before, trackerLines().size());
	}

	@Test
	public void purchasesReachAllFourEveryTimeAndBadOnesNone()
	{
		NXAds.onCreate(game);

		// The same order id twice still sends twice: purchases are not once-only.
		NXAds.trackingPurchase(game, "order-1", 4.99, "USD");
		NXAds.trackingPurchase(game, "order-1", 4.99, "USD");
		List<String> lines = trackerLines();
		assertEquals(2, count(lines, "token=adjust_purchase callback={uid=device-1} revenue=4.99 currency=USD"));
		assertEquals(2, count(lines, "buyCompleted order-1"));
		// The expected amount has fifteen decimal places, the scale at which the BigDecimal handed
		// to logPurchase prints 4.99.
		assertEquals(2, count(lines, "logPurchase amount=4.990000000000000 currency=USD"));
		assertEquals(2, count(lines, "label=adwords_purchase value=4.99 currency=USD repeatable=true"));
		int before = lines.size();

		// An empty currency and a zero price are each stopped before any tracker is called, and
		// each leaves its own error line under the NXAds tag.
		NXAds.trackingPurchase(game, "order-2", 4.99, "");
		NXAds.trackingPurchase(game, "order-3", 0, "USD");
		assertEquals(before, trackerLines().size());
		assertTrue(logged("NXAds").containsAll(List.of("Error because currency is empty or null.", "Error because price is lower than 0.")));

		// A currency that is not known still reaches the conversion reporter, which takes it as a
		// plain string, while an error line is logged; only that reporter's line is counted.
		NXAds.trackingPurchase(game, "order-4", 1.5, "usd");
		assertEquals(1, count(trackerLines(), "label=adwords_purchase value=1.5 currency=usd"));
		assertTrue(logged("NXAds").contains("Error because currency (usd) is unknown."));
	}

	@Test
	public void userAndDeviceIdsGoWithEvents()
	{
		NXAds.onCreate(game);
		// The ids are passed with spaces around them, and the expected lines show them trimmed.
		NXAds.setUserID(" u1 ");
		NXAds.setNexonDeviceID(" n1 ");

		NXAds.trackingEvent(game, "level_up");

		// The callback map keeps insertion order, so the uid key comes before the device id key.
		assertTrue(logged("Adjust").contains("trackEvent token=adjust_level_up callback={uid=u1, nexon_device_id=n1} revenue=null currency=null"));
		assertTrue(logged("TNK").contains("setUserName u1"));
	}

	@Test
	public void recreatedActivityRestoresUserIdAndSwitches()
	{
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		NXAds.onCreate(controller.get());
		NXAds.setUserID("saved");
		// The saved bundle must already hold the id "saved"; useTnk is put in by hand afterwards,
		// so the restore of that switch is checked too.
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		state.putBoolean("useTnk", false);
		// Changed after saving, so an event tagged "saved" proves the id came back from the
		// bundle.
		NXAds.setUserID("changed");

		// The event goes through a new activity built from the saved bundle, as after recreation;
		// with useTnk false no actionCompleted line may appear.
		NXAds.trackingEvent(Robolectric.buildActivity(Activity.class).setup(state).get(), "level_up");

		assertEquals(1, count(logged("Adjust"), "token=adjust_level_up callback={uid=saved"));
		assertEquals(0, count(logged("TNK"), "actionCompleted"));
	}
}
