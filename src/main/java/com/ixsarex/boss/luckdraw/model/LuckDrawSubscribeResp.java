/*
 * Carries the outcome of a luck-draw subscription. It is a FreeResSubscribeResp with extra
 * session, order, user, luck number, product, period, rate, timing and amount fields. It is a
 * mutable bean: each added field has a getter and setter that stores or returns the value with no
 * checks. It keeps the parent's result, message and free-resource data. AdditionalRecordFacade
 * returns it from both its check and subscribe calls.
 */
package com.ixsarex.boss.luckdraw.model;

import com.ixsarex.boss.subscribe.model.FreeResSubscribeResp;

import java.util.Arrays;

public class LuckDrawSubscribeResp extends FreeResSubscribeResp {
	
	/**
	 * sessionId, orderId, pclLtns and luckdrawJsonInfo have accessors, but toString below leaves
	 * them out, so they never show in its output.
	 */
	private String sessionId;
	private String orderId;
	private String pclLtns;
	/**
	 * Held as a raw String; nothing in this class parses or validates it.
	 */
	private String  luckdrawJsonInfo;	
	private String userName;
	private String luckNum;
	/**
	 * addValidDay, rate, requestTime, lotterTime and the two amounts are primitives, so an unset
	 * value reads as 0 or 0.0 and cannot be told apart from a real zero.
	 */
	private int addValidDay;
	private String productCode;
	private String periods;

	private double rate;
	private long requestTime;
	private long lotterTime;
	private String sequenceCode;
	private double basicWoffAmt;
	private double bonusWoffAmt;
	
	/**
	 * Reads the inherited protected fields directly, including result and msgInfo from OperResult.
	 * It prints freeResouces through Arrays.toString, which yields "null" when no array was set.
	 * canSubsPeriodNum and the two favourable times are not printed.
	 */
	@Override
	public String toString() {
		return "LuckDrawSubscribeResp [userName=" + userName + ", luckNum="
				+ luckNum + ", addValidDay=" + addValidDay + ", productCode="
				+ productCode + ", periods=" + periods + ", rate=" + rate
				+ ", requestTime=" + requestTime + ", lotterTime="
				+ lotterTime + ", subscriberId=" + subscriberId + ", phoneNO="
				+ phoneNO + ", woffMoney=" + woffMoney + ", validStartTime="
				+ validStartTime + ", validEndTime=" + validEndTime
				+ ", freeResouces=" + Arrays.toString(freeResouces)
				+ ", result=" + result + ", msgInfo=" + msgInfo
				+ ", basicWoffAmt=" + basicWoffAmt + ", bonusWoffAmt="
				+ bonusWoffAmt + ", sequenceCode=" + sequenceCode + "]";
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
	public int getAddValidDay() {
		return addValidDay;
	}
	public void setAddValidDay(int addValidDay) {
		this.addValidDay = addValidDay;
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
	public long getLotterTime() {
		return lotterTime;
	}
	public void setLotterTime(long lotterTime) {
		this.lotterTime = lotterTime;
	}
	public String getSequenceCode() {
		return sequenceCode;
	}

	public void setSequenceCode(String sequenceCode) {
		this.sequenceCode = sequenceCode;
	}

	public double getBasicWoffAmt() {
		return basicWoffAmt;
	}

	public void setBasicWoffAmt(double basicWoffAmt) {
		this.basicWoffAmt = basicWoffAmt;
	}

	public double getBonusWoffAmt() {
		return bonusWoffAmt;
	}

	public void setBonusWoffAmt(double bonusWoffAmt) {
		this.bonusWoffAmt = bonusWoffAmt;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPclLtns() {
		return pclLtns;
	}

	public void setPclLtns(String pclLtns) {
		this.pclLtns = pclLtns;
	}

	public String getLuckdrawJsonInfo() {
		return luckdrawJsonInfo;
	}

	public void setLuckdrawJsonInfo(String luckdrawJsonInfo) {
		this.luckdrawJsonInfo = luckdrawJsonInfo;
	}
}
