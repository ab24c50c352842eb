/*
 * Wraps a red-packet search reply: a result code, a packet count and the list of RedPacketInfo
 * entries, with getters, setters and a toString.
 */
package com.ixsarex.lottery.bean;

import java.util.List;

public class SearchRedPacketResult {
	private int resultCode;
	/**
	 * The count is stored on its own and is not derived from the size of bonusIdList, so the two
	 * can differ.
	 */
	private int bonusPacketCount;
	private List<RedPacketInfo> bonusIdList;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getBonusPacketCount() {
		return bonusPacketCount;
	}

	public void setBonusPacketCount(int bonusPacketCount) {
		this.bonusPacketCount = bonusPacketCount;
	}

	public List<RedPacketInfo> getBonusIdList() {
		return bonusIdList;
	}

	public void setBonusIdList(List<RedPacketInfo> bonusIdList) {
		this.bonusIdList = bonusIdList;
	}

	@Override
	public String toString() {
		return "SearchRedPacketResult [resultCode=" + resultCode
				+ ", bonusPacketCount=" + bonusPacketCount + ", bonusIdList="
				+ bonusIdList + "]";
	}
}
