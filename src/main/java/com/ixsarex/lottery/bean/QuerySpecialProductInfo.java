/*
 * Describes one product's settings: period and timing (base time, lottery time, next start and
 * stop, product end and stop times), discounts and commission, lucky-number length bounds, money
 * bounds, price, rate, product identifiers and type. It is a passive bean with a getter and setter
 * for every field and a toString that lists them all. No field is checked against another, so
 * minimum and maximum pairs or start and stop times can be stored in any order.
 */
package com.ixsarex.lottery.bean;

import java.util.Date;

public class QuerySpecialProductInfo {
	private String period;
	/**
	 * Date fields default to null and the getters return the stored reference itself, so toString
	 * prints "null" for any time not set and a caller that mutates a returned Date alters this
	 * bean.
	 */
	private Date baseTimeData;
	/**
	 * Ratios, discounts, price and rate are whole ints stored exactly as set, with no scaling or
	 * unit conversion in this class.
	 */
	private int commissionRatio;
	private int deductBetCount;
	private String detail;
	/**
	 * An int rather than a boolean, so any integer can be stored; nothing here limits it to two
	 * values.
	 */
	private int enable;
	private int freeResDiscount;
	private Date lotteryTime;
	private String luckDrawDesc;
	private int luckDrawDiscount;
	/**
	 * The lucky-number length bounds are independent ints with no check that minLuckNumLen is at
	 * most maxLuckNumLen; the same holds for minMoney and maxMoney.
	 */
	private int maxLuckNumLen;
	private int maxMoney;
	private int minLuckNumLen;
	private int minMoney;
	/**
	 * nextStartTime and nextStopTime are stored separately, and setting one does not move the
	 * other.
	 */
	private Date nextStartTime;
	private Date nextStopTime;
	private int openDrawType;
	private int periodUnit;
	private int periodUnitNum;
	private int price;
	private String productCode;
	private String productDesc;
	private Date productEndTime;
	/**
	 * A String here, unlike the long productID in OnlineSubscribeInfo and the int productId in
	 * QuerySpecialParseInfo.
	 */
	private String productId;
	private int productType;
	private int rate;
	/**
	 * Another product id held as a String beside productId and productCode; the class keeps all
	 * three without linking them.
	 */
	private String resTmplProductId;
	private Date stopTime;
	private int validPeriod;
	
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public Date getBaseTimeData() {
		return baseTimeData;
	}
	public void setBaseTimeData(Date baseTimeData) {
		this.baseTimeData = baseTimeData;
	}
	public int getCommissionRatio() {
		return commissionRatio;
	}
	public void setCommissionRatio(int commissionRatio) {
		this.commissionRatio = commissionRatio;
	}
	public int getDeductBetCount() {
		return deductBetCount;
	}
	public void setDeductBetCount(int deductBetCount) {
		this.deductBetCount = deductBetCount;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public int getEnable() {
		return enable;
	}
	public void setEnable(int enable) {
		this.enable = enable;
	}
	public int getFreeResDiscount() {
		return freeResDiscount;
	}
	public void setFreeResDiscount(int freeResDiscount) {
		this.freeResDiscount = freeResDiscount;
	}
	public Date getLotteryTime() {
		return lotteryTime;
	}
	public void setLotteryTime(Date lotteryTime) {
		this.lotteryTime = lotteryTime;
	}
	public String getLuckDrawDesc() {
		return luckDrawDesc;
	}
	public void setLuckDrawDesc(String luckDrawDesc) {
		this.luckDrawDesc = luckDrawDesc;
	}
	public int getLuckDrawDiscount() {
		return luckDrawDiscount;
	}
	public void setLuckDrawDiscount(int luckDrawDiscount) {
		this.luckDrawDiscount = luckDrawDiscount;
	}
	public int getMaxLuckNumLen() {
		return maxLuckNumLen;
	}
	public void setMaxLuckNumLen(int maxLuckNumLen) {
		this.maxLuckNumLen = maxLuckNumLen;
	}
	public int getMaxMoney() {
		return maxMoney;
	}
	public void setMaxMoney(int maxMoney) {
		this.maxMoney = maxMoney;
	}
	public int getMinLuckNumLen() {
		return minLuckNumLen;
	}
	public void setMinLuckNumLen(int minLuckNumLen) {
		this.minLuckNumLen = minLuckNumLen;
	}
	public int getMinMoney() {
		return minMoney;
	}
	public void setMinMoney(int minMoney) {
		this.minMoney = minMoney;
	}
	public Date getNextStartTime() {
		return nextStartTime;
	}
	public void setNextStartTime(Date nextStartTime) {
		this.nextStartTime = nextStartTime;
	}
	public Date getNextStopTime() {
		return nextStopTime;
	}
	public void setNextStopTime(Date nextStopTime) {
		this.nextStopTime = nextStopTime;
	}
	public int getOpenDrawType() {
		return openDrawType;
	}
	public void setOpenDrawType(int openDrawType) {
		this.openDrawType = openDrawType;
	}
	public int getPeriodUnit() {
		return periodUnit;
	}
	public void setPeriodUnit(int periodUnit) {
		this.periodUnit = periodUnit;
	}
	public int getPeriodUnitNum() {
		return periodUnitNum;
	}
	public void setPeriodUnitNum(int periodUnitNum) {
		this.periodUnitNum = periodUnitNum;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductDesc() {
		return productDesc;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	public Date getProductEndTime() {
		return productEndTime;
	}
	public void setProductEndTime(Date productEndTime) {
		this.productEndTime = productEndTime;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public String getResTmplProductId() {
		return resTmplProductId;
	}
	public void setResTmplProductId(String resTmplProductId) {
		this.resTmplProductId = resTmplProductId;
	}
	public Date getStopTime() {
		return stopTime;
	}
	public void setStopTime(Date stopTime) {
		this.stopTime = stopTime;
	}
	public int getValidPeriod() {
		return validPeriod;
	}
	public void setValidPeriod(int validPeriod) {
		this.validPeriod = validPeriod;
	}
	@Override
	public String toString() {
		// Lists every field in declaration order, with Dates printed through Date.toString and
		// unset Strings and Dates as "null", so a fresh instance begins "QuerySpecialProductInfo
		// [period=null, baseTimeData=null, commissionRatio=0".
		return "QuerySpecialProductInfo [period=" + period + ", baseTimeData="
				+ baseTimeData + ", commissionRatio=" + commissionRatio
				+ ", deductBetCount=" + deductBetCount + ", detail=" + detail
				+ ", enable=" + enable + ", freeResDiscount=" + freeResDiscount
				+ ", lotteryTime=" + lotteryTime + ", luckDrawDesc="
				+ luckDrawDesc + ", luckDrawDiscount=" + luckDrawDiscount
				+ ", maxLuckNumLen=" + maxLuckNumLen + ", maxMoney=" + maxMoney
				+ ", minLuckNumLen=" + minLuckNumLen + ", minMoney=" + minMoney
				+ ", nextStartTime=" + nextStartTime + ", nextStopTime="
				+ nextStopTime + ", openDrawType=" + openDrawType
				+ ", periodUnit=" + periodUnit + ", periodUnitNum="
				+ periodUnitNum + ", price=" + price + ", productCode="
				+ productCode + ", productDesc=" + productDesc
				+ ", productEndTime=" + productEndTime + ", productId="
				+ productId + ", productType=" + productType + ", rate=" + rate
				+ ", resTmplProductId=" + resTmplProductId + ", stopTime="
				+ stopTime + ", validPeriod=" + validPeriod + "]";
	}
}
