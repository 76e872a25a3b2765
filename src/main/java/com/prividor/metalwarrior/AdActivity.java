/*
 * The ad and analytics module. No ad network can be reached here, so this module stands in for one
 * itself: after AdInit a load completes at once and makes that kind of ad ready; showing a ready ad
 * uses it up and tells the game through PrividorBaseActivity.UnitySendMessage, and showing with
 * nothing ready, or loading before AdInit, tells the game that it failed. The banner is a plain
 * placeholder bar along the bottom of the activity.
 */
package com.prividor.metalwarrior;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class AdActivity {
	private static final String TAG = "AdActivity";
	private static final String VIDEO = "VideoAd";
	private static final String INTERSTITIAL = "InterstitialAd";
	private static final String REWARD_INTERSTITIAL = "RewardInterstitialAd";
	private static final String BANNER = "AD";
	private static final int BANNER_HEIGHT_DP = 50;
	private static boolean initialized;
	private static final Set<String> ready = new HashSet<>();

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public static void AdInit(Activity activity) {
		Log.d(TAG, "AdInit");
		initialized = true;
	}

	private static boolean isReady(String kind) {
		Log.d(TAG, "Is" + kind + "Ready");
		return ready.contains(kind);
	}

	private static void load(String kind) {
		Log.d(TAG, "Load" + kind);
		if (!initialized) {
			PrividorBaseActivity.UnitySendMessage("On" + kind + "Failed", "not initialized");
			return;
		}
		ready.add(kind);
	}

	/** Uses up the ready ad and tells the game with the message On + kind + outcome. */
	private static void show(String kind, String outcome) {
		Log.d(TAG, "Show" + kind);
		if (ready.remove(kind)) {
			PrividorBaseActivity.UnitySendMessage("On" + kind + outcome, "");
		} else {
			PrividorBaseActivity.UnitySendMessage("On" + kind + "Failed", "not ready");
		}
	}

	public static boolean IsVideoAdReady(Activity activity) {
		return isReady(VIDEO);
	}

	public static void LoadVideoAd(Activity activity) {
		load(VIDEO);
	}

	public static void ShowVideoAd(Activity activity) {
		show(VIDEO, "Reward");
	}

	public static boolean IsInterstitialAdReady(Activity activity) {
		return isReady(INTERSTITIAL);
	}

	public static void LoadInterstitialAd(Activity activity) {
		load(INTERSTITIAL);
	}

	public static void ShowInterstitialAd(Activity activity) {
		show(INTERSTITIAL, "Closed");
	}

	public static boolean IsRewardInterstitialAdReady(Activity activity) {
		return isReady(REWARD_INTERSTITIAL);
	}

	public static void LoadRewardInterstitialAd(Activity activity) {
		load(REWARD_INTERSTITIAL);
	}

	public static void ShowRewardInterstitialAd(Activity activity) {
		show(REWARD_INTERSTITIAL, "Reward");
	}

	/** Adds the placeholder banner once; a second call leaves the one shown. */
	public static void ShowBanner(Activity activity) {
		Log.d(TAG, "ShowBanner");
		if (activity.getWindow().getDecorView().findViewWithTag(BANNER) != null) {
			return;
		}
		TextView banner = new TextView(activity);
		banner.setTag(BANNER);
		banner.setText(BANNER);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		int height = (int) (BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
		activity.addContentView(banner, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
	}

	public static void HideBanner(Activity activity) {
		Log.d(TAG, "HideBanner");
		View banner = activity.getWindow().getDecorView().findViewWithTag(BANNER);
		if (banner != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}
	}

	public static void GameAnalytics(Activity activity, String eventName, String eventKey, String eventValue) {
		Log.i("GameAnalytics", eventName + " " + eventKey + "=" + eventValue);
	}
}
