/*
 * Holds one red-packet bonus entry (id, amount, and valid and invalid time strings) plus a
 * selection flag, with getters, setters and a toString of all five fields.
 */
package com.ixsarex.lottery.bean;

public class RedPacketInfo {
	private boolean isCheck = false;
	private String bonusId;
	/**
	 * A boxed Double, so amount may be null, and unboxing a null into a double throws
	 * NullPointerException.
	 */
	private Double amount;
	private String validTime;
	private String inValidTime;

	/**
	 * Bean naming turns this into a boolean property called "check", read with isCheck and written
	 * with setCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getBonusId() {
		return bonusId;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getInValidTime() {
		return inValidTime;
	}

	public void setInValidTime(String inValidTime) {
		this.inValidTime = inValidTime;
	}

	@Override
	public String toString() {
		return "RedPacketInfo [isCheck=" + isCheck + ", bonusId=" + bonusId
				+ ", amount=" + amount + ", validTime=" + validTime
				+ ", inValidTime=" + inValidTime + "]";
	}

}
