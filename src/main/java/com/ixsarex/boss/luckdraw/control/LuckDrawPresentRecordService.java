/*
 * Contract for saving one LuckDrawPresentRecord; it returns nothing, so a failure can only surface
 * as an exception.
 */
package com.ixsarex.boss.luckdraw.control;

import com.ixsarex.boss.luckdraw.model.LuckDrawPresentRecord;

public interface LuckDrawPresentRecordService {
	
	/**
	 * 批量赠送记录入库
	 * @param luckdrawPresent
	 */
	public void insentLuckDrawPresentRecord(LuckDrawPresentRecord luckdrawPresent);
}
