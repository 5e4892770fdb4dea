package com.x3.Webview;

import android.webkit.JavascriptInterface;

import com.x3.Util.x3Util;

/**
 * Bound as "Unity" in each web dialog's page, so that the page's Unity.call(message) reaches Unity.
 */
public class WebViewPluginInterface
{
	@JavascriptInterface
	public void call(String message)
	{
		x3Util.UnitySendEventMessage("WebViewCallEvent", message);
	}
}
