/*
 * Queries special draws: the dividend record for a subscriber and period, the list of special
 * periods, and lottery results by period.
 */
package com.ixsarex.lottery.service;

import com.ixsarex.lottery.bean.ParseDividendPresentInfo;
import com.ixsarex.lottery.bean.QuerySpecialParseInfo;

import java.util.List;

public interface QuerySpecialService {
    ParseDividendPresentInfo queryDividendRecord(String subsId, String periods);

    List<String> querySpecialPeriods();

    List<QuerySpecialParseInfo> queryLotteryResultByPeriods(String period);
}
