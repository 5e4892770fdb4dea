/*
 * Android Handler that forwards each message to the callback object given at construction: what 0
 * goes to MessageFunc00 and what 1 to MessageFunc01, both with the message's obj, while any other
 * code is dropped.
 */
package com.x3.Util;

import android.os.Handler;
import android.os.Message;

public class X3UnityHandler extends Handler implements HandleMessageCallFunc
{
	private HandleMessageCallFunc messageHandlerObject = null;
	
	public X3UnityHandler(HandleMessageCallFunc x3messageHandlerObject)
	{
		messageHandlerObject = x3messageHandlerObject;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what) {
        	case 0:
        		messageHandlerObject.MessageFunc00(msg.obj);
        		break;

        	case 1:
        		messageHandlerObject.MessageFunc01(msg.obj);
        		break;
        		
        	default:
        		break;
        	}
    
	}

	/**
	 * These two do nothing; dispatch goes only to the stored object, never to the handler itself.
	 */
	public void MessageFunc00(Object objMessage) {} // for Dummy

	public void MessageFunc01(Object objMessage) {} // for Dummy
}
