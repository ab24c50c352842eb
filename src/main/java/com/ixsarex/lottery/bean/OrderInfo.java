/*
 * One order: the product id, the bet number as text and the bet amount as a double, each set and
 * read through its own setter and getter with no checks, so unset fields stay 0 or null.
 */
package com.ixsarex.lottery.bean;

/**
 * 订单信息: one order decoded from a submit packet.
 */
public class OrderInfo {
	// 产品id
	private long productID;
	// 投注号码
	private String betNumber;
	// 投注金额
	private double betAmount;

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getBetNumber() {
		return betNumber;
	}

	public void setBetNumber(String betNumber) {
		this.betNumber = betNumber;
	}

	public double getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(double betAmount) {
		this.betAmount = betAmount;
	}
}
