// Stand-in for the Facebook SDK's app event logger, an ad service: it logs what it is handed and
// sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger
{
	public static void activateApp(Context context)
	{
		Log.i(FacebookSdk.TAG, "activateApp " + context.getClass().getName());
	}

	public static AppEventsLogger newLogger(Context context)
	{
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters)
	{
		Log.i(FacebookSdk.TAG, String.format("logPurchase amount=%s currency=%s parameters=%s", purchaseAmount, currency, parameters));
	}

	public void logEvent(String eventName, Bundle parameters)
	{
		Log.i(FacebookSdk.TAG, String.format("logEvent name=%s parameters=%s", eventName, parameters));
	}
}
