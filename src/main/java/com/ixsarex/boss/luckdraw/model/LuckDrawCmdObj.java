/*
 * Carries the state of one lucky draw command: who asks (session, customer, subscriber, phone,
 * user name), what is bought (lucky number, money, product, periods, rate) and its timing (request
 * time, validity window, draw time), plus a request transaction id, a lucky number subscriber id
 * and a second session id. Every field is reached only through its accessors except sessionId,
 * which is protected so subclasses can reach it directly. Times are held as long values, and no
 * method checks that validStartTime comes before validEndTime.
 */
package com.ixsarex.boss.luckdraw.model;

import java.io.Serializable;

public class LuckDrawCmdObj implements Serializable{

	/**
	 * 会话id
	 */
	protected String sessionId;
	
	/**
	 * 客户id
	 */
	private long custId;
	/**
	 * 用户id
	 */
	private long subsId;
	
	/**
	 * 手机号码
	 */
	private String telno;
	
	/**
	 *电话类型
	 */
	private int phoneType;
	
	/**
	 * 用户名（操作员或渠道名称）
	 */
	private String userName;
	/**
	 * 幸运号码
	 */
	private String luckNum;
	
	/**
	 * 购买费用
	 */
	private double money;
	
	/**
	 * 有效期
	 */
	private int addValidDay;
	
	/**
	 * 产品ID
	 */
	private long productId;
	
	/**
	 * 产品编码
	 */
	private String productCode;

	/**
	 * 第几期
	 */
	private String periods;
	
	/**
	 * 中奖规则
	 */
	private double rate;

	/**
	 * 客户请求时间
	 */
	private long requestTime;
	
	/**
	 * 有效时间开始
	 */
	private long validStartTime;
	/**
	 * 有效时间结束
	 */
	private long validEndTime;
	
	/**
	 * 开奖时间
	 */
	private long lotterTime;
	
	/**
	 * reqTransId, luckNumberSubsId and bossSessionId have no doc comments; the two longs read 0
	 * and the String reads null until set.
	 */
	private long reqTransId;
	
	private long luckNumberSubsId;
	
	private String bossSessionId;
	
	/**
	 * Appends getClass(), hashCode() and super.toString(); the class extends Object and overrides
	 * neither hashCode nor equals, so the output carries the identity hash twice, once in decimal
	 * and once in hex after the class name, and it differs between two objects with equal fields.
	 * lotterTime is not included.
	 */
	public String toString() {
		return "LuckDrawCmdObj [sessionId=" + sessionId + ", custId=" + custId
				+ ", subsId=" + subsId + ", telno=" + telno + ", phoneType="
				+ phoneType + ", userName=" + userName + ", luckNum=" + luckNum
				+ ", money=" + money + ", addValidDay=" + addValidDay
				+ ", productId=" + productId + ", productCode=" + productCode
				+ ", periods=" + periods + ", rate=" + rate + ", requestTime="
				+ requestTime + ", validStartTime=" + validStartTime
				+ ", validEndTime=" + validEndTime + ", reqTransId="
				+ reqTransId + ", luckNumberSubsId=" + luckNumberSubsId
				+ ", bossSessionId=" + bossSessionId + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Subclasses can also write sessionId directly because the field is protected, bypassing this
	 * setter.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public long getCustId() {
		return custId;
	}

	public void setCustId(long custId) {
		this.custId = custId;
	}

	public long getSubsId() {
		return subsId;
	}

	public void setSubsId(long subsId) {
		this.subsId = subsId;
	}

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}


	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public int getAddValidDay() {
		return addValidDay;
	}

	public void setAddValidDay(int addValidDay) {
		this.addValidDay = addValidDay;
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

	public String getPeriods() {
		return periods;
	}

	public void setPeriods(String periods) {
		this.periods = periods;
	}

	/**
	 * rate is a double and is stored without any range check.
	 */
	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public long getValidStartTime() {
		return validStartTime;
	}

	public void setValidStartTime(long validStartTime) {
		this.validStartTime = validStartTime;
	}

	public long getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(long validEndTime) {
		this.validEndTime = validEndTime;
	}

	public long getReqTransId() {
		return reqTransId;
	}

	public void setReqTransId(long reqTransId) {
		this.reqTransId = reqTransId;
	}

	public long getLuckNumberSubsId() {
		return luckNumberSubsId;
	}

	public void setLuckNumberSubsId(long luckNumberSubsId) {
		this.luckNumberSubsId = luckNumberSubsId;
	}

	public String getBossSessionId() {
		return bossSessionId;
	}

	public void setBossSessionId(String bossSessionId) {
		this.bossSessionId = bossSessionId;
	}

	/**
	 * The lotterTime accessors sit after all the others; the value is stored as a long and is
	 * absent from the toString output.
	 */
	public long getLotterTime() {
		return lotterTime;
	}

	public void setLotterTime(long lotterTime) {
		this.lotterTime = lotterTime;
	}
	


}
