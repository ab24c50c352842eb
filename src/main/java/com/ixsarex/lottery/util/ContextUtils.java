/*
 * Screen size lookup through one static instance: init keeps the application context of whatever
 * it is given, and until init runs getInstance returns null, so the size getters need
 * LotteryApplication.onCreate to have run.
 */
package com.ixsarex.lottery.util;

import android.content.Context;

/**
 * 屏幕信息. The application hands it its context once, at start, through init.
 */
public class ContextUtils {
	private static ContextUtils instance = null;
	private final Context context;

	private ContextUtils(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new ContextUtils(context.getApplicationContext());
	}

	public static ContextUtils getInstance() {
		return instance;
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
