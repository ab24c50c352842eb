package com.ixsarex.lottery.bean;

import java.util.Date;

/**
 * 脱机定购 请求业务需要的信息
 * 
 * 
 */

public class OfferLineOrderInfo {

	/**
	 * The ID is boxed, so null stands for no ID. Unboxing a null ID into an int throws
	 * NullPointerException.
	 */
	private Integer ID;
	/**
	 * 下单时间
	 */
	private Date orderTime;
	/**
	 * 下单电话
	 */
	private String phoneNo;
	/**
	 * 订单总次数
	 */
	private String totalMinite;

	/**
	 * @return the totalPay
	 */
	public double getTotalPay() {
		// totalPay and totalAmount share the same description; the class does not relate them.
		return totalPay;
	}

	/**
	 * @param totalPay the totalPay to set
	 */
	public void setTotalPay(double totalPay) {
		this.totalPay = totalPay;
	}

	/**
	 * 订单总金额
	 */
	private double totalPay;

	/**
	 * 订单总金额
	 */
	private double totalAmount;

	/**
	 * 中奖奖金
	 */
	private double totalReward;

	/**
	 * 用户订单流水号
	 */
	private String sequenceNo;

	/**
	 * 本地流水号
	 */
	private String localSequence;

	/**
	 * 订单状态 1.待提交，2.处理中，3.正在处理,4.订单失败，5成功，6，已派发
	 */
	private int statues;

	/**
	 * 领取时间
	 */
	private Date claimTime;

	/**
	 * This is the business remark. It is left out of toString.
	 */
	private String remark;

	public Integer getID() {
		return ID;
	}

	public void setID(Integer iD) {
		ID = iD;
	}

	/**
	 * @return the orderTime
	 */
	public Date getOrderTime() {
		// Returns the stored Date itself. Because Date is mutable, changing the returned object
		// changes this order's time.
		return orderTime;
	}

	/**
	 * @param orderTime
	 *            the orderTime to set
	 */
	public void setOrderTime(Date orderTime) {
		// Keeps the caller's Date reference, not a copy.
		this.orderTime = orderTime;
	}

	/**
	 * @return the phoneNo
	 */
	public String getPhoneNo() {
		return phoneNo;
	}

	/**
	 * @param phoneNo
	 *            the phoneNo to set
	 */
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	/**
	 * 业务备注
	 * 
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 业务备注
	 * 
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the totalAmount
	 */
	public double getTotalAmount() {
		return totalAmount;
	}

	/**
	 * @param totalAmount
	 *            the totalAmount to set
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * @return the sequenceNo
	 */
	public String getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * @param sequenceNo
	 *            the sequenceNo to set
	 */
	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	/**
	 * @return the statues
	 */
	public int getStatues() {
		// Codes per the field note: 1 waiting to submit, 2 processing, 3 in progress, 4 failed, 5
		// succeeded, 6 dispatched. The value is 0 until set.
		return statues;
	}

	/**
	 * @param statues
	 *            the statues to set
	 */
	public void setStatues(int statues) {
		this.statues = statues;
	}

	/**
	 * @return the claimTime
	 */
	public Date getClaimTime() {
		return claimTime;
	}

	/**
	 * @param claimTime
	 *            the claimTime to set
	 */
	public void setClaimTime(Date claimTime) {
		this.claimTime = claimTime;
	}

	/**
	 * 中奖总金额
	 * 
	 * @return the totalReward
	 */
	public double getTotalReward() {
		return totalReward;
	}

	/**
	 * @param totalReward
	 *            the totalReward to set
	 */
	public void setTotalReward(double totalReward) {
		this.totalReward = totalReward;
	}

	/**
	 * 购买总分钟数
	 * 
	 * @return the totalMinite
	 */
	public String getTotalMinite() {
		// Minutes are a string here while the money fields are doubles.
		return totalMinite;
	}

	/**
	 * @param totalMinite
	 *            the totalMinite to set
	 */
	public void setTotalMinite(String totalMinite) {
		this.totalMinite = totalMinite;
	}

	/**
	 * 本地流水号
	 * 
	 * @return the localSequence
	 */
	public String getLocalSequence() {
		return localSequence;
	}

	/**
	 * @param localSequence
	 *            the localSequence to set
	 */
	public void setLocalSequence(String localSequence) {
		this.localSequence = localSequence;
	}

	/**
	 * Output uses the label AgentedOrderInfo, the same as AgentOrderInfo, and includes phoneNo.
	 * ID, localSequence and remark are left out.
	 */
	@Override
	public String toString() {
		return "AgentedOrderInfo [orderTime=" + orderTime + ", phoneNo="
				+ phoneNo + ", totalAmount=" + totalAmount + ", totalPay="
				+ totalPay + ", totalMinite=" + totalMinite + ", totalReward="
				+ totalReward + ", sequenceNo=" + sequenceNo + ", statues="
				+ statues + ", claimTime=" + claimTime
				+ "]";
	}


}
