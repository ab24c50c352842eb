package com.ixsarex.lottery.bean;

/**
 * 一次HTTP请求的结果: resultCode is one of ExcuteHttpRequestUtil's RESULT_CODE_* values, and
 * resultMsg holds the response body (set on HTTP 200 only).
 */
public class CommonResult {
	// 结果码
	private int resultCode;
	// 返回内容
	private String resultMsg;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	@Override
	public String toString() {
		return "CommonResult [resultCode=" + resultCode + ", resultMsg=" + resultMsg + "]";
	}
}
