/*
 * Period query result: resultCode and resultMessage describe the outcome and periodsList holds the
 * periods. Its AnnouncePeriodsInfo entries compare equal by product code and period only, so
 * contains or indexOf on this list ignores showAwardPage.
 */
package com.ixsarex.lottery.bean;

import java.util.List;

/**
 * 查询期数结果: resultCode 0 on success, or one of KhmerLotteryErroCode's codes.
 */
public class QueryLuckDrawRecordsResult {
	// 结果码
	private int resultCode;
	// 结果信息
	private String resultMessage;
	// 期数列表
	private List<AnnouncePeriodsInfo> periodsList;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public List<AnnouncePeriodsInfo> getPeriodsList() {
		return periodsList;
	}

	public void setPeriodsList(List<AnnouncePeriodsInfo> periodsList) {
		this.periodsList = periodsList;
	}
}
