package com.ixsarex.lottery.bean;

import java.util.List;

/**
 * 开奖结果, as the lottery_open service answers it in JSON: retCode 0 on success.
 */
public class SearchAwardResult {
	// 结果码
	private int retCode;
	// 开奖信息
	private ResponseInfoBean responseInfo;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public ResponseInfoBean getResponseInfo() {
		return responseInfo;
	}

	public static class ResponseInfoBean {
		// 期数
		private String periods;
		// 距下次查询的毫秒数, 0 when the draw is over
		private int nextMilliSeconds;
		// 已开出的号码, null when there is no result yet
		private List<OpenNumberInfoListBean> openNumberInfoList;

		public String getPeriods() {
			return periods;
		}

		public int getNextMilliSeconds() {
			return nextMilliSeconds;
		}

		public List<OpenNumberInfoListBean> getOpenNumberInfoList() {
			return openNumberInfoList;
		}

		public static class OpenNumberInfoListBean {
			// 开奖号码
			private String luckNumber;
			// 奖品名称
			private String productName;

			public String getLuckNumber() {
				return luckNumber;
			}

			public String getProductName() {
				return productName;
			}
		}
	}
}
