/*
 * Holds a static token list and an instance field that getInstance fills on its first call and
 * then returns.
 */
package com.ixsarex.lottery.view.keyboard;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyInputList {
	// 用来存储输入框里面的字符
	private static List<String> listKeys = new ArrayList<String>();
	private SoftKeyInputList instance;

	public SoftKeyInputList getInstance() {
		if (instance == null) {
			instance = new SoftKeyInputList();
		}
		return instance;
	}
}
