/*
 * Describes one free-resource item: the owning productId, an item id and name, a double value, a
 * chargeType code, and validTime and expireTime as longs. It is a Serializable bean with unchecked
 * accessors, and FreeResSubscribeResp holds these items in its freeResouces array.
 */
package com.ixsarex.boss.subscribe.model;

import java.io.Serializable;

public class FreeResource  implements Serializable {

	@Override
	public String toString() {
		return "FreeResource [productId=" + productId + ", freeResItemId="
				+ freeResItemId + ", freeResName=" + freeResName + ", value="
				+ value + ", chargeType=" + chargeType + ", validTime="
				+ validTime + ", expireTime=" + expireTime + "]";
	}

	/**
	 * An int here, unlike the long productId in FreeResSubscribeReq. Copying from there needs a
	 * narrowing cast, which keeps only the low 32 bits for values above 2147483647.
	 */
	private int productId;
	
	private int freeResItemId;

	private String freeResName;
	
	private double value;

	private int chargeType;
	
	private long validTime;
	
	private long expireTime;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getFreeResItemId() {
		return freeResItemId;
	}

	public void setFreeResItemId(int freeResItemId) {
		this.freeResItemId = freeResItemId;
	}

	public String getFreeResName() {
		return freeResName;
	}

	public void setFreeResName(String freeResName) {
		this.freeResName = freeResName;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public int getChargeType() {
		return chargeType;
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	public long getValidTime() {
		return validTime;
	}

	public void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
}
