/*
 * A full-screen Dialog used as a loading indicator, built from a layout named
 * custom_progress_dialog that is looked up at runtime in the Unity activity's package. The static
 * show overloads set title, cancel behaviour and theme, set the content view, then call OnShow,
 * which displays the window in immersive mode. OnShow is also called directly to redisplay a
 * hidden dialog.
 */
package com.x3.WaitProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class X3ProgressDialog extends Dialog {

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){

	}

	public static X3ProgressDialog show(Context context, CharSequence title, CharSequence message) {
		return show(context, title, message, false, false, false, null);
	}

	public static X3ProgressDialog show(Context context, boolean back){
		// Not cancelable, not closed by an outside touch and without a cancel listener; back only
		// selects the theme.
		return show(context, "", "", true, false, back, null);
	}

	public static X3ProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
                                        boolean cancelable, boolean back, DialogInterface.OnCancelListener cancelListener) {

		int themeName = 0;
		// With back false the translucent fullscreen theme is used; with back true theme 0 is
		// passed, which makes the Dialog constructor use the context's default dialog theme.
		if( back == false )
			themeName = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;

		X3ProgressDialog dialog = new X3ProgressDialog(context, themeName);

		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Get ID
		int loadingID = UnityPlayer.currentActivity.getResources().getIdentifier("custom_progress_dialog", "layout", UnityPlayer.currentActivity.getPackageName());
		dialog.setContentView(loadingID);

		dialog.OnShow();

		return dialog;
	}

	public void OnShow()
	{
		// Marking the window non-focusable while it is shown keeps it from taking focus before the
		// immersive flags are applied; clearing the flag afterwards lets it receive input again.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		show();
		getWindow().getDecorView().setSystemUiVisibility(GetSystemImmersiveUIFlags());
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}

	public X3ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	private static int GetSystemImmersiveUIFlags() {
		int nFlags = 0;

	    nFlags = nFlags | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
	    nFlags = nFlags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
	    nFlags = nFlags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
	    nFlags = nFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    nFlags = nFlags | View.SYSTEM_UI_FLAG_FULLSCREEN;
	    nFlags = nFlags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	    return nFlags;		
	}
}
