package com.ixsarex.lottery;

import android.app.Application;

import com.ixsarex.lottery.util.ContextUtils;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

/**
 * The app's start: hands the application context to the helpers that are called without one.
 */
public class LotteryApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferenceUtil.init(this);
		ContextUtils.init(this);
	}
}
