package com.ixsarex.lottery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储. The application hands it its context once, at start, through init; every later
 * caller goes through getInstance(). An absent string reads as "", an absent flag as false.
 */
public class SharedPreferenceUtil {
	private static final String PREFERENCE_NAME = "khmer_lottery";
	private static SharedPreferenceUtil instance = null;
	private final SharedPreferences preferences;

	private SharedPreferenceUtil(Context context) {
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new SharedPreferenceUtil(context.getApplicationContext());
	}

	public static SharedPreferenceUtil getInstance() {
		return instance;
	}

	public void savePreference(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void savePreference(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public String getSharePreferenceString(String key) {
		return preferences.getString(key, "");
	}

	public boolean getSharePreferenceBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
}
