package com.ixsarex.boss.subscribe.service;

import com.ixsarex.boss.subscribe.model.FreeResSubscribeReq;
import com.ixsarex.boss.subscribe.model.FreeResSubscribeReqExt;
import com.ixsarex.boss.subscribe.model.FreeResSubscribeResp;

/**
 * 幸运大抽奖免费资源订购service
 */

public interface FreeResSubscribeService {

	/**
	 * 免费资源订购（赠卡）
	 */
	FreeResSubscribeResp subscribeFreeRes(FreeResSubscribeReq req);
	
	/**
	 * 免费资源订购（赠卡），扩展请求
	 */
	FreeResSubscribeResp subscribeFreeResExt(FreeResSubscribeReqExt req);
}
