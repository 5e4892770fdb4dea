// Stand-in for the TNK ad SDK's session, an ad service: it logs what it is handed and sends nothing.
package com.tnkfactory.ad;

import android.content.Context;
import android.util.Log;

public class TnkSession
{
	private static final String TAG = "TNK";

	public static void applicationStarted(Context context)
	{
		Log.i(TAG, "applicationStarted " + context.getPackageName());
	}

	public static void setUserName(Context context, String userName)
	{
		Log.i(TAG, "setUserName " + userName);
	}

	public static void actionCompleted(Context context, String actionName)
	{
		Log.i(TAG, "actionCompleted " + actionName);
	}

	public static void buyCompleted(Context context, String itemName)
	{
		Log.i(TAG, "buyCompleted " + itemName);
	}
}
