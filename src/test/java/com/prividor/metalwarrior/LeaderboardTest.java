package com.prividor.metalwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	private static final String GAME = "PrividorSdkController.";
	private PrividorBaseActivity game;

	@Before
	public void startGame() {
		game = GameLauncher.startGame(true).get();
	}

	@Test
	public void resumeReachesTheModule() {
		assertEquals("onResume", GameLauncher.logs("Leaderboard").get(0));
	}

	@Test
	public void signInKeepsBestScoresAndAchievements() {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(game.IsGoogleSignedIn());
		game.PostScoreToLeaderboard("board1", 50);
		game.UnlockAchievement("ach0");
		game.ShowAllLeaderboardsUI();
		assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());

		game.LoginGoogle(false);
		assertTrue(game.IsGoogleSignedIn());
		game.PostScoreToLeaderboard("board1", 120);
		game.PostScoreToLeaderboard("board1", 80);
		game.UnlockAchievement("ach1");
		game.LoginGoogle(true);
		assertEquals(Arrays.asList(GAME + "OnShowLeaderboardsFailed(not signed in)", GAME + "OnGoogleLogin()",
				GAME + "OnGoogleLogin()"), GameLauncher.logs("Unity"));
		assertEquals("board1: 120", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(GameLauncher.logs("Leaderboard").contains("unlocked [ach1]"));
	}
}
