/*
 * Holds one parsed record as plain getter and setter fields: bet window, draw open status and
 * time, lucky number and its source, operator, order, periods, prize code and level, product,
 * reward multiple and win amount. It defines no equals, hashCode or toString, so two instances
 * compare equal only when they are the same object, and printing one shows only Object's default
 * form.
 */
package com.ixsarex.lottery.bean;

import java.util.Date;

public class QuerySpecialParseInfo {
	/**
	 * Date fields stay null until set, and the getters and setters pass the mutable Date reference
	 * through unchanged, so a caller that modifies a returned Date changes this record too.
	 */
	private Date betEndtime;
	private Date betStartime;
	private Date createTime;
	/**
	 * Numeric fields are primitive ints that default to 0, so a value that was never set cannot be
	 * told apart from a real 0.
	 */
	private int id;
	private int lotteryOpenStatus;
	private Date lotteryOpenTime;
	private int lotteryType;
	/**
	 * Held as a String, so any leading zeros or separators in the lucky number survive exactly as
	 * given.
	 */
	private String luckNumber;
	private String luckNumberSource;
	private String operatorName;
	private String operatorTeleno;
	private String orderId;
	private String periods;
	private int prizeNumCode;
	private int prizeNumLevel;
	/**
	 * productId is an int here but a String in QuerySpecialProductInfo, so matching the two needs
	 * a conversion.
	 */
	private int productId;
	/**
	 * Kept as raw text; nothing in this class parses it.
	 */
	private String productJson;
	private String productName;
	private Date publicTime;
	private int rewardMultiple;
	private Date updateTime;
	/**
	 * An int, so win amounts with a fractional part cannot be held here, unlike payment in
	 * OnlineSubscribeInfo, which is a double.
	 */
	private int winAmount;
	
	
	
	public Date getBetEndtime() {
		return betEndtime;
	}
	public void setBetEndtime(Date betEndtime) {
		this.betEndtime = betEndtime;
	}
	public Date getBetStartime() {
		return betStartime;
	}
	public void setBetStartime(Date betStartime) {
		this.betStartime = betStartime;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLotteryOpenStatus() {
		return lotteryOpenStatus;
	}
	public void setLotteryOpenStatus(int lotteryOpenStatus) {
		this.lotteryOpenStatus = lotteryOpenStatus;
	}
	public Date getLotteryOpenTime() {
		return lotteryOpenTime;
	}
	public void setLotteryOpenTime(Date lotteryOpenTime) {
		this.lotteryOpenTime = lotteryOpenTime;
	}
	public int getLotteryType() {
		return lotteryType;
	}
	public void setLotteryType(int lotteryType) {
		this.lotteryType = lotteryType;
	}
	public String getLuckNumber() {
		return luckNumber;
	}
	public void setLuckNumber(String luckNumber) {
		this.luckNumber = luckNumber;
	}
	public String getLuckNumberSource() {
		return luckNumberSource;
	}
	public void setLuckNumberSource(String luckNumberSource) {
		this.luckNumberSource = luckNumberSource;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getOperatorTeleno() {
		return operatorTeleno;
	}
	public void setOperatorTeleno(String operatorTeleno) {
		this.operatorTeleno = operatorTeleno;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	public int getPrizeNumCode() {
		return prizeNumCode;
	}
	public void setPrizeNumCode(int prizeNumCode) {
		this.prizeNumCode = prizeNumCode;
	}
	public int getPrizeNumLevel() {
		return prizeNumLevel;
	}
	public void setPrizeNumLevel(int prizeNumLevel) {
		this.prizeNumLevel = prizeNumLevel;
	}
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	public String getProductJson() {
		return productJson;
	}
	public void setProductJson(String productJson) {
		this.productJson = productJson;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public Date getPublicTime() {
		return publicTime;
	}
	public void setPublicTime(Date publicTime) {
		this.publicTime = publicTime;
	}
	public int getRewardMultiple() {
		return rewardMultiple;
	}
	public void setRewardMultiple(int rewardMultiple) {
		this.rewardMultiple = rewardMultiple;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public int getWinAmount() {
		return winAmount;
	}
	public void setWinAmount(int winAmount) {
		this.winAmount = winAmount;
	}
}
