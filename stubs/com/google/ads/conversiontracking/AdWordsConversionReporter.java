// Stand-in for the AdWords conversion tracking SDK, an ad service: it logs what it is handed and
// sends nothing.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter
{
	private static final String TAG = "AdWords";

	public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean isRepeatable)
	{
		Log.i(TAG, String.format("report cid=%s label=%s value=%s repeatable=%s", conversionId, label, value, isRepeatable));
	}

	public static void reportWithConversionId(Context context, String conversionId, String label, String value, String currencyCode, boolean isRepeatable)
	{
		Log.i(TAG, String.format("report cid=%s label=%s value=%s currency=%s repeatable=%s", conversionId, label, value, currencyCode, isRepeatable));
	}
}
