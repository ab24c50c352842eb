package com.ixsarex.crm.lottery.service;

import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.crm.lottery.domain.LuckNumberRecord;

import java.util.List;
import java.util.Map;

/**
 * lottery open query service definition
 * 
 */
public interface LotteryOpenQueryService {

     
    /**
     * query lottery bet record by page
     * for a specific user id and product id
     * 
     * @param userId
     *            user id
     * @param productId
     *            product id
     * @param currentPage
     *            current page
     * @param pageSize
     *            page size
     * @return lottery bet record list
     */
     List<LotteryRecord> queryBetRecordPageByUserIdAndProductId(
             Long userId, Long productId,
            Long currentPage, Long pageSize);

    /**
     * to query the total number of records bet by user 
     * for a specific product id
     *
     *
     * @param userId
     *            user Id
     * @param productId
     *            product Id
     * @return all bet records count
     */

     Long queryBetRecordCntByUserIdAndProductId(Long userId, Long productId);


    /**
     * to query the bet records for a specific user id 
     * and specific product id
     *  
     * @param userId
     *            user id
     * @param productId
     *            product id
     * @return bet record list
     */
     List<LotteryRecord> queryBetRecordByUserIdAndProductId(Long userId,
            Long productId);



    /**
     * to query the bet records matching the given condition
     * 
     * @param lotteryRecord
     *            condition
     * @return lottery bet record list
     */
     List<LotteryRecord> queryBetRecordByCondition(LotteryRecord lotteryRecord);

    /**
     * query the last count luck number records 
     * for a specific product id
     *  
     * @param productId
     *            product id
     * @param count
     *            number of last records
     * @return luck number records
     */
     List<LuckNumberRecord> queryLastLuckNumberRecord(Long productId,
            int count);



    /**
     * query bet order by page 
     * for a specific sub user id and bet time
     *  
     * @param subid
     *            sub user id
     * @param betTime
     *            bet time of lottery
     * @param pageNumber
     *            page number
     * @param pageSize
     *            page size
     * @return bet ordered list of lottery by sub id and bet time
     */
     List<Map<String, Object>> queryNewBetOrderBySubidBetTime(Long subid,
            String betTime, int pageNumber, int pageSize);



    /**
     * query bet order 
     * for a specific sub user id and bet time
     *  
     * @param subid
     *            sub user id
     * @param betTime
     *            bet time of lottery
     * @return bet ordered list of lottery by sub id and bet time
     */
     List<LotteryRecord> queryBetOrderBySubidBetTime(Long subid, String betTime);

     
     

    /**
     * query luck number record 
     * for a specific period and type
     * 
     * @param type
     *            period type
     * @param periods
     *            period time
     * @return list luck number records
     */
     List<LuckNumberRecord> queryLuckNumByTypeAndPeriod(List<Integer> type,
            String periods);


    /**
     * query luck number by type and period by page
     * 
     * @param type
     *            the type of luck number

     * @param periods
     *            the period of Luck number

     * @param pageNumber
     *            page number
     * @param pageSize
     *            page size
     * @return the list of luck number
     */
     List<LuckNumberRecord> queryLuckNumByTypeAndPeriodByPage(List<Integer> type,
            String periods, int pageNumber, int pageSize);

    /**
     * query luck number size by given type and period
     * 
     * @param type
     *            the type query condition
     * @param periods
     *            the period of luck number
     * @return luck number records count
     */
    int queryLuckNumByTypeAndPeriodCount(List<Integer> type,
            String periods);

    /**
     * query total luck number periods
     * 
     * @return total periods
     */
    int queryLuckNumTotalPeriods();

    /**
     * exchange prize for a sequence code
     * 
     * @param sequenceCode
     *            sequence code of the order
     * @return result code
     */
    int exchangePrize(String sequenceCode);


     /**
      * Pages luck number records by type only. Unlike queryLuckNumByTypeAndPeriodByPage, it takes
      * no period filter.
      */
     List<LuckNumberRecord> queryLuckNumByPage(List<Integer> type,
            int pageNumber, int pageSize);

     /**
      * Returns every bet record that shares one transaction sequence code. The misspelled name is
      * part of the contract, so callers must use it as written.
      */
     List<LotteryRecord> queryBetRecordBySenqenceCode(String seqcode);

     /**
      * Paged form of the sequence code query. It takes the same seqcode plus pageNum and pageSize,
      * and returns at most pageSize records.
      */
     List<LotteryRecord> queryNewBetRecordBySenqenceCode(String seqcode, int pageNum, int pageSize);
}
