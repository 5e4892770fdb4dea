/*
 * Shows or closes one loading dialog for Unity callers, keeping at most one on screen. Show(true)
 * sets the isPlay flag and posts creation to the UI thread; Show(false) clears the flag and
 * dismisses any existing dialog. onPause and onResume hide and redisplay the dialog across the
 * activity lifecycle.
 */
package com.x3.WaitProgressDialog;

import com.unity3d.player.UnityPlayer;
import com.x3.Util.x3Util;

public class SimpleProgressDialog
{
	private volatile boolean  isPlay = false;
	private volatile X3ProgressDialog _progressDialog = null;

    // for 특수 상황 처리  
    public void onPause()
    {  
        if( _progressDialog!=null ){
        	_progressDialog.hide();
        }
    }
    
    public void onResume()
    {       	
        if( _progressDialog!=null ){
        	_progressDialog.OnShow();
        }
    }
    
	public boolean Show(boolean isShowProgressDialog, final boolean back)
    {
		x3Util.i("ProgressDialog: "+isShowProgressDialog);

		if( isShowProgressDialog )
		{
			// Returns false and changes nothing when a dialog exists or a show request is already
			// pending.
			if( (_progressDialog!=null) || isPlay)
				return false;

			isPlay = true;

			try {
				// for 느린 단말 처리
				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
					public void run() {
						if( (_progressDialog==null) && isPlay )
						{
							_progressDialog = X3ProgressDialog.show(UnityPlayer.currentActivity, back);
							if (_progressDialog != null)
								x3Util.i("ProgressDialog: Instanced");

							// Recheck after creation: a close request that arrived meanwhile
							// dismisses the new dialog at once.
							if (_progressDialog != null && isPlay == false) {
								_progressDialog.dismiss();
								_progressDialog = null;
								x3Util.i("ProgressDialog: Instanced Close");
							}
						}
					}
				});
			}
			catch (Exception e)
			{
				isPlay = false;
				String className = this.getClass().getName();
				String funcName = new Object(){}.getClass().getEnclosingMethod().getName();
				x3Util.UnitySendErrorMessage(className + "." + funcName + " : " + e.getMessage());

			}
		}
		else
		{
			isPlay = false;
			x3Util.i("ProgressDialog: Closed");

			if (_progressDialog != null)
			{
				_progressDialog.dismiss();
				_progressDialog = null;
			}
		}

		return true;
    }
}
