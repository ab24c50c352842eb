/*
 * Holds one bet record: the bet itself, the draw result, prize grant and lazy prize handling, and
 * exchange or claim state. Most members only store and return a field, with no validation. Three
 * methods compute something: toString prints every instance field, equalsForImport matches two
 * records on period, product name and telephone number, and checkPrizeEncryptStr joins a static
 * prefix and five fields with underscores. The only state shared between instances is the static
 * PRE_STR.
 */
package com.ixsarex.crm.lottery.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable. Only instance fields go into the serialized form, so the static PRE_STR is not
 * part of it.
 */
public class LotteryRecord implements Serializable {

	/**
	 * Fixed at 1L so streams stay readable after fields change. Fields missing from an older
	 * stream come back as Java defaults (null or 0), not as the initial values given below.
	 */
	private static final long serialVersionUID = 1L;
	
	// bet props
	private String betId;
	/**
	 * Boxed, so it may be null. checkPrizeEncryptStr then appends the text "null" in its place.
	 */
	private Long subsId;
	private String sessionId;
	/**
	 * One of the three keys compared by equalsForImport, and also part of the string built by
	 * checkPrizeEncryptStr.
	 */
	private String teleno;
	/**
	 * Compared with String.equals in equalsForImport, so case and surrounding spaces decide
	 * whether two imported rows count as the same.
	 */
	private String periods;
	private Long productId;
	private String productName;
	private Date betTime;
	private String betNumber;
	private Double betMoney;
	// open props
	private Date lotteryOpenTime;
	//开奖结果信息
	private Integer lotteryResult = 0;
	/**
	 * Both winMoney and actualGrantMoney go into checkPrizeEncryptStr through Double.toString. So
	 * 5 becomes "5.0", and values of ten million or more use exponent form, such as "1.0E7".
	 */
	private Double winMoney;
	private Double actualGrantMoney;
	//发放状态
	private Integer grantStatus = 1;
	private Date createTime;
	private String openOrderId;
	private String checkOpen;
	private String prizeSessionId;
	private String prizeOrderId;
	private String prizeMsgInfo;
	private String prizeOperatorId;
	private Date prizeTime;
	private String lazyPrizeOperatorId;
	private Date lazyPrizeTime;
	/**
	 * New instances start with lazyPrizeStatus 0 and importLazyPrizeResult 1. The boxed
	 * lazyPrizeStatus can later be set to null; the primitive importLazyPrizeResult cannot.
	 */
	private Integer lazyPrizeStatus = 0;
	private int importLazyPrizeResult = 1;
	// bet props
	private Double listMoney;
	private Integer betMoneyType;
	private Double discount;
	private Double woffMoney;
	private Double prizeMoney;
	/**
	 * Both agented fields start non-null, unlike the other String fields, which start as null.
	 */
	private String agentedNumber = "";
	private String agentedRemark = "";
	/**
	 * Primitive, so it reads 0 until set and can never be null.
	 */
	private int deductBetCount;
	// 流水号
	private String sequenceCode;
	// 兑换状态
	private int exchangeState;
	// 领奖时间
	private Date claimTime;
	private int prizeNumLevel;
	/* 回复的校验密串 */
	private String checkEncrypt;
	/**
	 * Static and not final, so one value is shared by every instance and leads every string built
	 * by checkPrizeEncryptStr. It is not serialized.
	 */
	private static String PRE_STR = "McWill";
	private int productSubType;
	private Double prizeValue;
	/**
	 * Printed last by toString. Nothing in this class compares it or derives it from other fields.
	 */
	private String luckNum;//中奖号码
	
	
	
	
	
	public String getAgentedNumber() {
		return agentedNumber;
	}
	public void setAgentedNumber(String agentedNumber) {
		this.agentedNumber = agentedNumber;
	}
	public String getAgentedRemark() {
		return agentedRemark;
	}
	public void setAgentedRemark(String agentedRemark) {
		this.agentedRemark = agentedRemark;
	}
	public Double getListMoney() {
		return listMoney;
	}
	public void setListMoney(Double listMoney) {
		this.listMoney = listMoney;
	}
	public Integer getBetMoneyType() {
		return betMoneyType;
	}
	public void setBetMoneyType(Integer betMoneyType) {
		this.betMoneyType = betMoneyType;
	}
	public Double getDiscount() {
		return discount;
	}
	public void setDiscount(Double discount) {
		this.discount = discount;
	}
	public Double getWoffMoney() {
		return woffMoney;
	}
	public void setWoffMoney(Double woffMoney) {
		this.woffMoney = woffMoney;
	}
	public Double getPrizeMoney() {
		return prizeMoney;
	}
	public void setPrizeMoney(Double prizeMoney) {
		this.prizeMoney = prizeMoney;
	}
	public String getBetId() {
		return betId;
	}
	public void setBetId(String betId) {
		this.betId = betId;
	}
	public Long getSubsId() {
		return subsId;
	}
	public void setSubsId(Long subsId) {
		this.subsId = subsId;
	}
	public String getTeleno() {
		return teleno;
	}
	public void setTeleno(String teleno) {
		this.teleno = teleno;
	}
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public Date getBetTime() {
		return betTime;
	}
	public void setBetTime(Date betTime) {
		this.betTime = betTime;
	}
	public String getBetNumber() {
		return betNumber;
	}
	public void setBetNumber(String betNumber) {
		this.betNumber = betNumber;
	}
	public Double getBetMoney() {
		return betMoney;
	}
	public void setBetMoney(Double betMoney) {
		this.betMoney = betMoney;
	}
	public Date getLotteryOpenTime() {
		return lotteryOpenTime;
	}
	public void setLotteryOpenTime(Date lotteryOpenTime) {
		this.lotteryOpenTime = lotteryOpenTime;
	}
	/**
	 * Returns the boxed value. Assigning it to an int throws NullPointerException if
	 * setLotteryResult was given null.
	 */
	public Integer getLotteryResult() {
		return lotteryResult;
	}
	public void setLotteryResult(Integer lotteryResult) {
		this.lotteryResult = lotteryResult;
	}
	public Double getWinMoney() {
		return winMoney;
	}
	public void setWinMoney(Double winMoney) {
		this.winMoney = winMoney;
	}
	public Double getActualGrantMoney() {
		return actualGrantMoney;
	}
	public void setActualGrantMoney(Double actualGrantMoney) {
		this.actualGrantMoney = actualGrantMoney;
	}
	public Integer getGrantStatus() {
		return grantStatus;
	}
	public void setGrantStatus(Integer grantStatus) {
		this.grantStatus = grantStatus;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getOpenOrderId() {
		return openOrderId;
	}
	public void setOpenOrderId(String openOrderId) {
		this.openOrderId = openOrderId;
	}
	public String getCheckOpen() {
		return checkOpen;
	}
	public void setCheckOpen(String checkOpen) {
		this.checkOpen = checkOpen;
	}
	public String getPrizeSessionId() {
		return prizeSessionId;
	}
	public void setPrizeSessionId(String prizeSessionId) {
		this.prizeSessionId = prizeSessionId;
	}
	public String getPrizeOrderId() {
		return prizeOrderId;
	}
	public void setPrizeOrderId(String prizeOrderId) {
		this.prizeOrderId = prizeOrderId;
	}
	public String getPrizeMsgInfo() {
		return prizeMsgInfo;
	}
	public void setPrizeMsgInfo(String prizeMsgInfo) {
		this.prizeMsgInfo = prizeMsgInfo;
	}
	public String getPrizeOperatorId() {
		return prizeOperatorId;
	}
	public void setPrizeOperatorId(String prizeOperatorId) {
		this.prizeOperatorId = prizeOperatorId;
	}
	public Date getPrizeTime() {
		return prizeTime;
	}
	public void setPrizeTime(Date prizeTime) {
		this.prizeTime = prizeTime;
	}
	public String getLazyPrizeOperatorId() {
		return lazyPrizeOperatorId;
	}
	public void setLazyPrizeOperatorId(String lazyPrizeOperatorId) {
		this.lazyPrizeOperatorId = lazyPrizeOperatorId;
	}
	public Date getLazyPrizeTime() {
		return lazyPrizeTime;
	}
	public void setLazyPrizeTime(Date lazyPrizeTime) {
		this.lazyPrizeTime = lazyPrizeTime;
	}
	public Integer getLazyPrizeStatus() {
		return lazyPrizeStatus;
	}
	public void setLazyPrizeStatus(Integer lazyPrizeStatus) {
		this.lazyPrizeStatus = lazyPrizeStatus;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	/**
	 * Primitive, unlike the boxed lazyPrizeStatus, so callers always get a number here.
	 */
	public int getImportLazyPrizeResult() {
		return importLazyPrizeResult;
	}
	public void setImportLazyPrizeResult(int importLazyPrizeResult) {
		this.importLazyPrizeResult = importLazyPrizeResult;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	
	public int getDeductBetCount() {
		return deductBetCount;
	}
	public void setDeductBetCount(int deductBetCount) {
		this.deductBetCount = deductBetCount;
	}
	
	
	/**
	 * sequenceCode has two setters, setSeqenceCode and setSequenceCode. Both write this field, so
	 * the last call wins.
	 */
	public String getSequenceCode() {
        return sequenceCode;
    }
    /**
     * Under JavaBeans naming this setter forms a separate write-only property, "seqenceCode".
     * Binders that go by property name reach this field through either spelling.
     */
    public void setSeqenceCode(String seqenceCode) {
        this.sequenceCode = seqenceCode;
    }
    
    
    
    
	/**
	 * @return the exchangeState
	 */
	public int getExchangeState() {
		return exchangeState;
	}
	/**
	 * @param exchangeState the exchangeState to set
	 */
	public void setExchangeState(int exchangeState) {
		this.exchangeState = exchangeState;
	}
	/**
	 * @return the claimTime
	 */
	public Date getClaimTime() {
		return claimTime;
	}
	/**
	 * @param claimTime the claimTime to set
	 */
	public void setClaimTime(Date claimTime) {
		this.claimTime = claimTime;
	}
	
	
	
	/**
	 * @return the prizeNumLevel
	 */
	public int getPrizeNumLevel() {
		return prizeNumLevel;
	}
	/**
	 * @param prizeNumLevel the prizeNumLevel to set
	 */
	public void setPrizeNumLevel(int prizeNumLevel) {
		this.prizeNumLevel = prizeNumLevel;
	}
	/**
	 * @return the checkEncrypt
	 */
	public String getCheckEncrypt() {
		return checkEncrypt;
	}
	/**
	 * @param checkEncrypt the checkEncrypt to set
	 */
	public void setCheckEncrypt(String checkEncrypt) {
		this.checkEncrypt = checkEncrypt;
	}
	/**
	 * @param sequenceCode the sequenceCode to set
	 */
	public void setSequenceCode(String sequenceCode) {
		// Pairs with getSequenceCode to form the read-write bean property "sequenceCode".
		this.sequenceCode = sequenceCode;
	}
	/**
	 * Lists every instance field, printing nulls as "null" and dates through Date.toString. The
	 * static PRE_STR is left out.
	 */
	@Override
	public String toString() {
		return "LotteryRecord [betId=" + betId + ", subsId=" + subsId
				+ ", sessionId=" + sessionId + ", teleno=" + teleno
				+ ", periods=" + periods + ", productId=" + productId
				+ ", productName=" + productName + ", betTime=" + betTime
				+ ", betNumber=" + betNumber + ", betMoney=" + betMoney
				+ ", lotteryOpenTime=" + lotteryOpenTime + ", lotteryResult="
				+ lotteryResult + ", winMoney=" + winMoney
				+ ", actualGrantMoney=" + actualGrantMoney + ", grantStatus="
				+ grantStatus + ", createTime=" + createTime + ", openOrderId="
				+ openOrderId + ", checkOpen=" + checkOpen
				+ ", prizeSessionId=" + prizeSessionId + ", prizeOrderId="
				+ prizeOrderId + ", prizeMsgInfo=" + prizeMsgInfo
				+ ", prizeOperatorId=" + prizeOperatorId + ", prizeTime="
				+ prizeTime + ", lazyPrizeOperatorId=" + lazyPrizeOperatorId
				+ ", lazyPrizeTime=" + lazyPrizeTime + ", lazyPrizeStatus="
				+ lazyPrizeStatus + ", importLazyPrizeResult="
				+ importLazyPrizeResult + ", listMoney=" + listMoney
				+ ", betMoneyType=" + betMoneyType + ", discount=" + discount
				+ ", woffMoney=" + woffMoney + ", prizeMoney=" + prizeMoney
				+ ", agentedNumber=" + agentedNumber + ", agentedRemark="
				+ agentedRemark + ", deductBetCount=" + deductBetCount
				+ ", sequenceCode=" + sequenceCode + ", exchangeState="
				+ exchangeState + ", claimTime=" + claimTime
				+ ", prizeNumLevel=" + prizeNumLevel + ", checkEncrypt="
				+ checkEncrypt + ", productSubType=" + productSubType
				+ ", prizeValue=" + prizeValue + ", luckNum=" + luckNum + "]";
	}
	// 导入时按期号、产品名称和电话号码判断是否相同
	public boolean equalsForImport(Object obj) {
		// A reference to itself returns true at once. A null, or an object whose runtime class
		// differs (a subclass included), returns false before the cast.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LotteryRecord other = (LotteryRecord) obj;
		// Each key is compared null-safely: two nulls count as equal, one null against a value
		// does not. For example, two records with periods "P1", productName "A" and teleno null
		// match even if every other field differs.
		if (periods == null) {
			if (other.periods != null)
				return false;
		} else if (!periods.equals(other.periods))
			return false;
		if (productName == null) {
			if (other.productName != null)
				return false;
		} else if (!productName.equals(other.productName))
			return false;
		if (teleno == null) {
			if (other.teleno != null)
				return false;
		} else if (!teleno.equals(other.teleno))
			return false;
		// Reached only when all three keys match. This is not an override of equals, so
		// collections still compare LotteryRecord objects by identity.
		return true;
	}
	
	/**
	 * Builds plain text; nothing is hashed or encrypted here. For example, subsId 7, teleno "123",
	 * winMoney 5.0, actualGrantMoney null and sessionId "s" give PRE_STR followed by
	 * "_7_123_5.0_null_s".
	 */
	public String checkPrizeEncryptStr() {
		StringBuilder strb = new StringBuilder();
		strb.append(PRE_STR).append("_")
		.append(subsId).append("_")
		.append(teleno).append("_")
		.append(winMoney).append("_")
		.append(actualGrantMoney).append("_")
		.append(sessionId);
		return strb.toString();
	}
	/**
	 * Primitive int, 0 until set. The same holds for exchangeState and prizeNumLevel in this
	 * class.
	 */
	public int getProductSubType() {
		return productSubType;
	}
	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}
	/**
	 * Boxed, so it may be null, unlike winAmount in LuckNumberRecord, which is a primitive.
	 */
	public Double getPrizeValue() {
		return prizeValue;
	}
	public void setPrizeValue(Double prizeValue) {
		this.prizeValue = prizeValue;
	}
	public String getLuckNum() {
		return luckNum;
	}
	public void setLuckNum(String luckNum) {
		this.luckNum = luckNum;
	}
	
}
