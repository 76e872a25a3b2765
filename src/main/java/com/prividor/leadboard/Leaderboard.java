/*
 * The Google Play Games module: sign-in, leaderboards and achievements. Google Play Games can't be
 * had here, so this module stands in for it itself: it signs the player in, keeps each board's
 * best score and the unlocked achievements while signed in, and lists the boards in a plain dialog.
 */
package com.prividor.leadboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.prividor.metalwarrior.PrividorBaseActivity;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Leaderboard {
	private static final String TAG = "Leaderboard";
	private static boolean signedIn;
	private static final Map<String, Integer> bestScores = new TreeMap<>();
	private static final Set<String> achievements = new TreeSet<>();

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	/** Signs the player in and tells the game; with isshow the leaderboards follow. */
	public static void Login(Activity activity, boolean isshow) {
		Log.d(TAG, "Login " + isshow);
		signedIn = true;
		PrividorBaseActivity.UnitySendMessage("OnGoogleLogin", "");
		if (isshow) {
			ShowAllLeaderboardsUI(activity);
		}
	}

	public static boolean isSignedIn(Activity activity) {
		Log.d(TAG, "isSignedIn " + signedIn);
		return signedIn;
	}

	public static void ShowAllLeaderboardsUI(Activity activity) {
		Log.d(TAG, "ShowAllLeaderboardsUI");
		if (!signedIn) {
			PrividorBaseActivity.UnitySendMessage("OnShowLeaderboardsFailed", "not signed in");
			return;
		}
		StringBuilder boards = new StringBuilder();
		for (Map.Entry<String, Integer> board : bestScores.entrySet()) {
			boards.append(board.getKey()).append(": ").append(board.getValue()).append('\n');
		}
		new AlertDialog.Builder(activity)
				.setTitle("Leaderboards")
				.setMessage(boards.toString().trim())
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/** Keeps the board's best score. */
	public static void PostScoreToLeaderboard(String leaderId, int scoreToReport) {
		Log.d(TAG, "PostScoreToLeaderboard " + leaderId + " " + scoreToReport);
		if (!signedIn) {
			Log.w(TAG, "not signed in: score ignored");
			return;
		}
		bestScores.merge(leaderId, scoreToReport, Math::max);
	}

	public static void UnlockAchievement(String achievementId) {
		Log.d(TAG, "UnlockAchievement " + achievementId);
		if (!signedIn) {
			Log.w(TAG, "not signed in: achievement ignored");
			return;
		}
		achievements.add(achievementId);
		Log.d(TAG, "unlocked " + achievements);
	}
}
