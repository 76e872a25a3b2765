/*
 * Walks through the launch screens one at a time, without GameLauncher's setup. It covers both
 * answers to the privacy prompt, the flag saved in the preferences file "is", the splash image and
 * delay, and the two WeChat entry activities, which close at once.
 */
package com.prividor.metalwarrior;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldavia.dongdong.wxapi.WXEntryActivity;
import com.zaldavia.dongdong.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
	/**
	 * Reads the same preferences file the start activity writes, taken from the test application.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("is", Context.MODE_PRIVATE);
	}

	@Test
	public void agreeingOpensSplashSavesFlagAndLaterStartsSkipPrompt() {
		QuickGameStartActivity start = GameLauncher.answerPrompt(true);
		assertTrue(start.isFinishing());
		// Agreeing stores isfer as false; the default of true in this read makes a missing key
		// fail the check.
		assertFalse(prefs().getBoolean("isfer", true));
		GameLauncher.follow(start, SplashActivity.class);

		// Without this reset, the answered prompt would still be the latest dialog, and the next
		// check couldn't tell whether a new prompt appeared.
		ShadowAlertDialog.reset();
		QuickGameStartActivity again = Robolectric.buildActivity(QuickGameStartActivity.class).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		GameLauncher.follow(again, SplashActivity.class);
	}

	@Test
	public void refusingFinishesAndPromptsAgainNextStart() {
		QuickGameStartActivity start = GameLauncher.answerPrompt(false);
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
		// Refusing writes nothing, so the next start shows the prompt again; the second
		// answerPrompt asserts that it is showing.
		assertFalse(prefs().contains("isfer"));
		GameLauncher.answerPrompt(false);
	}

	@Test
	public void splashOpensGameAfterDelay() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		ImageView image = (ImageView) content.getChildAt(0);
		assertEquals(R.drawable.quick_static_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Nothing starts before the delay. After one second the splash is finishing and its next
		// intent targets the game activity.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.isFinishing());
		GameLauncher.follow(splash, PrividorBaseActivity.class);
	}

	@Test
	public void weChatEntriesOpenAndClose() {
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
	}
}
