/*
 * Shows the splash image for a moment, then opens the game's activity and closes.
 */
package com.prividor.metalwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class SplashActivity extends Activity {
	private static final int SPLASH_MILLIS = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setImageResource(R.drawable.quick_static_splash);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(splash);
		// new Handler() binds to the calling thread's looper, here the main one. After
		// SPLASH_MILLIS (1000 ms) the game activity starts, and finish() drops the splash so Back
		// doesn't return to it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, PrividorBaseActivity.class));
				finish();
			}
		}, SPLASH_MILLIS);
	}
}
