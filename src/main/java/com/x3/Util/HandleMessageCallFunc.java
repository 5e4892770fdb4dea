/*
 * Two callbacks, each taking an untyped payload, that X3UnityHandler dispatches messages to.
 */
package com.x3.Util;

public interface HandleMessageCallFunc {
	public void MessageFunc00(Object obj);
	public void MessageFunc01(Object obj);
}
