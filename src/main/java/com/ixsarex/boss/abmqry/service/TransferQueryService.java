/*
 * Contract for looking up a transfer record by a session id string.
 */
package com.ixsarex.boss.abmqry.service;

import com.ixsarex.boss.abmqry.model.TransferQryRecordResult;

public interface TransferQueryService {	
	public TransferQryRecordResult findRecordBySessionID(String sessionId);
}
