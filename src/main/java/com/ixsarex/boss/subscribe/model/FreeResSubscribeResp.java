/*
 * Carries a free-resource subscription outcome on top of OperResult, whose result and msgInfo
 * fields it reads directly. It adds subscriber and phone identity, woffMoney, a count of
 * subscribable periods, and validity and favourable windows as longs. It also holds an array of
 * FreeResource items. The fields are protected so LuckDrawSubscribeResp can read and print them,
 * and the ProdSubscribeFacade calls return this type.
 */
package com.ixsarex.boss.subscribe.model;

import com.ixsarex.boss.framework.model.OperResult;

public class FreeResSubscribeResp extends OperResult {
	/**
	 * A fixed id keeps the serialized form's version stable while fields change;
	 * getSerialversionuid below only exposes it.
	 */
	private static final long serialVersionUID = -6486480962816685091L;

	// 用户标识
	protected String subscriberId;
	// 手机号码
	protected String phoneNO;
	// 营业款额
	protected double woffMoney;
	// 可订购周期数
	protected int canSubsPeriodNum;
	// 有效起始时间
	protected long validStartTime;
	// 有效结束时间
	protected long validEndTime;
	// 营销期开始时间
	protected long favourableStartTime;
	// 营销期结束时间
	protected long favourableEndTime;
	
	/**
	 * Null until set; its accessors pass the array reference through without copying it.
	 */
	protected FreeResource[] freeResouces;

	/**
	 * Prints the scalar fields with result and msgInfo but not freeResouces; only the
	 * LuckDrawSubscribeResp override prints the array.
	 */
	@Override
	public String toString() {
		return "FreeResSubscribeResp [subscriberId=" + subscriberId
				+ ", phoneNO=" + phoneNO + ", woffMoney=" + woffMoney
				+ ", canSubsPeriodNum=" + canSubsPeriodNum
				+ ", validStartTime=" + validStartTime + ", validEndTime="
				+ validEndTime + ", favourableStartTime=" + favourableStartTime
				+ ", favourableEndTime=" + favourableEndTime + ", result="
				+ result + ", msgInfo=" + msgInfo + "]";
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getPhoneNO() {
		return phoneNO;
	}

	public void setPhoneNO(String phoneNO) {
		this.phoneNO = phoneNO;
	}

	public double getWoffMoney() {
		return woffMoney;
	}

	public void setWoffMoney(double woffMoney) {
		this.woffMoney = woffMoney;
	}

	public int getCanSubsPeriodNum() {
		return canSubsPeriodNum;
	}

	public void setCanSubsPeriodNum(int canSubsPeriodNum) {
		this.canSubsPeriodNum = canSubsPeriodNum;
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

	public long getFavourableStartTime() {
		return favourableStartTime;
	}

	public void setFavourableStartTime(long favourableStartTime) {
		this.favourableStartTime = favourableStartTime;
	}

	public long getFavourableEndTime() {
		return favourableEndTime;
	}

	public void setFavourableEndTime(long favourableEndTime) {
		this.favourableEndTime = favourableEndTime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public FreeResource[] getFreeResouces() {
		return freeResouces;
	}

	public void setFreeResouces(FreeResource[] freeResouces) {
		this.freeResouces = freeResouces;
	}
}
