/*
 * Base for dialogs that show a web page over an owner activity, with shared helpers that
 * subclasses call from OnCreateDialog. CreateLayout must run first: it stores the resources and
 * package name that CreateWebView and later id lookups use, and sets the inflated layout as
 * content. CreateWebView routes page start and finish to overridable hooks, exposes a JavaScript
 * bridge named Unity, and enables scripts and storage.
 */
package com.x3.Webview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.x3.Util.x3Util;

public abstract class IWebViewDialog extends Dialog{
	public IWebViewDialog(Activity activity)
	{
		// A translucent theme without a title bar lets the activity show around the page.
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);

		setOwnerActivity(activity);
		x3Util.i("Instance IWebViewDialog!");
	}

	public abstract void LoadURL(String url);
	public abstract void OnCreateDialog();
	public abstract void OnDestory();
	public abstract void OnShowDialog(boolean isShow);

	public void OnPageStarted() {}
	public void OnPageFinished() {}

	protected View _layout;
	protected String _pkgName;
	protected Resources _resources;

	protected View CreateLayout(String layoutName)
	{
		LayoutInflater inflater = getOwnerActivity().getLayoutInflater();
		_resources = getOwnerActivity().getResources();
		_pkgName = getOwnerActivity().getPackageName();

		int layoutID = _resources.getIdentifier(layoutName, "layout", _pkgName);
		_layout = inflater.inflate(layoutID, null);
		if( _layout!=null )
			setContentView(_layout);

		return _layout;
	}

	protected WebView CreateWebView(String webviewName)
	{
		int webviewID = _resources.getIdentifier("webview", "id", _pkgName);
		WebView webView = findViewById(webviewID);

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				OnPageStarted();
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				OnPageFinished();
			}
		});
		
		// Page scripts reach a WebViewPluginInterface instance through the global object Unity.
		webView.addJavascriptInterface(new WebViewPluginInterface(), "Unity");
		
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Pages are fetched fresh on each load instead of from the HTTP cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Web database files go under the app's private databases directory.
		String dbPath = webView.getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabasePath(dbPath);

		return webView;
	}
	
	protected ProgressDialog CreateSpinner()
	{
		ProgressDialog nativeSpinner = new ProgressDialog(getContext());
		// Touching outside the spinner cancels it without stopping the page load.
		nativeSpinner.setCanceledOnTouchOutside(true);
		nativeSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return nativeSpinner;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) {
		
		// The back key is consumed and does nothing, so back never closes the dialog.
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
