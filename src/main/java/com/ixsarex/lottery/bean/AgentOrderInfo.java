package com.ixsarex.lottery.bean;

/**
 * 
 * 代购订单信息
 * 
 *
 */
public class AgentOrderInfo {
	/**
	 * 产品名称
	 */
	private String productName;
	/**
	 * 开奖等次级
	 */
	private String prizeNumLevel;
	
	/**
	 * 下单时间
	 */
	private String orderTime;
	/**
	 * 下单电话
	 */
	private String phoneNo;
	/**
	 * 订单总金额
	 */
	private String totalAmount;
	
	/**
	 * 订单总金额
	 */
	private String totalPay;
	
	/**
	 * 中奖奖金
	 */
	private String totalReward;
	
	/**
	 * 购买分钟数
	 */
	private String totalMinite;
	
	/**
	 * 用户订单流水号
	 */
	private String sequenceNo;
	
	/**
	 * 订单状态 1.已中奖，2.未中奖，3.未开奖
	 */
	private int statues;
	
	/**
	 * Claim time is kept as text; this class enforces no format on it.
	 */
	private String claimTime;
	
	/**
	 * Starts as an empty string, so a new object returns "" here rather than null until the setter
	 * is called. The setter accepts null.
	 */
	private String specialChances = "";
	
	/**
	 * 订单数目
	 */
	private int orderCount;
	


	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}


	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}


	/**
	 * @return the prizeNumLevel
	 */
	public String getPrizeNumLevel() {
		return prizeNumLevel;
	}


	/**
	 * @param prizeNumLevel the prizeNumLevel to set
	 */
	public void setPrizeNumLevel(String prizeNumLevel) {
		this.prizeNumLevel = prizeNumLevel;
	}


	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}


	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}


	/**
	 * @return the phoneNo
	 */
	public String getPhoneNo() {
		return phoneNo;
	}


	/**
	 * @param phoneNo the phoneNo to set
	 */
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}


	/**
	 * @return the totalAmount
	 */
	public String getTotalAmount() {
		// This field and totalPay carry the same description. The class does not relate their
		// values.
		return totalAmount;
	}


	/**
	 * @param totalAmount the totalAmount to set
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}


	/**
	 * @return the sequenceNo
	 */
	public String getSequenceNo() {
		return sequenceNo;
	}


	/**
	 * @param sequenceNo the sequenceNo to set
	 */
	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}


	/**
	 * @return the statues
	 */
	public int getStatues() {
		// Codes follow the field note: 1 won, 2 not won, 3 not drawn. The value is 0 until set,
		// since an int field defaults to zero.
		return statues;
	}


	/**
	 * @param statues the statues to set
	 */
	public void setStatues(int statues) {
		// There is no range check; any int is stored.
		this.statues = statues;
	}


	/**
	 * @return the claimTime
	 */
	public String getClaimTime() {
		return claimTime;
	}


	/**
	 * @param claimTime the claimTime to set
	 */
	public void setClaimTime(String claimTime) {
		this.claimTime = claimTime;
	}

	/**
	 * 中奖总金额
	 * @return the totalReward
	 */
	public String getTotalReward() {
		return totalReward;
	}


	/**
	 * @param totalReward the totalReward to set
	 */
	public void setTotalReward(String totalReward) {
		this.totalReward = totalReward;
	}

	/**
	 * 购买总分钟数
	 * @return the totalMinite
	 */
	public String getTotalMinite() {
		// The minute count is a string like the money fields; callers parse it themselves.
		return totalMinite;
	}


	/**
	 * @param totalMinite the totalMinite to set
	 */
	public void setTotalMinite(String totalMinite) {
		this.totalMinite = totalMinite;
	}


	/**
	 * 订单总金额
	 * @return the totalPay
	 */
	public String getTotalPay() {
		return totalPay;
	}


	/**
	 * @param totalPay the totalPay to set
	 */
	public void setTotalPay(String totalPay) {
		this.totalPay = totalPay;
	}


	/**
	 * 获取特殊中奖机会信息
	 * @return the specialChances
	 */
	public String getSpecialChances() {
		return specialChances;
	}


	/**
	 * 设置特殊中奖机会信息
	 * @param specialChances the specialChances to set
	 */
	public void setSpecialChances(String specialChances) {
		this.specialChances = specialChances;
	}
	
	/**
	 * 获取订单商品个数
	 */
	public int getOrderCount() {
		// The count is 0 until set.
		return orderCount;
	}

	/**
	 * 设置订单商品个数
	 */
	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * Output starts with the label AgentedOrderInfo, not this class name, and includes phoneNo.
	 * Any log line of this object therefore carries the phone number.
	 */
	@Override
	public String toString() {
		return "AgentedOrderInfo [orderTime=" + orderTime + ", phoneNo="
				+ phoneNo + ", totalAmount=" + totalAmount + ", totalPay="
				+ totalPay+", totalMinite=" + totalMinite+", totalReward=" + totalReward+", sequenceNo="
				+ sequenceNo + ", statues=" + statues + ", claimTime="
				+ claimTime + ", productName=" + productName
				+ ", prizeNumLevel=" + prizeNumLevel + ", specialChances=" + specialChances + ", orderCount=" + orderCount + "]";
	}

}
