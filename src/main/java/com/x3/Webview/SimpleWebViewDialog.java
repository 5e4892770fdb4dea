/*
 * Web page dialog with a single close button, set up like the check-box variant but with the
 * simple_webview layout. OnCreateDialog inflates the layout, wires the WebView touch and close
 * listeners and creates the spinner, reporting the first missing piece to the listener and
 * stopping there. LoadURL loads the page once the WebView exists; page start shows the spinner and
 * page finish hides it. Touches and close clicks are passed to the listener with the current URL.
 */
package com.x3.Webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.x3.Util.x3Util;

public class SimpleWebViewDialog extends IWebViewDialog
{
	public interface webDialogListener {
		void onDialogTouchEvent(String url);
		void onDialogClose(String url);
		void onError(String url, String errorMessage);
	}

	private String _url;
	private WebView _webView;
	private Button _button;
	private ProgressDialog _spinner;

	private boolean _showSpinnerWhenLoading = true;

	private final webDialogListener _webDialogListener;

	public SimpleWebViewDialog(Activity activity, webDialogListener listener)
	{
		super(activity);
		_webDialogListener = listener;
	}

	@Override
	public void OnCreateDialog()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		View v = CreateLayout("simple_webview");
		if( v==null )
		{
			_webDialogListener.onError(_url, "Not Instance layout Object.");
			return;
		}

		_webView = CreateWebView("webview");
        if( _webView==null )
		{
			_webDialogListener.onError(_url, "Not Instance WebView Object.");
			return;
        }
		_webView.setOnTouchListener(webviewClickListener);

		_button = findViewById(_resources.getIdentifier("CloseButton", "id", _pkgName));
        if( _button==null )
		{
			_webDialogListener.onError(_url, "Not Instance Button Object.");
			return;
        }
		_button.setOnClickListener(closeListener);

		_spinner = CreateSpinner();
		if( _spinner==null )
		{
			_webDialogListener.onError(_url, "Not Instance Spinner Object.");
			return;
		}

		x3Util.i("OnCreateSimpleDialog!!");
	}

	@Override
	public void OnDestory()
	{
		// Loading about:blank stops the current page before the spinner and dialog are dismissed;
		// this needs OnCreateDialog to have completed.
		_webView.loadUrl("about:blank");
		_spinner.dismiss();

		dismiss();

		x3Util.i("Destroy SimpleWebViewDialog!");
	}

	@Override
	public void OnShowDialog(boolean isShow)
	{
		if( isShow==true) show();
		else              hide();
	}

	private View.OnTouchListener webviewClickListener = new View.OnTouchListener() {
		@Override public boolean onTouch(View v, MotionEvent event)
		{
			_webDialogListener.onDialogTouchEvent(_url);
			// Returning false lets the WebView still handle the touch; the listener only observes
			// it.
			return false;
		}
	};

	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override public void onClick(View v)
		{
			_webDialogListener.onDialogClose(_url);
		}
	};

	@Override
	public void LoadURL(String url)
	{
		// A URL given before OnCreateDialog is stored but not loaded, because creation does not
		// load _url.
		_url = url;
		if( _webView!=null )
			_webView.loadUrl(_url);
	}

	@Override
	public void OnPageStarted()
	{
		_spinner.setMessage("Wait....");
		_spinner.show();
	}

	@Override
	public void OnPageFinished()
	{
		_spinner.hide();
	}
}
