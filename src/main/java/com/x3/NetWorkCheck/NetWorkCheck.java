/*
 * A broadcast receiver that also implements the two-callback message interface; its receive
 * handler and both callbacks have empty bodies, so each call returns with no effect.
 */
package com.x3.NetWorkCheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.x3.Util.HandleMessageCallFunc;

public class NetWorkCheck extends BroadcastReceiver implements HandleMessageCallFunc
{
	@Override
	public void onReceive(Context contex, Intent intent)
	{

	}

	@Override
	public void MessageFunc00(Object objMessage) {
		
	}

	@Override
	public void MessageFunc01(Object objMessage) {
		
	}
	
}
