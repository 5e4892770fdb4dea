// Stand-in for the Unity engine's UnityPlayer, the host that loads this plug-in: it holds the
// game's activity and logs each message that the plug-in sends to a Unity object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.i("UnityPlayer", String.format("UnitySendMessage(%s, %s, %s)", gameObject, methodName, message));
	}
}
