/*
 * Drives the ad module through the game activity and checks its lifecycle log lines, ad readiness,
 * the messages sent to the game (logged under "Unity"), the banner view and the analytics log.
 */
package com.prividor.metalwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class AdModuleTest extends GameLauncher {
	@Test
	public void lifecycleReachesTheModule() {
		// Setup already resumed the activity, so the expected log starts at onResume; the module
		// logs no onCreate or onStart.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onResume", "onPause", "onStop", "onDestroy"), logs("AdActivity"));
	}

	@Test
	public void adsLoadAfterInitAndAreUsedUpWhenShown() {
		// A load before AdInit fails with "not initialized" and leaves the video unready, which
		// gives the first expected message.
		game.LoadVideoAd();
		game.AdInit();
		assertFalse(game.IsVideoAdReady());
		game.LoadVideoAd();
		assertTrue(game.IsVideoAdReady());
		game.ShowVideoAd();
		assertFalse(game.IsVideoAdReady());
		// The ad was used up by the previous show, so this one gives OnVideoAdFailed(not ready);
		// each show needs its own load.
		game.ShowVideoAd();
		game.LoadInterstitialAd();
		assertTrue(game.IsInterstitialAdReady());
		game.ShowInterstitialAd();
		game.LoadRewardInterstitialAd();
		assertTrue(game.IsRewardInterstitialAdReady());
		game.ShowRewardInterstitialAd();
		game.ShowRewardInterstitialAd();
		assertEquals(Arrays.asList(GAME + "OnVideoAdFailed(not initialized)", GAME + "OnVideoAdReward()",
				GAME + "OnVideoAdFailed(not ready)", GAME + "OnInterstitialAdClosed()",
				GAME + "OnRewardInterstitialAdReward()", GAME + "OnRewardInterstitialAdFailed(not ready)"),
				logs("Unity"));
	}

	@Test
	public void bannerShowsOnceAndHides() {
		ViewGroup content = game.findViewById(android.R.id.content);
		game.ShowBanner();
		game.ShowBanner();
		// The second ShowBanner finds the tagged view and adds nothing, so the content holds a
		// single child.
		assertEquals(1, content.getChildCount());
		assertEquals("AD", ((TextView) content.getChildAt(0)).getText().toString());
		game.HideBanner();
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void analyticsEventIsLogged() {
		game.GameAnalytics("level_end", "level", "3");
		assertEquals(Arrays.asList("level_end level=3"), logs("GameAnalytics"));
	}
}
