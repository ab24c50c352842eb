/*
 * Holds a Bluetooth open flag, starting false, and a status int that starts at -1 until set.
 */
package com.ixsarex.lottery.bean;

public class SettingBluetoothInfo {
	
	private boolean isBTOpen = false;
	private int btStatus = -1;


	public boolean isBTOpen() {
		return isBTOpen;
	}
	public void setBTOpen(boolean isBTOpen) {
		this.isBTOpen = isBTOpen;
	}
	public int getBtStatus() {
		return btStatus;
	}
	public void setBtStatus(int btStatus) {
		this.btStatus = btStatus;
	}

}
