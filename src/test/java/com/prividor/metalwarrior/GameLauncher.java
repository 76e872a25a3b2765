package com.prividor.metalwarrior;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part at launch: starts each activity that the one before it asks for. Tests of
 * the game activity extend it to start each test in the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameLauncher {
	static final String GAME = "PrividorSdkController.";
	ActivityController<PrividorBaseActivity> controller;
	PrividorBaseActivity game;

	@Before
	public void startGame() {
		controller = startGame(true);
		game = controller.get();
	}

	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		System.out.println("Screen: " + type.getSimpleName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Launches the app on a first start and answers the privacy prompt that it shows. */
	static QuickGameStartActivity answerPrompt(boolean agree) {
		QuickGameStartActivity start = Robolectric.buildActivity(QuickGameStartActivity.class).setup().get();
		System.out.println("Screen: QuickGameStartActivity");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		System.out.println(describe(prompt));
		prompt.getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		return start;
	}

	/** Launches the app, answers the privacy prompt and follows it to the game; null on refusal. */
	static ActivityController<PrividorBaseActivity> startGame(boolean agree) {
		QuickGameStartActivity start = answerPrompt(agree);
		if (!agree) {
			return null;
		}
		SplashActivity splash = follow(start, SplashActivity.class).get();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		return follow(splash, PrividorBaseActivity.class);
	}

	static String describe(AlertDialog dialog) {
		return "Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	/** The messages logged under tag; the Unity stand-in logs each message to the game under "Unity". */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
