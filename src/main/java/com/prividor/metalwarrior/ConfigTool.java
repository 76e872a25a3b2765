/*
 * Holds the game's configuration, read from the shipped asset DataConfig.json (a JSON object of
 * strings, "channel" among them).
 */
package com.prividor.metalwarrior;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;

public class ConfigTool {
	private static final String TAG = "ConfigTool";
	private static final ConfigTool instance = new ConfigTool();
	public String DataConfig;

	public static ConfigTool getInstance() {
		return instance;
	}

	public void InitConfigData(Context context) {
		try (InputStream in = context.getAssets().open("DataConfig.json")) {
			DataConfig = new String(in.readAllBytes(), "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "InitConfigData failed: " + e);
		}
	}

	/** The entry's value, or "" where the entry is missing. */
	public String GetConfigData(String name) {
		try {
			return new JSONObject(DataConfig).optString(name, "");
		} catch (Exception e) {
			Log.e(TAG, "GetConfigData " + name + " failed: " + e);
			return "";
		}
	}
}
