/*
 * Declares two operations that take an AcctPrepareCharge and return nothing. Each reports failure
 * only by throwing BizException.
 */
package com.ixsarex.boss.subscribe.service;

import com.ixsarex.boss.framework.exception.BizException;
import com.ixsarex.boss.luckdraw.model.AcctPrepareCharge;

public interface AcctPrepareChargeService {
    
    void acctPrepareCharge(AcctPrepareCharge acctPrepareCharge) throws BizException;
    
    void acctPrepareChargeNoti(AcctPrepareCharge acctPrepareCharge) throws BizException;

}
