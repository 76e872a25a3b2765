/*
 * Checks the leaderboard module through the game activity: its resume log, and that scores,
 * achievements and the boards dialog are ignored until Google sign-in.
 */
package com.prividor.metalwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class LeaderboardTest extends GameLauncher {
	@Test
	public void resumeReachesTheModule() {
		assertEquals("onResume", logs("Leaderboard").get(0));
	}

	@Test
	public void signInKeepsBestScoresAndAchievements() {
		// The latest dialog is kept so the check below can show that the unsigned
		// ShowAllLeaderboardsUI opens no new one.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(game.IsGoogleSignedIn());
		game.PostScoreToLeaderboard("board1", 500);
		game.UnlockAchievement("ach0");
		game.ShowAllLeaderboardsUI();
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());

		game.LoginGoogle(false);
		assertTrue(game.IsGoogleSignedIn());
		// 120 then 80 on the same board: merging with Math.max keeps 120. The 500 posted before
		// sign-in was dropped, so the dialog reads "board1: 120".
		game.PostScoreToLeaderboard("board1", 120);
		game.PostScoreToLeaderboard("board1", 80);
		game.UnlockAchievement("ach1");
		game.LoginGoogle(true);
		assertEquals(Arrays.asList(GAME + "OnShowLeaderboardsFailed(not signed in)", GAME + "OnGoogleLogin()",
				GAME + "OnGoogleLogin()"), logs("Unity"));
		assertEquals("board1: 120", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(logs("Leaderboard").contains("unlocked [ach1]"));
	}
}
