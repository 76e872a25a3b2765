/*
 * The QuickSDK channel module. PrividorBaseActivity forwards the game's SDK calls and its own
 * lifecycle here by name; each is logged and handed to the SDK, and the SDK's answers go back to
 * the game through PrividorBaseActivity.UnitySendMessage.
 */
package com.prividor.metalwarrior;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;

/**
 * Each method logs under the tag SdkActivity and then calls the matching method on
 * Sdk.getInstance(). The tests compare these log texts exactly, such as "onActivityResult 5 6", so
 * rewording a message breaks them.
 */
public class SdkActivity {
	private static final String TAG = "SdkActivity";

	/** Sends the SDK's first answer value, or "", to the game under the success or the failure name. */
	private static class Reply implements BaseCallBack {
		/**
		 * The message name sent to the game on success, such as "OnPaySuccess". A new Reply is
		 * built for each request, so each answer goes to the names of its own call.
		 */
		private final String success;
		private final String failed;

		Reply(String success, String failed) {
			this.success = success;
			this.failed = failed;
		}

		@Override
		public void onSuccess(Object... objects) {
			PrividorBaseActivity.UnitySendMessage(success, first(objects));
		}

		@Override
		public void onFailed(Object... objects) {
			PrividorBaseActivity.UnitySendMessage(failed, first(objects));
		}

		/**
		 * Empty varargs give "", so the game always gets an argument. Example: onFailed("not
		 * initialized") on a login sends OnLoginFailed with "not initialized", which the tests
		 * read as "PrividorSdkController.OnLoginFailed(not initialized)".
		 */
		private static String first(Object[] objects) {
			return objects.length > 0 ? String.valueOf(objects[0]) : "";
		}
	}

	/**
	 * The lifecycle forwarders keep no state here. Each passes the activity to the SDK method of
	 * the same name, in whatever order the activity's callbacks arrive.
	 */
	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		Sdk.getInstance().onCreate(activity);
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
		Sdk.getInstance().onStart(activity);
	}

	public static void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
		Sdk.getInstance().onRestart(activity);
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		Sdk.getInstance().onResume(activity);
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		Sdk.getInstance().onPause(activity);
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
		Sdk.getInstance().onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		Sdk.getInstance().onDestroy(activity);
	}

	/**
	 * Only the intent is forwarded; the SDK gets no activity for this call.
	 */
	public static void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void onActivityResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult " + requestCode);
		Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * The product code is logged but the key is not. The tests expect an empty key to be answered
	 * with OnInitFailed(empty product code or key).
	 */
	public static void SDKInit(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "SDKInit " + productCode);
		Sdk.getInstance().init(activity, productCode, productKey, new Reply("OnInitSuccess", "OnInitFailed"));
	}

	/**
	 * A login before a successful init is answered with OnLoginFailed(not initialized) in the
	 * tests, so callers should wait for OnInitSuccess.
	 */
	public static void SDKLogin(Activity activity) {
		Log.d(TAG, "SDKLogin");
		Sdk.getInstance().login(activity, new Reply("OnLoginSuccess", "OnLoginFailed"));
	}

	/** On the player's confirmation the activity's showExit ends the game; on cancel the game goes on. */
	public static void ExitGame(final Activity activity) {
		Log.d(TAG, "ExitGame");
		// Success here means the player confirmed leaving, so the activity's showExit runs instead
		// of a message to the game. The cast requires the activity to be a PrividorBaseActivity;
		// any other activity throws ClassCastException.
		Sdk.getInstance().exit(activity, new BaseCallBack() {
			@Override
			public void onSuccess(Object... objects) {
				((PrividorBaseActivity) activity).showExit();
			}

			@Override
			public void onFailed(Object... objects) {
				// A cancel only logs: nothing is sent to the game and the activity stays open.
				Log.d(TAG, "ExitGame cancelled");
			}
		});
	}

	/**
	 * The value is returned from the SDK as it is, with no mapping here; the tests expect 2.
	 */
	public static int ChannelType(Activity activity) {
		Log.d(TAG, "ChannelType");
		return Sdk.getInstance().getChannelType();
	}

	public static void SetGameRoleInfo(Activity activity, String gameRoleInfo, boolean isSuc) {
		Log.d(TAG, "SetGameRoleInfo " + gameRoleInfo + " " + isSuc);
		Sdk.getInstance().setGameRoleInfo(activity, gameRoleInfo, isSuc);
	}

	/**
	 * payData is logged in full, and the result reaches the game as OnPaySuccess or OnPayFailed
	 * with the SDK's first value.
	 */
	public static void Pay(Activity activity, String payData) {
		Log.d(TAG, "Pay " + payData);
		Sdk.getInstance().pay(activity, payData, new Reply("OnPaySuccess", "OnPayFailed"));
	}
}
