// Stand-in for the Facebook SDK's entry point, an ad service: it logs what it is handed and sends nothing.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk
{
	public static final String TAG = "Facebook";

	public static void sdkInitialize(Context context)
	{
		Log.i(TAG, "sdkInitialize " + context.getPackageName());
	}

	public static void setIsDebugEnabled(boolean enabled)
	{
		Log.i(TAG, "setIsDebugEnabled " + enabled);
	}

	public static void addLoggingBehavior(LoggingBehavior behavior)
	{
		Log.i(TAG, "addLoggingBehavior " + behavior);
	}
}
