/*
 * Drives the plug-in in the order a game would: trackers first, then the keyboard, the spinner and
 * a web notice, all on one Robolectric activity. Nothing is asserted, so the run passes as long as
 * no call throws. ShadowLooper.idleMainLooper runs the work waiting on the main looper after each
 * step that needs it.
 */
import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.util.Log;

import com.callalin.mpub.ads.NXAds;
import com.unity3d.player.UnityPlayer;
import com.x3.WaitProgressDialog.SimpleProgressDialog;
import com.x3.Webview.SimpleWebViewDialog;
import com.x3.keyboard.KeyboardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does Unity's part: the game's activity is handed to the plug-in, and the calls that the game's
 * scripts make run in turn. Each message that reaches Unity or a tracker is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void runsTheCallsThatUnityMakes()
	{
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// The plug-in classes read the activity from this static, so it is set before any of them
		// runs.
		UnityPlayer.currentActivity = game;
		// NXAdsTest's expected lines show the tracker events carrying this ANDROID_ID as their uid
		// callback, so a fixed value keeps the logs the same from run to run.
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

		NXAds.onCreate(game);
		NXAds.setUserID("player-1");
		NXAds.trackingEvent(game, "tutorial");
		NXAds.trackingPurchase(game, "order-1", 4.99, "USD");

		KeyboardDialog keyboard = new KeyboardDialog();
		keyboard.Initialize();
		// The keyboard dialog only appears after the main looper is idled, so the idle comes
		// before getLatestDialog is asked for it.
		keyboard.show(0, false, true, false, "hello", "");
		ShadowLooper.idleMainLooper();
		Dialog keyboardDialog = ShadowDialog.getLatestDialog();
		// Clicking button1 is the done path, which sends the typed text to Unity and then hides
		// the keyboard.
		keyboardDialog.findViewById(game.getResources().getIdentifier("button1", "id", game.getPackageName())).performClick();
		ShadowLooper.idleMainLooper();

		SimpleProgressDialog spinner = new SimpleProgressDialog();
		// Show(true) followed at once by Show(false) opens the spinner and closes it again.
		spinner.Show(true, false);
		spinner.Show(false, false);

		SimpleWebViewDialog notice = new SimpleWebViewDialog(game, new SimpleWebViewDialog.webDialogListener() {
			public void onDialogTouchEvent(String url) { Log.i("UnityListener", "onDialogTouchEvent " + url); }
			public void onDialogClose(String url) { Log.i("UnityListener", "onDialogClose " + url); }
			public void onError(String url, String errorMessage) { Log.i("UnityListener", "onError " + url + " " + errorMessage); }
		});
		// The same order as in WebViewDialogTest: create, then load, then show, and OnDestory only
		// after the close click.
		notice.OnCreateDialog();
		notice.LoadURL("https://example.com/notice");
		notice.OnShowDialog(true);
		notice.findViewById(game.getResources().getIdentifier("CloseButton", "id", game.getPackageName())).performClick();
		notice.OnDestory();
		ShadowLooper.idleMainLooper();
	}
}
