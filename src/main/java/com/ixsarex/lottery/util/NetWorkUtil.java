/*
 * Answers yes/no questions about the device's network state through Android's TelephonyManager,
 * WifiManager and ConnectivityManager, keeping no state besides a log tag. isNetworkEnabled asks
 * whether the mobile or Wi-Fi radio is switched on. isNetworkConnected asks whether a connection
 * is up: it tries Wi-Fi, then mobile, then an active network of type 14, then a scan of all
 * networks, and stops at the first true.
 */
package com.ixsarex.lottery.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetWorkUtil {

	private static String TAG = NetWorkUtil.class.getSimpleName();

	/**
	 * 监测是否有一种网络启用 return true或者false
	 */
	public static boolean isNetworkEnabled(Context context) {
		return (isNetEnabled(context) || isWIFIEnabled(context));
	}

	/**
	 * 监测是否有一种网络连通 return true或者false
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		return (isWifiContected(context) || isNetContected(context)
				|| isMcWillConnected(context) || hasNetwork(context));
	}

	/** 检测手机网络是否开启 */
	public static boolean isNetEnabled(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null service or a network type of NETWORK_TYPE_UNKNOWN counts as not enabled.
		if (telephonyManager != null
				&& telephonyManager.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN) {
			LogCatUtil.i(TAG, "isNetEnabled", "isNetEnabled");
			return true;
		}
		return false;
	}

	/** 检测wifi网络是否开启 */
	public static boolean isWIFIEnabled(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			LogCatUtil.i(TAG, "isWIFIEnabled", "isWifiEnabled");
			return true;
		}
		return false;
	}

	/** 检测手机网络是否连通 */
	public static boolean isNetContected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A device without a mobile radio has no mobile network info.
		if (mobNetInfo != null && mobNetInfo.isConnected()) {
			LogCatUtil.i(TAG, "isNetContected", "isNetContected");
			return true;
		} else {
			LogCatUtil.i(TAG, "isNetContected", "isNetDisconnected");
			return false;
		}
	}

	/** 检测wifi网络是否连通 */
	public static boolean isWifiContected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo.isConnected()) {
			LogCatUtil.i(TAG, "isWifiContected", "isWifiContected");
			return true;
		} else {
			LogCatUtil.i(TAG, "isWifiContected", "isWifiDisconnected");
			return false;
		}
	}

	/** 检测mcwill网络是否连通（mcwill网络类型值为14） */
	public static boolean isMcWillConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the currently active network is checked, and a connecting state counts as well as a
		// connected one.
		NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
		return (activeNetInfo != null
				&& activeNetInfo.getType() == 14 && activeNetInfo
					.isConnectedOrConnecting());
	}

	/**
	 * 测试是否有可实用的网络
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean hasNetwork(Context context) {
		// A null context returns false without querying the system.
		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			for (NetworkInfo networkInfo : info) {
				if (null != networkInfo && networkInfo.isConnected()) {
					return true;
				}
				// A network whose reason is SCREENOFF counts as usable even when it is not
				// connected. The loop returns on the first network that passes either test, and an
				// empty array falls through to false.
				if (networkInfo != null
						&& "SCREENOFF".equals(networkInfo.getReason())) {
					return true;
				}
			}
		}
		return false;
	}

}
