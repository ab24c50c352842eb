/*
 * Dividend query result: retCode tells the outcome, retMsg holds the message and responseInfo the
 * list of records; retMsg can only be set here, and responseInfo stays null until setResponseInfo
 * is called.
 */
package com.ixsarex.lottery.bean;

import java.util.List;

/**
 * 分红查询结果: retCode 0 on success, 10502 when no commission applies.
 */
public class ParseDividendPresentInfo {
	// 结果码
	private int retCode;
	// 结果信息
	private String retMsg;
	// 分红记录
	private List<DividendPresentInfo> responseInfo;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public List<DividendPresentInfo> getResponseInfo() {
		return responseInfo;
	}

	public void setResponseInfo(List<DividendPresentInfo> responseInfo) {
		this.responseInfo = responseInfo;
	}
}
