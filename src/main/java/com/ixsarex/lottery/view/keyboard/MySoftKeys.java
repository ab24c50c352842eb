/*
 * Callbacks through which the keypad view reports typed keys, delete and enter.
 */
package com.ixsarex.lottery.view.keyboard;

public interface MySoftKeys {
	void getKeyValues(String clickKey,String key,String letterKey);
	void setDeleteKey();
	void setEnterKey();
	void setDeleteLongClick();
	String getText();
}
