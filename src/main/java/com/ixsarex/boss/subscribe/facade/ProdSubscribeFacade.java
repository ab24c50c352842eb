/*
 * Declares the product luck-draw subscribe flow, all returning FreeResSubscribeResp. It checks a
 * single request, subscribes a single request under a session id and FacadeContext, and subscribes
 * a whole list in one call.
 */
package com.ixsarex.boss.subscribe.facade;

import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.subscribe.dto.FacadeContext;
import com.ixsarex.boss.subscribe.model.FreeResSubscribeResp;

import java.util.List;

public interface ProdSubscribeFacade {
	
	public FreeResSubscribeResp checkSubscribeInfo(
			FreeResSubscribeReqLuckdraw subscribeReq);

	public FreeResSubscribeResp subscribeLuckDraw(String sessionId, FreeResSubscribeReqLuckdraw subscribeReq,
			FacadeContext facadeContext);
	
	// 扩展一次订购多个产品
	public FreeResSubscribeResp subscribeLuckDrawList(String sessionId, List<FreeResSubscribeReqLuckdraw> subscribeReq,
			FacadeContext facadeContext);

}
