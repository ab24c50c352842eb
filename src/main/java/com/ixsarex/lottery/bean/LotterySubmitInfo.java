package com.ixsarex.lottery.bean;

import java.util.List;

/**
 * 数字型购买需要提交的信息
 * 
 * 
 */
public class LotterySubmitInfo {

    /**
     * 总包数
     */
    private int allPackage;
    
    /**
     * 当前包号
     */
    private int currentPackage;
    
    /**
     * 所有包内容加起来的总长度
     */
    private int allLength;
    
    
    /**
     * 用户号码
     */
    private String userID;
    
    /**
     * 唯一流水号
     */
    private String seqCode;
    
    /**
     * 代购号码
     */
    private String agentNumber;
    
    /**
     * 扣费源
     */
    private int orderSource;
    
    /**
     * 扣费类型
     */
    private int deduType;
    
    /**
     * 频率
     */
    private List<String> redPctList;
    
    /**
     * Holds the orders carried by this submission. It is null until set.
     */
    private List<OrderInfo> orderInfo;

	

	/**
	 * @return the allPackage
	 */
	public int getAllPackage() {
		// allPackage is the number of packages and currentPackage is this one's number. Nothing
		// here checks that currentPackage is within allPackage.
		return allPackage;
	}

	/**
	 * @param allPackage the allPackage to set
	 */
	public void setAllPackage(int allPackage) {
		this.allPackage = allPackage;
	}

	/**
	 * @return the currentPackage
	 */
	public int getCurrentPackage() {
		return currentPackage;
	}

	/**
	 * @param currentPackage the currentPackage to set
	 */
	public void setCurrentPackage(int currentPackage) {
		this.currentPackage = currentPackage;
	}

	/**
	 * @return the allLength
	 */
	public int getAllLength() {
		// This is the sum over all packages, not this package alone. For example, packages of 100,
		// 100 and 40 give 240.
		return allLength;
	}

	/**
	 * @param allLength the allLength to set
	 */
	public void setAllLength(int allLength) {
		this.allLength = allLength;
	}

	/**
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * @return the seqCode
	 */
	public String getSeqCode() {
		return seqCode;
	}

	/**
	 * @param seqCode the seqCode to set
	 */
	public void setSeqCode(String seqCode) {
		this.seqCode = seqCode;
	}

	/**
	 * @return the agentNumber
	 */
	public String getAgentNumber() {
		return agentNumber;
	}

	/**
	 * @param agentNumber the agentNumber to set
	 */
	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	/**
	 * @return the orderSource
	 */
	public int getOrderSource() {
		// Charge source and charge type are plain ints; their codes are not defined in this class.
		return orderSource;
	}

	/**
	 * @param orderSource the orderSource to set
	 */
	public void setOrderSource(int orderSource) {
		this.orderSource = orderSource;
	}

	/**
	 * @return the deduType
	 */
	public int getDeduType() {
		return deduType;
	}

	/**
	 * @param deduType the deduType to set
	 */
	public void setDeduType(int deduType) {
		this.deduType = deduType;
	}

	/**
	 * @return the redPctList
	 */
	public List<String> getRedPctList() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return redPctList;
	}

	/**
	 * @param redPctList the redPctList to set
	 */
	public void setRedPctList(List<String> redPctList) {
		// Keeps the caller's list reference rather than a copy.
		this.redPctList = redPctList;
	}

	/**
	 * @return the orderInfo
	 */
	public List<OrderInfo> getOrderInfo() {
		return orderInfo;
	}

	/**
	 * @param orderInfo the orderInfo to set
	 */
	public void setOrderInfo(List<OrderInfo> orderInfo) {
		this.orderInfo = orderInfo;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints userID and both lists through their own toString.
		return "LotterySubmitInfo [allPackage=" + allPackage
				+ ", currentPackage=" + currentPackage + ", allLength="
				+ allLength + ", userID=" + userID + ", seqCode=" + seqCode
				+ ", agentNumber=" + agentNumber + ", orderSource="
				+ orderSource + ", deduType=" + deduType + ", redPctList="
				+ redPctList + ", orderInfo=" + orderInfo + "]";
	}

   

    
}
