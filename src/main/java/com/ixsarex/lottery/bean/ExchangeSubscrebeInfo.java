/*
 * Carries one exchange entry's product and agent details, bet and draw numbers, per-note and
 * winning amounts, result code, prize level and period time as a mutable bean with no logic.
 * Whatever reads it decides how these values are shown; the class only stores them.
 */
package com.ixsarex.lottery.bean;

/**
 * 
 * 兑换信息
 *
 */

public class ExchangeSubscrebeInfo {
	/**
	 * 产品代码
	 */
	private String productCode;
	/**
	 * 代购号码
	 */
	private String agentedNumber;
	/**
	 * 代购备注
	 */
	private String agentedRemark;
	/**
	 * 订单单注金额
	 */
	private double singleNoteAmount;
	/**
	 * 单注中奖金额
	 */
	private double winningAmount;
	/**
	 * 投注数字
	 */
	private String betNumber;
	/**
	 * 开奖结果
	 */
	private int lotteryResult;
	/**
	 * 遗传规则确定后的开奖等次级(为2时不显示中奖信息)
	 */
	private int prizeNumLevel;
	/**
	 * 开奖号码
	 */
	private String luckNum;
	
	/**
	 * 产品期次时间
	 */
	private String periodsTime;

	public String getPeriodsTime() {
		return periodsTime;
	}

	public void setPeriodsTime(String periodsTime) {
		this.periodsTime = periodsTime;
	}

	/**
	 * Stored unchecked; per the field comment, level 2 means winning details are not displayed,
	 * which is left to the code that reads this value.
	 */
	public int getPrizeNumLevel() {
		return prizeNumLevel;
	}

	public void setPrizeNumLevel(int prizeNumLevel) {
		this.prizeNumLevel = prizeNumLevel;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getAgentedNumber() {
		return agentedNumber;
	}

	public void setAgentedNumber(String agentedNumber) {
		this.agentedNumber = agentedNumber;
	}

	public String getAgentedRemark() {
		return agentedRemark;
	}

	public void setAgentedRemark(String agentedRemark) {
		this.agentedRemark = agentedRemark;
	}

	/**
	 * An amount that is never set reads as 0.0 and cannot be told apart from a real zero amount.
	 */
	public double getSingleNoteAmount() {
		return singleNoteAmount;
	}

	public void setSingleNoteAmount(double singleNoteAmount) {
		this.singleNoteAmount = singleNoteAmount;
	}

	public double getWinningAmount() {
		return winningAmount;
	}

	public void setWinningAmount(double winningAmount) {
		this.winningAmount = winningAmount;
	}

	public String getBetNumber() {
		return betNumber;
	}

	public void setBetNumber(String betNumber) {
		this.betNumber = betNumber;
	}

	public String getLuckNum() {
		return luckNum;
	}

	public void setLuckNum(String luckNum) {
		this.luckNum = luckNum;
	}

	/**
	 * lotteryResult is a raw int with no constants here, so its meaning is defined entirely by the
	 * code that sets it.
	 */
	public int getLotteryResult() {
		return lotteryResult;
	}

	public void setLotteryResult(int lotteryResult) {
		this.lotteryResult = lotteryResult;
	}

	@Override
	public String toString() {
		// periodsTime is not printed, so two entries that differ only in period time log
		// identically.
		return "ExchangeSubscrebeInfo [productCode=" + productCode
				+ ", agentedNumber=" + agentedNumber + ", agentedRemark="
				+ agentedRemark + ", singleNoteAmount=" + singleNoteAmount
				+ ", winningAmount=" + winningAmount + ", betNumber="
				+ betNumber + ", lotteryResult=" + lotteryResult
				+ ", prizeNumLevel=" + prizeNumLevel + ", luckNum=" + luckNum
				+ "]";
	}
	
	
}
