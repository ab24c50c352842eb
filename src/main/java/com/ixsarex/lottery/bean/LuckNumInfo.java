/*
 * Holds a first, second and final draw number as strings; each starts empty, so an unset value
 * reads as "" and not as null.
 */
package com.ixsarex.lottery.bean;

public class LuckNumInfo {
	
	/**
	 * 第一次开奖号码
	 */
	private String luckNumFirst = "";
	
	/**
	 * 第二次开奖号码
	 */
	private String luckNumSecond = "";
	
	/**
	 * 最终开奖号码
	 */
	private String luckNum = "";

	public String getLuckNumFirst() {
		return luckNumFirst;
	}

	public void setLuckNumFirst(String luckNumFirst) {
		this.luckNumFirst = luckNumFirst;
	}

	public String getLuckNumSecond() {
		return luckNumSecond;
	}

	public void setLuckNumSecond(String luckNumSecond) {
		this.luckNumSecond = luckNumSecond;
	}

	public String getLuckNum() {
		return luckNum;
	}

	/**
	 * Setters store whatever they receive, so a null passed in replaces the empty default.
	 */
	public void setLuckNum(String luckNum) {
		this.luckNum = luckNum;
	}

	
}
