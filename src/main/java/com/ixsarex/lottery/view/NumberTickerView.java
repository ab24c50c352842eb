/*
 * Text view for a draw number that can roll into a new value: setText(text, true) with a changed
 * number holding a digit shows frames from rollFrame, one every ROLL_INTERVAL ms through
 * rollRunnable on the main handler, and ends on targetText. stepsLeft is the shared state, above 0
 * while a roll is pending. A plain set, or detaching from the window, cancels the pending frame
 * and shows the final text.
 */
package com.ixsarex.lottery.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @ClassName NumberTickerView
 * @Description 开奖号码显示，开奖中时数字滚动到新号码
 */
public class NumberTickerView extends TextView {

	private static final int ROLL_STEPS = 10;           //滚动帧数
	private static final long ROLL_INTERVAL = 50;       //每帧间隔(毫秒)

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String targetText = "";                     //最终显示的号码
	private int stepsLeft;                              //剩余帧数，0表示没有在滚动

	private final Runnable rollRunnable = new Runnable() {
		@Override
		public void run() {
			// With ROLL_STEPS 10, setText shows the frame for 10 and this runnable shows 9 down to
			// 1, then the target at 0: the final text appears about 500 ms after the start.
			stepsLeft--;
			if (stepsLeft > 0) {
				setText(rollFrame(targetText, stepsLeft));
				handler.postDelayed(this, ROLL_INTERVAL);
			} else {
				setText(targetText);
			}
		}
	};

	public NumberTickerView(Context context) {
		super(context);
	}

	public NumberTickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberTickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示号码
	 * @param text    号码，可为空串
	 * @param animate true时号码有变化则滚动到新号码，false直接显示
	 */
	public void setText(String text, boolean animate) {
		if (text == null) {
			text = "";
		}
		// Compared with the last requested number, not with what is on screen, so a call during a
		// roll with the same number counts as unchanged.
		boolean changed = !text.equals(targetText);
		targetText = text;
		// Requires a digit because rollFrame only changes digits; a text like "-" would have
		// nothing to roll.
		if (animate && changed && hasDigit(text)) {
			// The adapter rebinds on every refresh, so only a new number starts a roll.
			handler.removeCallbacks(rollRunnable);
			stepsLeft = ROLL_STEPS;
			setText(rollFrame(text, stepsLeft));
			handler.postDelayed(rollRunnable, ROLL_INTERVAL);
		} else if (animate && !changed && stepsLeft > 0) {
			// Same number again while it is still rolling: let the roll finish.
			return;
		} else {
			// A non-animated set, a number without digits, or an unchanged number with no roll
			// running all end any pending roll and show the text at once.
			stopRoll();
			setText(text);
		}
	}

	private void stopRoll() {
		handler.removeCallbacks(rollRunnable);
		stepsLeft = 0;
	}

	@Override
	protected void onDetachedFromWindow() {
		// A roll cut off here would leave an in-between frame on screen, so the final number is
		// put in place before detaching.
		if (stepsLeft > 0) {
			stopRoll();
			setText(targetText);
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 滚动中的一帧：每位数字比目标多steps(取个位)，其他字符不变
	 */
	private static String rollFrame(String text, int steps) {
		StringBuilder frame = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				// Adds steps plus the position i, modulo 10, so neighbouring digits differ within
				// a frame: target "123" at steps 10 shows "135", at steps 1 shows "246".
				frame.append((char) ('0' + (c - '0' + steps + i) % 10));
			} else {
				frame.append(c);
			}
		}
		return frame.toString();
	}

	private static boolean hasDigit(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				return true;
			}
		}
		return false;
	}
}
