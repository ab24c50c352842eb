/*
 * Carries a free-resource subscription request. It names who subscribes (userId, read according to
 * useridType) and which product, plus how it takes effect, cycle and favourable settings, a
 * request time and a security byte array. It is a mutable Serializable bean whose setters accept
 * any value. FreeResSubscribeReqExt extends it and reads its protected fields directly.
 */
package com.ixsarex.boss.subscribe.model;

import java.io.Serializable;

public class FreeResSubscribeReq implements Serializable {

	/**
	 * Named int codes; the IDTYPE_* ones match useridType by name, but no setter checks its
	 * argument against any of them.
	 */
	public static final int SOURCE_FORM_USER = 2;
	public static final int IDTYPE_SUBSID = 1;
	public static final int IDTYPE_TEL = 2;

	protected String sessionId;
	protected int subscribeSrc;
	protected int useridType;
	protected String userId;
	protected long productId;
	/**
	 * effectiveType and validTimePolicy start at 1, so a request built without their setters still
	 * carries 1. Every other numeric field starts at 0.
	 */
	protected int effectiveType = 1;
	protected int validTimePolicy = 1;
	protected int cycleTimes; // 周期订购次数
	protected int favourableMode; // 特惠模式
	protected int favourableType;
	protected int favourableNumber;
	protected int discount;
	protected long requestTime;
    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so later changes to the array are seen through this object.
     */
    protected byte[] securityInfo;
	
	/**
	 * Omits subscribeSrc, useridType, requestTime and securityInfo, so the security bytes do not
	 * appear in this string.
	 */
	@Override
	public String toString() {
		return "FreeResSubscribeReq [sessionId=" + sessionId + ", userId="
				+ userId + ", productId=" + productId + ", effectiveType="
				+ effectiveType + ", validTimePolicy=" + validTimePolicy
				+ ", cycleTimes=" + cycleTimes + ", favourableMode="
				+ favourableMode + ", favourableType=" + favourableType
				+ ", favourableNumber=" + favourableNumber + ", discount="
				+ discount + "]";
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public int getUseridType() {
		return useridType;
	}
	public void setUseridType(int useridType) {
		this.useridType = useridType;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public long getProductId() {
		return productId;
	}
	public void setProductId(long productId) {
		this.productId = productId;
	}
	public int getEffectiveType() {
		return effectiveType;
	}
	public void setEffectiveType(int effectiveType) {
		this.effectiveType = effectiveType;
	}
	public int getValidTimePolicy() {
		return validTimePolicy;
	}
	public void setValidTimePolicy(int validTimePolicy) {
		this.validTimePolicy = validTimePolicy;
	}
	public int getCycleTimes() {
		return cycleTimes;
	}
	public void setCycleTimes(int cycleTimes) {
		this.cycleTimes = cycleTimes;
	}
	public int getFavourableMode() {
		return favourableMode;
	}
	public void setFavourableMode(int favourableMode) {
		this.favourableMode = favourableMode;
	}
	public int getFavourableType() {
		return favourableType;
	}
	public void setFavourableType(int favourableType) {
		this.favourableType = favourableType;
	}
	public int getFavourableNumber() {
		return favourableNumber;
	}
	public void setFavourableNumber(int favourableNumber) {
		this.favourableNumber = favourableNumber;
	}
	public int getDiscount() {
		return discount;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public long getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}
	public int getSubscribeSrc() {
		return subscribeSrc;
	}
	public void setSubscribeSrc(int subscribeSrc) {
		this.subscribeSrc = subscribeSrc;
	}
	public byte[] getSecurityInfo() {
		return securityInfo;
	}
	public void setSecurityInfo(byte[] securityInfo) {
		this.securityInfo = securityInfo;
	}
}
