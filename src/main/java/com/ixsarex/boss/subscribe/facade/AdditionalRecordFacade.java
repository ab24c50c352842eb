/*
 * Declares the additional-record luck-draw flow. It has a session lookup that returns a plain
 * OperResult and a check of a list of FreeResSubscribeReqLuckdraw requests. It also has a
 * subscribe call that takes the same list with a session id and a FacadeContext. The check and
 * subscribe calls both return LuckDrawSubscribeResp.
 */
package com.ixsarex.boss.subscribe.facade;

import com.ixsarex.boss.framework.model.OperResult;
import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.luckdraw.model.LuckDrawSubscribeResp;
import com.ixsarex.boss.subscribe.dto.FacadeContext;

import java.util.List;

public interface AdditionalRecordFacade {
	
	public OperResult querySubscribeBySession(String sessionId);
	
	public LuckDrawSubscribeResp checkSubscribeInfo(
			List<FreeResSubscribeReqLuckdraw> subscribeReqs);

	public LuckDrawSubscribeResp subscribeLuckDrawAdditional(String sessionId, List<FreeResSubscribeReqLuckdraw> subscribeReqs,
			FacadeContext facadeContext);

}
