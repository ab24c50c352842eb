/*
 * Carries the parameters of one account charge request: session, account type, subscriber,
 * product, bill item, times, amount and text fields, plus a request type chosen from four integer
 * codes. It is a plain Serializable bean in which every field is set and read through its own
 * accessor, nothing is validated, and the only method that reads several fields is toString.
 */
package com.ixsarex.boss.luckdraw.model;

import java.io.Serializable;

public class AcctPrepareCharge implements Serializable {
	
	/**
	 * Request type codes run 0 to 3, from cancel through confirm and prepare charge to direct
	 * charge; a new object starts at code 2 because reqType is initialised to
	 * REQ_TYPE_PREPARE_CHARGE.
	 */
	public static final int REQ_TYPE_PREPARE_CHARGE_CANCEL = 0; 	//准确充值取消
	public static final int REQ_TYPE_PREPARE_CHARGE_CONFIRM = 1;  //准备充值确认
	public static final int REQ_TYPE_PREPARE_CHARGE = 2;   		 //准确充值(预充值)
	public static final int REQ_TYPE_CHARGE = 3;   				//充值
	
	/**
	 * 会话ID
	 */
	private String sessioniId;
	
	/**
	 * 账户类型
	 */
	private int acctType;
	
	/**
	 * 用户ID
	 */
	private long subsId;
	
	/**
	 * 产品Id
	 */
	private long productId;
	
	/**
	 * 账本Id
	 */
	private long billItemId;
	
	/**
	 * 产品公式Id
	 */
	private int productTimes;
	
	/**
	 * 预充值时间
	 */
	private long prechargeTime;
	
	/**
	 * 预充值结果通知时间
	 */
	private long prechargeResultNotiTime;
	
	/**
	 * 预充值方式
	 */
	private int reqType = REQ_TYPE_PREPARE_CHARGE; //默认为预充值
	
	/**
	 * 预充值金额
	 */
	private double prechargeMoney;
	
	/**
	 * 充值内容来源
	 
	 * */
	private String source;
	
	/**
	 * 充值原因
	 */
	private String reason;
	
	/**
	 * =备注
	 */
	private String remark;
	
	/**
	 * Prints the identifiers, reqType, amount, source and reason; productTimes, both time fields
	 * and remark are left out of the output.
	 */
	public String toString() {
		return "AcctPrepareCharge [sessioniId=" + sessioniId
				+ ", acctType=" + acctType + ", subsId=" + subsId
				+ ", productId=" + productId + ", billItemId=" + billItemId
				+ ", reqType=" + reqType + ", prechargeMoney=" + prechargeMoney
				+ ", source=" + source + ", reason=" + reason + "]";
	}

	public String getSessioniId() {
		return sessioniId;
	}

	public void setSessioniId(String sessioniId) {
		this.sessioniId = sessioniId;
	}

	public int getAcctType() {
		return acctType;
	}

	public void setAcctType(int acctType) {
		this.acctType = acctType;
	}

	public long getSubsId() {
		return subsId;
	}

	public void setSubsId(long subsId) {
		this.subsId = subsId;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public long getBillItemId() {
		return billItemId;
	}

	public void setBillItemId(long billItemId) {
		this.billItemId = billItemId;
	}

	public int getProductTimes() {
		return productTimes;
	}

	public void setProductTimes(int productTimes) {
		this.productTimes = productTimes;
	}

	public long getPrechargeTime() {
		return prechargeTime;
	}

	public void setPrechargeTime(long prechargeTime) {
		this.prechargeTime = prechargeTime;
	}

	public long getPrechargeResultNotiTime() {
		return prechargeResultNotiTime;
	}

	public void setPrechargeResultNotiTime(long prechargeResultNotiTime) {
		this.prechargeResultNotiTime = prechargeResultNotiTime;
	}

	public int getReqType() {
		return reqType;
	}

	/**
	 * Stores any int as given, so a value outside 0 to 3 is kept unchanged; calling it replaces
	 * the default of 2.
	 */
	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public double getPrechargeMoney() {
		return prechargeMoney;
	}

	/**
	 * The amount is a double, so a decimal amount such as 0.1 is held as a binary approximation.
	 */
	public void setPrechargeMoney(double prechargeMoney) {
		this.prechargeMoney = prechargeMoney;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
