/*
 * Stand-in for QuickSDK: a plain privacy prompt in place of the SDK's own screens.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/** A privacy prompt that can't be cancelled: agree -> onSuccess, refuse -> onFailed. */
	public void showPrivace(Activity activity, final BaseCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setTitle("Privacy")
				.setMessage("Agree to the privacy policy and user agreement to play.")
				.setCancelable(false)
				.setPositiveButton("Agree", (dialog, which) -> callBack.onSuccess())
				.setNegativeButton("Refuse", (dialog, which) -> callBack.onFailed())
				.show();
	}
}
