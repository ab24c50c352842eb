package com.ixsarex.lottery.bean;

/**
 * 开奖期数. productCode is "88888" for the special (moto) draw and "" for normal periods; two
 * entries are equal when their product code and period are.
 */
public class AnnouncePeriodsInfo {
	// 产品编码
	private String productCode = "";
	// 期数
	private String periods = "";
	// 是否显示正在开奖页面
	private boolean showAwardPage;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getPeriods() {
		return periods;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	public boolean isShowAwardPage() {
		return showAwardPage;
	}

	public void setShowAwardPage(boolean showAwardPage) {
		this.showAwardPage = showAwardPage;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AnnouncePeriodsInfo)) {
			return false;
		}
		AnnouncePeriodsInfo other = (AnnouncePeriodsInfo) o;
		return String.valueOf(productCode).equals(String.valueOf(other.productCode))
				&& String.valueOf(periods).equals(String.valueOf(other.periods));
	}

	@Override
	public int hashCode() {
		return String.valueOf(productCode).hashCode() * 31 + String.valueOf(periods).hashCode();
	}
}
