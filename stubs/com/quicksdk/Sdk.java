/*
 * Stand-in for QuickSDK: plain dialogs in place of the SDK's own screens, a guest sign-in, and a
 * billing that is never available.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class Sdk {
	private static final String TAG = "QuickSdk";
	/** The stand-in channel's number. */
	private static final int CHANNEL_TYPE = 2;
	private static final Sdk instance = new Sdk();
	private boolean initialized;
	private String guestId;

	public static Sdk getInstance() {
		return instance;
	}

	private static void ask(Activity activity, String title, String message, String yes, String no,
			final BaseCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(yes, (dialog, which) -> callBack.onSuccess())
				.setNegativeButton(no, (dialog, which) -> callBack.onFailed())
				.show();
	}

	/** A privacy prompt that can't be cancelled: agree -> onSuccess, refuse -> onFailed. */
	public void showPrivace(Activity activity, BaseCallBack callBack) {
		ask(activity, "Privacy", "Agree to the privacy policy and user agreement to play.", "Agree", "Refuse", callBack);
	}

	public void init(Activity activity, String productCode, String productKey, BaseCallBack callBack) {
		if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
			callBack.onFailed("empty product code or key");
			return;
		}
		initialized = true;
		callBack.onSuccess();
	}

	/** Signs in as a guest, whose id is made at the first sign-in. */
	public void login(Activity activity, BaseCallBack callBack) {
		if (!initialized) {
			callBack.onFailed("not initialized");
			return;
		}
		if (guestId == null) {
			guestId = "guest-" + UUID.randomUUID();
		}
		callBack.onSuccess(guestId);
	}

	public void setGameRoleInfo(Activity activity, String gameRoleInfo, boolean isCreateRole) {
		Log.d(TAG, "setGameRoleInfo " + gameRoleInfo + " " + isCreateRole);
	}

	/** Billing can't be had here: every payment answers unpaid. */
	public void pay(Activity activity, String payData, BaseCallBack callBack) {
		callBack.onFailed("unpaid: billing is not available");
	}

	/** Asks the player: exit -> onSuccess, cancel -> onFailed. */
	public void exit(Activity activity, BaseCallBack callBack) {
		ask(activity, "Exit", "Exit the game?", "Exit", "Cancel", callBack);
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}

	public void onCreate(Activity activity) {}

	public void onStart(Activity activity) {}

	public void onRestart(Activity activity) {}

	public void onResume(Activity activity) {}

	public void onPause(Activity activity) {}

	public void onStop(Activity activity) {}

	public void onDestroy(Activity activity) {}

	public void onNewIntent(Intent intent) {}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
