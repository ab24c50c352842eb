/*
 * Serializable bean for one transfer query record: an output side and an input side, each with a
 * subscriber id, bill item id, amount, amount after the transfer and bill cycle string, plus a
 * session id, woffAmt, reason, source, an update time and an expiry time. Every field has a plain
 * getter and setter with no checks, so unset numbers read as 0 and unset strings and dates as
 * null. TransferQryRecordResult carries one instance as the answer of
 * TransferQueryService.findRecordBySessionID.
 */
package com.ixsarex.boss.abmqry.model;

import java.io.Serializable;
import java.util.Date;

public class TransferQryRecord implements Serializable{
	
	private String sessionId;
	private long outputSubsId;
	private long outputBillItemId;
	/**
	 * Amounts are doubles, so sums or differences of them can carry binary rounding error; compare
	 * them with a tolerance rather than ==.
	 */
	private double outputAmt;
	private double outputAfterAmt;
	private String outputBillCycle;
	private long inputSubsId;
	private long inputBillItemId;
	private double inputAmt;
	private double inputAfterAmt;
	private String inputBillCycle;
	private double woffAmt;
	private String reason;
	private String source;
	private Date updateTime;
	private Date expTime;
	
	@Override
	public String toString() {
		// Prints only part of the state: outputBillItemId, inputBillItemId, inputBillCycle,
		// woffAmt, reason and source are left out, so a field that should show up in logs must
		// also be appended here.
		StringBuilder builder = new StringBuilder();
		builder.append("TransferQryRecord [sessionId=");
		builder.append(sessionId);
		builder.append(", outputSubsId=");
		builder.append(outputSubsId);
		builder.append(", outputAmt=");
		builder.append(outputAmt);
		builder.append(", outputAfterAmt=");
		builder.append(outputAfterAmt);
		builder.append(", outputBillCycle=");
		builder.append(outputBillCycle);
		builder.append(", inputSubsId=");
		builder.append(inputSubsId);
		builder.append(", inputAmt=");
		builder.append(inputAmt);
		builder.append(", inputAfterAmt=");
		builder.append(inputAfterAmt);
		builder.append(", updateTime=");
		builder.append(updateTime);
		builder.append(", expTime=");
		builder.append(expTime);
		builder.append("]");
		return builder.toString();
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public long getOutputSubsId() {
		return outputSubsId;
	}
	
	public void setOutputSubsId(long outputSubsId) {
		this.outputSubsId = outputSubsId;
	}
	
	public long getOutputBillItemId() {
		return outputBillItemId;
	}
	
	public void setOutputBillItemId(long outputBillItemId) {
		this.outputBillItemId = outputBillItemId;
	}
	
	public double getOutputAmt() {
		return outputAmt;
	}
	
	public void setOutputAmt(double outputAmt) {
		this.outputAmt = outputAmt;
	}
	
	public double getOutputAfterAmt() {
		return outputAfterAmt;
	}
	
	public void setOutputAfterAmt(double outputAfterAmt) {
		this.outputAfterAmt = outputAfterAmt;
	}
	
	public String getOutputBillCycle() {
		return outputBillCycle;
	}
	
	public void setOutputBillCycle(String outputBillCycle) {
		this.outputBillCycle = outputBillCycle;
	}
	
	public long getInputSubsId() {
		return inputSubsId;
	}
	
	public void setInputSubsId(long inputSubsId) {
		this.inputSubsId = inputSubsId;
	}
	
	public long getInputBillItemId() {
		return inputBillItemId;
	}
	
	public void setInputBillItemId(long inputBillItemId) {
		this.inputBillItemId = inputBillItemId;
	}

	public double getInputAmt() {
		return inputAmt;
	}

	public void setInputAmt(double inputAmt) {
		this.inputAmt = inputAmt;
	}

	public double getInputAfterAmt() {
		return inputAfterAmt;
	}

	public void setInputAfterAmt(double inputAfterAmt) {
		this.inputAfterAmt = inputAfterAmt;
	}

	public String getInputBillCycle() {
		return inputBillCycle;
	}

	public void setInputBillCycle(String inputBillCycle) {
		this.inputBillCycle = inputBillCycle;
	}

	public double getWoffAmt() {
		return woffAmt;
	}

	public void setWoffAmt(double woffAmt) {
		this.woffAmt = woffAmt;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * The Date is kept as the same object passed in, not a copy, so later changes by the caller
	 * show through getUpdateTime; setExpTime works the same way.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getExpTime() {
		return expTime;
	}

	public void setExpTime(Date expTime) {
		this.expTime = expTime;
	}
	
	

}
