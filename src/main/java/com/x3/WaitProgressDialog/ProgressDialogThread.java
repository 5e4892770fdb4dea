/*
 * Shows a progress dialog from a background thread and dismisses it after stopProgressDialogThread
 * clears the flag. run posts creation of the dialog to the UI thread, then polls every 300 ms
 * until the flag is false and the dialog exists.
 */
package com.x3.WaitProgressDialog;

import com.unity3d.player.UnityPlayer;

public class ProgressDialogThread extends Thread implements Runnable
{
	private volatile boolean isPlay = false;
	private volatile X3ProgressDialog _progressDialog = null;

	public void startProgressDialogThread()
	{ 
		if( !isProcessDialogThread() )
		{
			isPlay = true;
			this.start();
		}
	}
	
	public void stopProgressDialogThread()
	{
		isPlay = false;
	}
	
	public boolean isProcessDialogThread()
	{
		return isPlay;
	}
	
    @Override
    public void run()
    {
    	super.run();
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				_progressDialog = X3ProgressDialog.show(UnityPlayer.currentActivity, false); // 만들기!!
			}
    	});
    	
    	while( true )
    	{
    		// Waiting for a non-null dialog keeps the loop running until the UI thread has created
    		// it, even if a stop request came first.
    		if( isPlay==false && _progressDialog!=null )
    		{
        		_progressDialog.dismiss();
        		_progressDialog = null;
        		
        		this.interrupt();
        		return;
    		}
    		
			try
			{
				Thread.sleep(300); // CPU 양보
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

    	}

    }
}
