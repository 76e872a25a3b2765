/*
 * Stand-in for QuickSDK's callback: the SDK answers each request through one of these.
 */
package com.quicksdk;

public interface BaseCallBack {
	void onSuccess(Object... objects);

	void onFailed(Object... objects);
}
