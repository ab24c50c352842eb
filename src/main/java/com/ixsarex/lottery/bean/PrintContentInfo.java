/*
 * Holds seven text values as Strings with getters and setters: the agented subscriber's remark and
 * phone, the total and payable amounts, months on network, bet count and a barcode id. Numbers are
 * kept as text, so no arithmetic or formatting happens here.
 */
package com.ixsarex.lottery.bean;

public class PrintContentInfo {
	/**
	 * Each field starts as an empty string rather than null, so a getter returns "" until set, but
	 * passing null to a setter stores null.
	 */
	private String agentRemark = "";		//被代订人备注
	private String phoneNum = "";			//被代订人手机号
	private String totalPayment = "";		//总金额
	private String totalDiscountPayment = "";//应付金额
	private String totalOnNet = "";			//在网月数
	private String totalNumber = "";		//总注数
	private String coodrawPurchase = "";    //固体条形码id
	
	public String getAgentRemark() {
		return agentRemark;
	}
	public void setAgentRemark(String agentRemark) {
		this.agentRemark = agentRemark;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public String getTotalPayment() {
		return totalPayment;
	}
	public void setTotalPayment(String totalPayment) {
		this.totalPayment = totalPayment;
	}
	public String getTotalDiscountPayment() {
		return totalDiscountPayment;
	}
	public void setTotalDiscountPayment(String totalDiscountPayment) {
		this.totalDiscountPayment = totalDiscountPayment;
	}
	public String getTotalOnNet() {
		return totalOnNet;
	}
	public void setTotalOnNet(String totalOnNet) {
		this.totalOnNet = totalOnNet;
	}
	public String getTotalNumber() {
		return totalNumber;
	}
	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}
	public String getCoodrawPurchase() {
		return coodrawPurchase;
	}
	public void setCoodrawPurchase(String coodrawPurchase) {
		this.coodrawPurchase = coodrawPurchase;
	}
}
