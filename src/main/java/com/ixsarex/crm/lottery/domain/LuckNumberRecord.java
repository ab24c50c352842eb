/*
 * Stores one draw for one product and period: the betting window, the winning number and its
 * source, the open status, the prize level, the random code and amount, the operator who entered
 * it, and timestamps. Every member except toString just stores or returns one field, and nothing
 * checks that dates are in order or that values agree with each other. An order id ties one
 * winning record to this row.
 */
package com.ixsarex.crm.lottery.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with a fixed id. Fields missing from an older stream deserialize as null or 0, so
 * lotteryOpenStatus does not get its initial 0 in that case.
 */
public class LuckNumberRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	// 主键id
	private Long id;
	// 期号
	private String periods;
	// 投注开始时间
	private Date betStartime;
	// 投注结束时间
	private Date betEndtime;
	// 抽奖产品编号
	private Long productId;
	// 抽奖产品名称
	private String productName;
	// 抽奖产品倍数
	private Double rewardMultiple;
	// 抽奖产品
	private String productJson;
	/**
	 * Kept apart from publicTime, betStartime and betEndtime. Nothing here requires any order
	 * between these dates.
	 */
	private Date lotteryOpenTime;
	// 中奖号码
	private String luckNumber;
	// 操作员名称
	private String operatorName;
	// 操作员电话号码
	private String operatorTeleno;
	// 创建时间
	private Date createTime;
	// 更新时间
	private Date updateTime;
	// 中奖号码来源
	private String luckNumberSource;
	// 开奖状态
	private Integer lotteryOpenStatus = 0;
	// 公布时间
	private Date publicTime;
	// 某条中奖记录通过此流水号关联下
	private String orderId;
	// 彩种id
	private Integer lotteryType;
	// 奖级
	private Integer prizeNumLevel;
	// 中奖随机数
	private Integer prizeNumCode;
	// 中奖金额
	private double winAmount;
	/**
	 * Boxed, so it may be null; callers that unbox it must check for null first.
	 */
	public Integer getLotteryType() {
		return lotteryType;
	}

	public void setLotteryType(Integer lotteryType) {
		this.lotteryType = lotteryType;
	}

	/**
	 * Stays null until a value is assigned.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPeriods() {
		return periods;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	/**
	 * The accessor names give bean properties "betStartime" and "betEndtime", spelled as they
	 * stand. Mappers that bind by property name must use these exact spellings.
	 */
	public Date getBetStartime() {
		return betStartime;
	}

	public void setBetStartime(Date betStartime) {
		this.betStartime = betStartime;
	}

	public Date getBetEndtime() {
		return betEndtime;
	}

	public void setBetEndtime(Date betEndtime) {
		this.betEndtime = betEndtime;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	/**
	 * Boxed Double, null when unset, unlike the primitive winAmount.
	 */
	public Double getRewardMultiple() {
		return rewardMultiple;
	}

	public void setRewardMultiple(Double rewardMultiple) {
		this.rewardMultiple = rewardMultiple;
	}

	/**
	 * Holds the product description as a raw string; it is never parsed or checked here.
	 */
	public String getProductJson() {
		return productJson;
	}

	public void setProductJson(String productJson) {
		this.productJson = productJson;
	}

	public Date getLotteryOpenTime() {
		return lotteryOpenTime;
	}

	public void setLotteryOpenTime(Date lotteryOpenTime) {
		this.lotteryOpenTime = lotteryOpenTime;
	}

	public String getLuckNumber() {
		return luckNumber;
	}

	public void setLuckNumber(String luckNumber) {
		this.luckNumber = luckNumber;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getLuckNumberSource() {
		return luckNumberSource;
	}

	public void setLuckNumberSource(String luckNumberSource) {
		this.luckNumberSource = luckNumberSource;
	}

	/**
	 * New instances start at 0, but the boxed type lets a setter store null.
	 */
	public Integer getLotteryOpenStatus() {
		return lotteryOpenStatus;
	}

	public void setLotteryOpenStatus(Integer lotteryOpenStatus) {
		this.lotteryOpenStatus = lotteryOpenStatus;
	}

	public Date getPublicTime() {
		return publicTime;
	}

	public void setPublicTime(Date publicTime) {
		this.publicTime = publicTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Integer here but int in LotteryRecord. Passing a null from here to
	 * LotteryRecord.setPrizeNumLevel throws NullPointerException on unboxing.
	 */
	public Integer getPrizeNumLevel() {
		return prizeNumLevel;
	}

	public void setPrizeNumLevel(Integer prizeNumLevel) {
		this.prizeNumLevel = prizeNumLevel;
	}

	public Integer getPrizeNumCode() {
		return prizeNumCode;
	}

	public void setPrizeNumCode(Integer prizeNumCode) {
		this.prizeNumCode = prizeNumCode;
	}

	/**
	 * Primitive double, so an unset amount reads 0.0 and cannot be told apart from a real zero.
	 */
	public double getWinAmount() {
		return winAmount;
	}

	public void setWinAmount(double winAmount) {
		this.winAmount = winAmount;
	}

	/**
	 * Appends all 22 fields in declaration order. Nulls print as "null", and winAmount always
	 * prints as a number such as "0.0".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LuckNumberRecord [id=").append(id)
				.append(", periods=").append(periods)
				.append(", betStartime=").append(betStartime)
				.append(", betEndtime=").append(betEndtime)
				.append(", productId=").append(productId)
				.append(", productName=").append(productName)
				.append(", rewardMultiple=").append(rewardMultiple)
				.append(", productJson=").append(productJson)
				.append(", lotteryOpenTime=").append(lotteryOpenTime)
				.append(", luckNumber=").append(luckNumber)
				.append(", operatorName=").append(operatorName)
				.append(", operatorTeleno=").append(operatorTeleno)
				.append(", createTime=").append(createTime)
				.append(", updateTime=").append(updateTime)
				.append(", luckNumberSource=").append(luckNumberSource)
				.append(", lotteryOpenStatus=").append(lotteryOpenStatus)
				.append(", publicTime=").append(publicTime)
				.append(", orderId=").append(orderId)
				.append(", lotteryType=").append(lotteryType)
				.append(", prizeNumLevel=").append(prizeNumLevel)
				.append(", prizeNumCode=").append(prizeNumCode)
				.append(", winAmount=").append(winAmount).append("]");
		return builder.toString();
	}

	
	
}
