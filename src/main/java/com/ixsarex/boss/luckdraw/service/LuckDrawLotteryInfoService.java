/*
 * Declares lottery-timing lookups: listing every period string, getting a product's draw time as a
 * long, and turning a lottery time into its cycle number string.
 */
package com.ixsarex.boss.luckdraw.service;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;

import java.util.List;

public interface LuckDrawLotteryInfoService {
	
	public List<String> queryAllPeriods();

	public long getOpenDrawTime(LuckDrawProduct luckDrawProduct);

	/**
	 * 判断开奖日期，获取期数
	 */
	public String getCycleNumFromLotteryTime(long lotteryTime);
}
