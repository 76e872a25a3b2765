/*
 * Acts as a launch gate: on the first start it shows the SDK privacy prompt and moves to
 * SplashActivity only on acceptance. It stores the acceptance in shared preferences, so later
 * starts go straight to SplashActivity.
 */
package com.prividor.metalwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;

public class QuickGameStartActivity extends Activity {
    public static Activity activity;
    SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    AlertDialog dialog;
    private Window window = null;

    private String SplashActivityStr = "com.prividor.metalwarrior.SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The no-title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        checkPrivacy();
    }
    private void checkPrivacy() {
        // 读取sp中的数据，默认值为true
        SharedPreferences sharedPreferences =getSharedPreferences("is", MODE_PRIVATE);
      // A missing key reads as true, so a fresh install counts as a first start.
      boolean	isfer = sharedPreferences.getBoolean("isfer", true);
        // sharedPreferences的编辑器，同样默认
        editor = sharedPreferences.edit();
        if (isfer == true) {// 首次启动，显示隐私协议
            //启动sdk
            Sdk.getInstance().showPrivace(QuickGameStartActivity.this, new BaseCallBack() {
                @Override
                public void onSuccess(Object... objects) {
                    Intent intent = new Intent(
                            QuickGameStartActivity.this,
                            SplashActivity.class);
                    startActivity(intent);
                    finish();
                    // Saved only after acceptance, with commit writing synchronously; a refusal
                    // leaves the flag true so the prompt shows again next start.
                    editor.putBoolean("isfer",false);  // 讲isFer改为false
                    editor.commit();

                }

                @Override
                public void onFailed(Object... objects) {

                    // Refusal closes this activity without starting the game.
                    finish();

                }
            });


        } else {

            Intent intent = new Intent(
                    QuickGameStartActivity.this,
                    SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
