package com.ixsarex.lottery.util;

import android.util.Log;

/**
 * 日志输出; the three-argument forms name the method the message comes from.
 */
public class LogCatUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String method, String msg) {
		Log.d(tag, method + ": " + msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String method, String msg) {
		Log.i(tag, method + ": " + msg);
	}
}
