/*
 * Extends the free resource subscription request with lucky draw fields: a lucky number, a money
 * amount, a request mode, product codes, an agent number and remark, a sequence code, periods and
 * a product subtype. The request mode selects the path a caller takes, and isComplexReqType reads
 * it so callers can tell a combined multi product request from an ordinary one.
 */
package com.ixsarex.boss.luckdraw.model;

import com.ixsarex.boss.subscribe.model.FreeResSubscribeReq;

/**
 * 免费资源类型产品订购请求参数
 */
public class FreeResSubscribeReqLuckdraw extends FreeResSubscribeReq {
	/**
	 * 幸运号码
	 */
	private String luckNum;

	/**
	 * 充值RMB
	 */
	private double money;

	/**
	 * 0-普通(包含幸运号码/玩法)，1-组合产品(幸运号码多玩法组合产品)
	 */
	private int luckDrawReqType = 0;

	/**
	 * 订购产品编码(组合请求时并且1或多个玩法)
	 */
	private String productCodes;

	/**
	 *代理商手机号码
	 */
	private String agentedNumber;

	/**
	 * 代理商号码备注
	 */
	private String agentedRemark;
	
	/**
	 * 序列号
	 */
	private String sequenceCode;

	/**
	 * 购买期数
	 */
	private String periods;
	
	/**
	 * 产品类型1:幸运号码2:玩法
	 */
	private int productSubType ;
	

	/**
	 * True only when luckDrawReqType is exactly 1; the default 0 and any other value, for example
	 * 2, give false.
	 */
	public boolean isComplexReqType() {
		return luckDrawReqType == 1;
	}

	/**
	 * Builds the text from this subclass's fields only; fields inherited from FreeResSubscribeReq
	 * are not appended because super.toString is never called.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FreeResSubscribeReqLuckdraw [luckNum=").append(luckNum).append(", money=").append(money).append(", luckDrawReqType=").append(luckDrawReqType).append(", productCodes=").append(productCodes).append(", agentedNumber=").append(agentedNumber).append(", agentedRemark=").append(agentedRemark).append(", sequenceCode=").append(sequenceCode).append(", periods=").append(periods).append(", productSubType=").append(productSubType).append("]");
		return builder.toString();
	}

	public String getLuckNum() {
		return luckNum;
	}

	public void setLuckNum(String luckNum) {
		this.luckNum = luckNum;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getLuckDrawReqType() {
		return luckDrawReqType;
	}

	public void setLuckDrawReqType(int luckDrawReqType) {
		this.luckDrawReqType = luckDrawReqType;
	}

	public String getProductCodes() {
		return productCodes;
	}

	public void setProductCodes(String productCodes) {
		this.productCodes = productCodes;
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

	public String getSequenceCode() {
		return sequenceCode;
	}

	public void setSequenceCode(String sequenceCode) {
		this.sequenceCode = sequenceCode;
	}

	public String getPeriods() {
		return periods;
	}

	/**
	 * Periods is kept as a String, so no numeric check happens here.
	 */
	public void setPeriods(String periods) {
		this.periods = periods;
	}

	public int getProductSubType() {
		return productSubType;
	}

	/**
	 * productSubType has no initialiser and reads 0 until set, a value that matches neither 1 nor
	 * 2.
	 */
	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}
	
}
