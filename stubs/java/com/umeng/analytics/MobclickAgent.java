package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the vendor's analytics SDK, a remote service that can't be had here: the members
 * the app calls, each doing nothing. No app key, nothing is sent.
 */
public class MobclickAgent {

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
