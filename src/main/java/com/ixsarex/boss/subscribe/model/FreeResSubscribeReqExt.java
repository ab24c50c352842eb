/*
 * Extends FreeResSubscribeReq with periodUnit, periodUnitNum and productPrice. Each is a plain
 * field with an unchecked getter and setter that default to 0 or 0.0.
 */
package com.ixsarex.boss.subscribe.model;

public class FreeResSubscribeReqExt extends FreeResSubscribeReq{
	
	/**
	 * Prints the three added fields first, then the parent's fields read directly, this time
	 * including requestTime. subscribeSrc, useridType and securityInfo are still left out.
	 */
	@Override
	public String toString() {
		return "FreeResSubscribeReqExt [periodUnit=" + periodUnit
				+ ", periodUnitNum=" + periodUnitNum + ", productPrice="
				+ productPrice + ", sessionId=" + sessionId + ", userId="
				+ userId + ", productId=" + productId + ", effectiveType="
				+ effectiveType + ", validTimePolicy=" + validTimePolicy
				+ ", cycleTimes=" + cycleTimes + ", favourableMode="
				+ favourableMode + ", favourableType=" + favourableType
				+ ", favourableNumber=" + favourableNumber + ", discount="
				+ discount + ", requestTime=" + requestTime + "]";
	}

	private int periodUnit;
	
	private int periodUnitNum;
	
	private double productPrice;

	public int getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(int periodUnit) {
		this.periodUnit = periodUnit;
	}

	public int getPeriodUnitNum() {
		return periodUnitNum;
	}

	public void setPeriodUnitNum(int periodUnitNum) {
		this.periodUnitNum = periodUnitNum;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}
}
