/*
 * Checks the SDK module through the game activity: lifecycle forwarding in order, the back key's
 * exit dialog, and the SDK's answers for init, login, role info, pay and channel, read from the
 * "Unity" and "QuickSdk" logs.
 */
package com.prividor.metalwarrior;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

public class SdkModuleTest extends GameLauncher {
	@Test
	public void startAndLifecycleReachTheModule() {
		// newIntent must replace the activity's intent. restart runs onRestart and then onStart
		// again, which gives the second onStart in the expected list.
		Intent intent = new Intent("next");
		controller.newIntent(intent);
		game.onActivityResult(5, 6, null);
		game.onRequestPermissionsResult(1001, new String[0], new int[0]);
		controller.pause().stop().restart().destroy();
		assertEquals(intent, game.getIntent());
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult 5 6",
				"onRequestPermissionsResult 1001", "onPause", "onStop", "onRestart", "onStart", "onDestroy"),
				logs("SdkActivity"));
	}

	@Test
	public void backKeyAsksOnceAndConfirmSchedulesExit() {
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(ask).getTitle());
		// A repeat with count 1 and the key release are both consumed but open no second dialog;
		// only the first ACTION_DOWN asks.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());

		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// Confirming schedules the exit 2000 ms ahead; the lower bound leaves up to 100 ms for
		// time spent idling.
		long exitIn = shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
		assertTrue(exitIn > 1900 && exitIn <= 2000);
	}

	@Test
	public void cancellingExitGoesOn() {
		// After a cancel nothing is scheduled: the next scheduled time is zero for an empty queue,
		// and the activity stays open.
		game.ExitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(shadowOf(getMainLooper()).isIdle());
		assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
		assertFalse(game.isFinishing());
	}

	@Test
	public void loginNeedsInitAndInitNeedsCodeAndKey() {
		// The order is login before init, init with an empty key, a valid init, then login. Only
		// the fourth answer varies, so just its guest- prefix is checked.
		game.SDKLogin();
		game.SDKInit("1234", "");
		game.SDKInit("1234", "abcd");
		game.SDKLogin();
		assertEquals(Arrays.asList(GAME + "OnLoginFailed(not initialized)",
				GAME + "OnInitFailed(empty product code or key)", GAME + "OnInitSuccess()"),
				logs("Unity").subList(0, 3));
		assertTrue(logs("Unity").get(3).startsWith(GAME + "OnLoginSuccess(guest-"));
	}

	@Test
	public void roleInfoReachesSdkPayAnswersUnpaidAndChannelComesFromSdk() {
		// Role info reaches the SDK unchanged, as its QuickSdk log shows. Pay is answered with a
		// failure giving an unpaid reason, and the channel comes back as 2.
		game.SetGameRoleInfo("{\"roleId\":\"7\"}", true);
		game.Pay("{\"price\":6}");
		assertEquals(Arrays.asList("setGameRoleInfo {\"roleId\":\"7\"} true"), logs("QuickSdk"));
		assertEquals(Arrays.asList(GAME + "OnPayFailed(unpaid: billing is not available)"), logs("Unity"));
		assertEquals(2, game.ChannelType());
	}
}
