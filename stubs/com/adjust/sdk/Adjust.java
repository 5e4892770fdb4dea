// Stand-in for the Adjust tracking SDK, an ad service: it logs what it is handed and sends nothing.
package com.adjust.sdk;

import android.net.Uri;
import android.util.Log;

public class Adjust
{
	static final String TAG = "Adjust";

	public static void onCreate(AdjustConfig config)
	{
		Log.i(TAG, String.format("onCreate token=%s environment=%s logLevel=%s", config.appToken, config.environment, config.logLevel));
	}

	public static void trackEvent(AdjustEvent event)
	{
		Log.i(TAG, String.format("trackEvent token=%s callback=%s revenue=%s currency=%s", event.eventToken, event.callbackParameters, event.revenue, event.currency));
	}

	public static void appWillOpenUrl(Uri uri)
	{
		Log.i(TAG, "appWillOpenUrl " + uri);
	}

	public static void onResume()
	{
		Log.i(TAG, "onResume");
	}

	public static void onPause()
	{
		Log.i(TAG, "onPause");
	}
}
