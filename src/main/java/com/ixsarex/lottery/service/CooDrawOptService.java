/*
 * Declares the draw service used by the presenters, which obtain its implementation from
 * CooDrawServiceFactory. It covers the product catalogue, submitting draws (with or without red
 * packets), bet and order records (some paged), luck-number results, period lists, prize exchange
 * and red-packet lookup. AnnouncementPresenter uses four of these: queryLuckdrawPeriods,
 * queryCurrentAwardPeriods, queryAward and queryLuckNumberRecordByPeriods.
 */
package com.ixsarex.lottery.service;

import com.ixsarex.boss.framework.model.OperResult;
import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.lottery.bean.AgentOrderInfo;
import com.ixsarex.lottery.bean.BonusIdList;
import com.ixsarex.lottery.bean.LuckDrawInfo;
import com.ixsarex.lottery.bean.SearchAwardResult;
import com.ixsarex.lottery.bean.SearchRedPacketResult;

import java.util.List;

public interface CooDrawOptService {
	
	public void checkIsLogin(OperResult operResult, String result);
	
	public LuckDrawInfo queryAllProduct();

	public LuckDrawProduct queryProductById(String productCode);
	
	public String getSubscribeSequenceId();
	
	/**
	*提交抽奖信息
	*/
	public LuckDrawInfo submitLuckDraw(String uid,List<FreeResSubscribeReqLuckdraw> luckDrawList);
	
	/**
	 * Same as the overload above but without a uid argument.
	 */
	public LuckDrawInfo submitLuckDraw(List<FreeResSubscribeReqLuckdraw> luckDrawList);
	
	public List<LotteryRecord> queryBetRecordBySenqenceCode(String sequenceCode);
	
	/**
	 * Paged form of the sequence-code query, taking a page number and a page size.
	 */
	public List<LotteryRecord> queryBetRecordBySenqenceCodeByPage(String sequenceCode, int pageNo, int pageSize);
	
	/**
	*查询中奖记录
	*/
	public List<LuckNumberRecord> queryLuckNumberRecordByPeriods(String periods);
	
	public List<LotteryRecord> queryProdOrders(long subsId, long productId);
	
	
	public List<LuckNumberRecord> queryLastLuckNumberRecord(long productId,int periodsNum);
	public List<LotteryRecord> queryAgentedOrders(String subsId, String periods);
	
	/**
	 * AnnouncementPresenter passes the period being drawn. A retCode of 0 means
	 * success, and the response carries the next delay in milliseconds.
	 */
	public SearchAwardResult queryAward(String periods);
	
	/**
	 * AnnouncementPresenter reads from a reply with retCode 0 the period being drawn and the delay
	 * before its next query.
	 */
	public SearchAwardResult queryCurrentAwardPeriods();
	
	/**
	 * AnnouncementPresenter appends the special periods to this list and treats any entry
	 * containing "*" as "productCode*period".
	 */
	public List<String> queryLuckdrawPeriods();
	public List<String> queryLuckdrawSpecialPeriods();
	
	public int exchangePrize(String sequenceCode);
	
	public List<AgentOrderInfo> querySpecialOrdersByUser(String  subsId, String periods,Integer orderState,int pageNo,int pageSize, long productCode);

	public List<AgentOrderInfo> queryAgentedOrdersByPage(String  subsId, String periods,Integer orderState,int pageNo,int pageSize);
	
	/**
	*提交抽奖信息
	*/
	public LuckDrawInfo submitLuckDrawWithRP(String uid,List<FreeResSubscribeReqLuckdraw> luckDrawList, List<BonusIdList> bonusIdList);
	
	public LuckDrawInfo subsLuckDrawWithRedPacket(String uid,List<FreeResSubscribeReqLuckdraw> luckDrawList, List<BonusIdList> bonusIdList);
	
	public SearchRedPacketResult queryUserRedPacket(String userID, String queryType);
	
}
