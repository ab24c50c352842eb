/*
 * Records one present, or rebate, made after a lucky number purchase: the level that receives it,
 * the buyer and the giver, the proportion and the amount, plus a status, an error code, an error
 * reason, the SMS text and a failure count used for retries. Unlike most classes in this package
 * it does not implement Serializable. Every field is a plain property, and the status and error
 * meanings are written only in the field comments, so the setters accept any int.
 */
package com.ixsarex.boss.luckdraw.model;

import java.util.Date;

public class LuckDrawPresentRecord {
	//赠送记录id
    private String id;
    //1级赠送,uim,订购赠送的客户本身
    //2),3)级为代理商
    private int presentSubLevel;
    //赠送自身或代理用户subsId
    private long subsId;
  //订购幸运号码的号码
   	private String telNo;
   	//订购幸运号码的S号码
   	private String agentTelNo; 
   	//赠送者的用户subsId
   	private long agentSubsId;
   	//luckDrawCommissionRate消费赠送RMB比例(百分比)
   	private int presentProportion;
   	//赠送金额
   	private int presentMoney;
   	//sessionId
   	private String presentSessionId;
  
   	//订购幸运号码消费的RMB
   	private double subMoney;
   	
   	//1:待赠送2:赠送成功3:已取消
   	//99：异常，账户赠送失败，9:权益账本赠送失败,补偿任务中对赠送失败错误码进行区分，分别采取不同的处理方式
    //100:权益账本赠送失败
    //短信发送失败或账户赠送失败-1. 短信发送失败2.权益账本赠送失败
    //补偿任务直接调用SmsUtil.send()发送短信
    //补偿任务中对赠送失败错误码进行区分，分别采取不同的处理方式
   	private int status;
   	//0:发送卡户短信未知错误，成功或者失败结果未返回
   	//1:账户赠送失败，会话重复
   	//10000:26 errorReason的错误
   	private int errorCode;
   	//-1:  权益账本赠送失败(服务留空调用权益赠送失败15秒后的补偿任务来处理)
    //-2:  账户赠送失败(服务端调用失败)
    //-13: 短信发送，电话号码不合法
    //26:  短信发送，超过115条，不允许再发送短信
    //补偿中对短信发送失败的情况进行重发短信，对账户赠送失败(会话重复)的情况进行重发赠送，补偿中分别对2种情况进行重新赠送和发短信
    //失败时，短信发送的值
   	private int errorReason;
   	//失败时，所发短信的内容,补偿由此来重发短信
    private String smsInfo;
    //失败次数,每次重试一次在服务中更改+1，以便重复赠送的次数
    //补偿时只对次数设定范围内的记录进行补偿
    private int errorCount;
    //更新时间
    private Date updateTime;
    
	/**
	 * The id is held as a String rather than a numeric type.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * LUCKDRAW_PRESENT_FST(1),一级赠送
	 * LUCKDRAW_PRESENT_SND(2),二级赠送
	 * LUCKDRAW_PRESENT_TRD(3),三级赠送
	*/
	public int getPresentSubLevel() {
		return presentSubLevel;
	}
	public void setPresentSubLevel(int presentSubLevel) {
		this.presentSubLevel = presentSubLevel;
	}
	public String getTelNo() {
		return telNo;
	}
	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}
	public double getSubMoney() {
		return subMoney;
	}
	public void setSubMoney(double subMoney) {
		this.subMoney = subMoney;
	}
	public String getAgentTelNo() {
		return agentTelNo;
	}
	public void setAgentTelNo(String agentTelNo) {
		this.agentTelNo = agentTelNo;
	}

	public int getPresentMoney() {
		return presentMoney;
	}
	/**
	 * presentMoney is an int while subMoney is a double, so any fractional present amount must be
	 * rounded before it is set here.
	 */
	public void setPresentMoney(int presentMoney) {
		this.presentMoney = presentMoney;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Any int is accepted; the codes listed in the field comment are not enforced here.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public int getErrorReason() {
		return errorReason;
	}
	public void setErrorReason(int errorReason) {
		this.errorReason = errorReason;
	}
	public String getSmsInfo() {
		return smsInfo;
	}
	public void setSmsInfo(String smsInfo) {
		this.smsInfo = smsInfo;
	}
	public int getErrorCount() {
		return errorCount;
	}
	/**
	 * The setter stores the count it is given; incrementing it on each retry is left to the
	 * caller.
	 */
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	/**
	 * The Date is stored and returned by reference, so changing the returned object also changes
	 * this record's updateTime.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public long getSubsId() {
		return subsId;
	}
	public void setSubsId(long subsId) {
		this.subsId = subsId;
	}
	public long getAgentSubsId() {
		return agentSubsId;
	}
	public void setAgentSubsId(long agentSubsId) {
		this.agentSubsId = agentSubsId;
	}
	public int getPresentProportion() {
		return presentProportion;
	}
	/**
	 * Per its field comment the proportion is a whole-number percentage; the setter does not check
	 * its range.
	 */
	public void setPresentProportion(int presentProportion) {
		this.presentProportion = presentProportion;
	}
	public String getPresentSessionId() {
		return presentSessionId;
	}
	public void setPresentSessionId(String presentSessionId) {
		this.presentSessionId = presentSessionId;
	}
	/**
	 * Lists all sixteen fields, including the full smsInfo text, so log lines grow with the length
	 * of the message.
	 */
	@Override
	public String toString() {
		return "LuckDrawPresentRecord [id=" + id + ", presentSubLevel="
				+ presentSubLevel + ", subsId=" + subsId + ", telNo=" + telNo
				+ ", subMoney=" + subMoney + ", agentSubsId=" + agentSubsId
				+ ", agentTelNo=" + agentTelNo + ", presentProportion="
				+ presentProportion + ", presentMoney=" + presentMoney
				+ ", presentSessionId=" + presentSessionId + ", status="
				+ status + ", errorCode=" + errorCode + ", errorReason="
				+ errorReason + ", smsInfo=" + smsInfo + ", errorCount="
				+ errorCount + ", updateTime=" + updateTime + "]";
	}
	
}
