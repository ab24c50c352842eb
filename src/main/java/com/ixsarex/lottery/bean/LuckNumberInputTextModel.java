/*
 * Holds the page state for picking a small lucky number: the entered digits, which digit position
 * has focus (0 to 2), and a multiplier mode flag.
 */
package com.ixsarex.lottery.bean;

/**
 * 类名：小幸运选号的页面信息
 */
public class LuckNumberInputTextModel {
	protected String luckNumber = "";
	protected int focusIndex = 0; // 0 个位 1十位 2百位
	// 是否是x1或x100相互切换
	static final int FLAG_X1 = 0;
	static final int FLAG_X100 = 1;
	static final int FLAG_X1000 = 2;

	/**
	 * Defaults to FLAG_X1 (0); setFlag stores any int unchecked, and the three mode constants are
	 * visible only within this package.
	 */
	protected int flag = FLAG_X1; // 默认为x1

	public String getLuckNumber() {
		return luckNumber;
	}

	public void setLuckNumber(String luckNumber) {
		this.luckNumber = luckNumber;
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public void setFocusIndex(int focusIndex) {
		this.focusIndex = focusIndex;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	
}
