/*
 * Checks the two ways the plug-in shows its X3ProgressDialog spinner: SimpleProgressDialog, driven
 * by Show and by the activity's pause and resume, and ProgressDialogThread, which runs on its own
 * thread until stopped. A fresh activity is set as UnityPlayer.currentActivity before each test.
 */
package com.x3.WaitProgressDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest
{
	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void simpleSpinnerShowsOnceHidesOnPauseAndCloses()
	{
		SimpleProgressDialog progress = new SimpleProgressDialog();

		// Show returns true when it changes what is shown; a second Show(true) while the spinner
		// is up returns false.
		assertTrue(progress.Show(true, false));
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof X3ProgressDialog && spinner.isShowing());
		assertFalse(progress.Show(true, false));

		// onPause hides the spinner without dropping it, so onResume shows the same dialog again.
		progress.onPause();
		assertFalse(spinner.isShowing());
		progress.onResume();
		assertTrue(spinner.isShowing());

		assertTrue(progress.Show(false, false));
		assertFalse(spinner.isShowing());
	}

	@Test
	public void simpleSpinnerReportsAFailedShowAndCanShowLater()
	{
		Activity game = UnityPlayer.currentActivity;
		SimpleProgressDialog progress = new SimpleProgressDialog();

		// With no activity Show fails and reports through ErrorHandler with the class and method
		// name as the prefix; the later Show with the activity back still works.
		UnityPlayer.currentActivity = null;
		progress.Show(true, false);
		assertTrue(ShadowLog.getLogsForTag("UnityPlayer").get(0).msg.startsWith(
				"UnitySendMessage(PluginCallbackProcess, ErrorHandler, com.x3.WaitProgressDialog.SimpleProgressDialog.Show : "));

		UnityPlayer.currentActivity = game;
		progress.Show(true, false);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void threadShowsSpinnerUntilStopped() throws InterruptedException
	{
		ProgressDialogThread thread = new ProgressDialogThread();
		thread.startProgressDialogThread();
		assertTrue(thread.isProcessDialogThread());
		// The spinner is made from the other thread, so the test polls up to 50 times at 100 ms,
		// five seconds in all, idling the main looper each time.
		for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof X3ProgressDialog && spinner.isShowing());

		thread.stopProgressDialogThread();
		assertFalse(thread.isProcessDialogThread());
		// The thread is joined and the looper idled before the check, so any work the stop left on
		// the main looper has run.
		thread.join(5000);
		ShadowLooper.idleMainLooper();
		assertFalse(spinner.isShowing());
	}
}
