/*
 * Result wrapper that adds one TransferQryRecord to the result code and message inherited from
 * OperResult; TransferQueryService returns it from its lookup.
 */
package com.ixsarex.boss.abmqry.model;

import com.ixsarex.boss.framework.model.OperResult;

public class TransferQryRecordResult extends OperResult {
	
	private TransferQryRecord transferQryRecord;
	
	@Override
	public String toString() {
		// Reads result and msgInfo straight from the OperResult fields, and prints the record
		// through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("TransferQryRecordResult [transferQryRecord=");
		builder.append(transferQryRecord);
		builder.append(", result=");
		builder.append(result);
		builder.append(", msgInfo=");
		builder.append(msgInfo);
		builder.append("]");
		return builder.toString();
	}

	public TransferQryRecord getTransferQryRecord() {
		return transferQryRecord;
	}
	
	public void setTransferQryRecord(TransferQryRecord transferQryRecord) {
		this.transferQryRecord = transferQryRecord;
	}
	
}
