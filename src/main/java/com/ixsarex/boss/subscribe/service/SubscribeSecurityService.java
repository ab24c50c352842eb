/*
 * Declares one check on a FreeResSubscribeReq that returns nothing and reports failure only by
 * throwing BizException.
 */
package com.ixsarex.boss.subscribe.service;

import com.ixsarex.boss.framework.exception.BizException;
import com.ixsarex.boss.subscribe.model.FreeResSubscribeReq;

public interface SubscribeSecurityService {
    
    void securityCheck(FreeResSubscribeReq freeResSubscribeReq) throws BizException;

}
