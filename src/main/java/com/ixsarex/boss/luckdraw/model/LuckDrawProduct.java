/*
 * Describes one lucky draw product: its identity and type, period unit and count, base, stop and
 * end times, price and validity, draw rate, descriptions, enable flag, lucky number length bounds,
 * money bounds, discounts, deduction multiple, draw mode, commission and next draw window. Almost
 * every member is a plain accessor; setProductEndTime is the one method with logic, right padding
 * its input with zeros to at least 14 characters before storing it.
 */
package com.ixsarex.boss.luckdraw.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A new product starts with productType 1, periodUnit UNIT_DAY, periodUnitNum 1, stopTime 1800,
 * price 0.01 and enable 1; every other numeric field starts at 0, and the Strings and Dates start
 * at null.
 */
public class LuckDrawProduct implements  Serializable{
	/**
	 * 周期单位 天
	 */
	public static final int UNIT_DAY = 1;
	/**
	 * 周期单位 月
	 */
	public static final int UNIT_MONTH = 2;
	
	
	/**
	 * 幸运号码产品ID
	 */
	private long productId;

	/**
	 * 产品编码
	 */

	private String productCode;
	/**
	 * 产品类别
	 * 
	 * <PRE>
	 * 0： 免费彩铃类产品；
	 * 1： 幸运号码类产品；
	 * 2： 座机类产品;
	 * 3：宽频类（ADSL)产品
	 * 4：固话+充值卡
	 * </PRE>
	 */

	private int productType = 1;
	/**
	 * 周期单位
	 */
	private int periodUnit = UNIT_DAY;

	/**
	 * 周期单位数
	 */
	private int periodUnitNum = 1;

	/**
	 * 归集基准时间

	 */
	private long baseTime;
	/**
	 * 结算时间
	 */
	private long stopTime = 1800;
	/**
	 * 开奖截止时间
	 */
	private long ProductEndTime;
	/**
	 * 价格
	 */
	private double price = 0.01;

	/**
	 * 有效期限
	 * 
	 */
	private double validPeriod;
	/**
	 * 开奖规则
	 */
	private double rate;
	
	/**
	 * 产品描述
	 */
	private String productDesc;
	/**
	 * 玩法描述
	 */
	private String luckDrawDesc;
	/**
	 * 产品详细信息
	 */
	private String detail;
	
	/**
	 * 开启状态
	 */
	private int enable = 1;
	
	
	/**
	 * 幸运号码范围下限
	 */
	private int minLuckNumLen;
	
	/**
	 * 幸运号码范围上限
	 */
	private int maxLuckNumLen;
	
	
	/**
	 * 售卖金额下限
	 */
	private double minMoney;
	
	/**
	 * 售卖金额上限
	 */
	private double maxMoney;
	
	/**
	 * 资源模型产品ID
	 */
	private long resTmplProductId;
	
		/**
	 * 幸运号码打折
	 */
	private double luckDrawDiscount;
	
	/**
	 * 免费资源打折
	 */
	private double freeResDiscount;
	
	/**
	 * 扣除倍数
	 */
	private int deductBetCount;
	
	/**
	 * 开奖方式:1直接开奖2选号开奖
	 */
	private int openDrawType;
	
	/**
	 * 返利比率
	 */
	private int commissionRatio;
	
	/**
	 * 开奖间隔
	 */
	private long lotteryTime;
	
	/**
	 * 下次开奖开始时间
	 */
	private Date nextStartTime;
	
	/**
	 * 下次开奖结束时间
	 */
	private Date nextStopTime;
	
	/**
	 * Prints most fields but leaves out periodUnit, periodUnitNum, ProductEndTime, productDesc,
	 * luckDrawDesc and detail.
	 */
	public String toString() {
		return "LuckDrawProduct [productId=" + productId + ", productCode="
				+ productCode + ", productType=" + productType + ", baseTime="
				+ baseTime + ", stopTime=" + stopTime + ", price=" + price
				+ ", validPeriod=" + validPeriod + ", enable=" + enable
				+ ", rate=" + rate  
				+ ", minLuckNumLen=" + minLuckNumLen + ", maxLuckNumLen="
				+ maxLuckNumLen + ", minMoney=" + minMoney + ", maxMoney="
				+ maxMoney + ", resTmplProductId=" + resTmplProductId
				+ ", luckDrawDiscount=" + luckDrawDiscount
				+ ", freeResDiscount=" + freeResDiscount + ", deductBetCount="
				+ deductBetCount + ", openDrawType=" + openDrawType
				+ ", commissionRatio=" + commissionRatio + ", lotteryTime="
				+ lotteryTime + ", nextStartTime=" + nextStartTime
				+ ", nextStopTime=" + nextStopTime + "]";
	}
	public long getProductId() {
		return productId;
	}
	public void setProductId(long productId) {
		this.productId = productId;
	}
	
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public int getPeriodUnit() {
		return periodUnit;
	}
	/**
	 * Accepts any int; only UNIT_DAY and UNIT_MONTH are named as constants.
	 */
	public void setPeriodUnit(int periodUnit) {
		this.periodUnit = periodUnit;
	}
	public int getPeriodUnitNum() {
		return periodUnitNum;
	}
	public void setPeriodUnitNum(int periodUnitNum) {
		this.periodUnitNum = periodUnitNum;
	}
	public long getBaseTime() {
		return baseTime;
	}
	public void setBaseTime(long baseTime) {
		this.baseTime = baseTime;
	}
	
	public long getStopTime() {
		return stopTime;
	}
	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getValidPeriod() {
		return validPeriod;
	}
	/**
	 * validPeriod is a double and accepts fractional values.
	 */
	public void setValidPeriod(double validPeriod) {
		this.validPeriod = validPeriod;
	}

	
    public double getMinMoney() {
		return minMoney;
	}
	public void setMinMoney(double minMoney) {
		this.minMoney = minMoney;
	}
	public double getMaxMoney() {
		return maxMoney;
	}
	public void setMaxMoney(double maxMoney) {
		this.maxMoney = maxMoney;
	}
	public long getResTmplProductId() {
		return resTmplProductId;
	}
	public void setResTmplProductId(long resTmplProductId) {
		this.resTmplProductId = resTmplProductId;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public int getEnable() {
		return enable;
	}
	public void setEnable(int enable) {
		this.enable = enable;
	}

	/**
	 * Returns the padded value written by setProductEndTime, not necessarily the number that was
	 * passed in.
	 */
	public long getProductEndTime() {
		return ProductEndTime;
	}
	/**
	 * Zeros are appended up to 14 digits. A 12-digit value such as 123456789012 gets "00" appended
	 * and becomes 12345678901200.
	 */
	public void setProductEndTime(long productEndTime) {
		// 不足14位时在末尾补0
		String endTime = productEndTime+"";
		// The length is taken from the decimal text, so a minus sign counts: -5 has length 2, gets
		// twelve zeros and becomes -5000000000000.
		int endTimeLength = endTime.length();
		// Values of 14 or more characters are kept as they are. For 12345678 the length is 8,
		// substring(8) supplies six zeros, and the result is 12345678000000. Zero becomes fourteen
		// zeros, which parses back to 0.
		if(endTimeLength<14)
			endTime = endTime +"00000000000000".substring(endTimeLength);
		// Padding yields at most 14 characters, and an unpadded long already fits, so Long.valueOf
		// cannot fail here; the result is unboxed into the long field.
		ProductEndTime = Long.valueOf(endTime);
	}
	public String getProductDesc() {
		return productDesc;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	public String getLuckDrawDesc() {
		return luckDrawDesc;
	}
	public void setLuckDrawDesc(String luckDrawDesc) {
		this.luckDrawDesc = luckDrawDesc;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	public int getMinLuckNumLen() {
		return minLuckNumLen;
	}
	public void setMinLuckNumLen(int minLuckNumLen) {
		this.minLuckNumLen = minLuckNumLen;
	}
	public int getMaxLuckNumLen() {
		return maxLuckNumLen;
	}
	public void setMaxLuckNumLen(int maxLuckNumLen) {
		this.maxLuckNumLen = maxLuckNumLen;
	}
	public double getLuckDrawDiscount() {
		return luckDrawDiscount;
	}
	/**
	 * The discounts are doubles and are stored without range checks.
	 */
	public void setLuckDrawDiscount(double luckDrawDiscount) {
		this.luckDrawDiscount = luckDrawDiscount;
	}
	public int getDeductBetCount() {
		return deductBetCount;
	}
	public void setDeductBetCount(int deductBetCount) {
		this.deductBetCount = deductBetCount;
	}
	public double getFreeResDiscount() {
		return freeResDiscount;
	}
	public void setFreeResDiscount(double freeResDiscount) {
		this.freeResDiscount = freeResDiscount;
	}
	public int getOpenDrawType() {
		return openDrawType;
	}
	public void setOpenDrawType(int openDrawType) {
		this.openDrawType = openDrawType;
	}
	public int getCommissionRatio() {
		return commissionRatio;
	}
	/**
	 * commissionRatio is an int, unlike the double discounts.
	 */
	public void setCommissionRatio(int commissionRatio) {
		this.commissionRatio = commissionRatio;
	}
	public long getLotteryTime() {
		return lotteryTime;
	}
	/**
	 * lotteryTime is a long, and this class does not fix its unit.
	 */
	public void setLotteryTime(long lotteryTime) {
		this.lotteryTime = lotteryTime;
	}
	public Date getNextStartTime() {
		return nextStartTime;
	}
	/**
	 * Both next draw Dates are stored and returned by reference, so mutating a returned Date
	 * changes this product.
	 */
	public void setNextStartTime(Date nextStartTime) {
		this.nextStartTime = nextStartTime;
	}
	public Date getNextStopTime() {
		return nextStopTime;
	}
	public void setNextStopTime(Date nextStopTime) {
		this.nextStopTime = nextStopTime;
	}



}
