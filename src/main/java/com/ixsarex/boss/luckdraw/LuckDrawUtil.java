/*
 * Time arithmetic for periodic lucky draws: getLuckDrawLotteryTime finds the next draw time of a
 * product's day or month cycle and rejects orders inside the stop window before it,
 * getLuckDrawCircleNum turns that time into a yyyyMMdd cycle number, and the other helpers convert
 * between Date, epoch milliseconds and yyyyMMddHHmmss longs. Each method builds its own
 * SimpleDateFormat because that class is not thread-safe, so no formatter is shared between calls.
 */
package com.ixsarex.boss.luckdraw;

import com.ixsarex.boss.framework.exception.BizException;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LuckDrawUtil {
	/**
	 * 获取当期抽奖时间（yyyyMMddHHmmss）
	 * 
	 * @param product
	 * @return
	 * @throws BizException
	 */
	public static long getLuckDrawLotteryTime(LuckDrawProduct product) throws BizException {
		// Stays 0 and is returned as 0 when the period unit is neither day nor month, since
		// neither branch runs.
		long lotteryTime14 = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			long currTime = System.currentTimeMillis();
			long baseTime = sdf.parse(new StringBuilder(String.valueOf(product.getBaseTime())).toString()).getTime();
			Calendar currCal = Calendar.getInstance();
			currCal.setTimeInMillis(currTime);
			Calendar baseCal = Calendar.getInstance();
			baseCal.setTimeInMillis(baseTime);
			long nextStartTime = 0;
			// 日循环其单位为天，获取当前天所处周期，并判断当前时间已超过本周期未订购时间
			if (product.getPeriodUnit() == LuckDrawProduct.UNIT_DAY) {
				// Whole days since the base; adding n - day % n + day days moves the base to the
				// first period boundary after today. With a 7-day period, day 10 adds 7 - 3 + 10 =
				// 14 and day 7 also adds 14, so a day that opens a period draws at its end.
				Long days = (currTime - baseTime) / 86400000L;
				int day = days.intValue();
				baseCal.add(Calendar.DATE, product.getPeriodUnitNum() - day % product.getPeriodUnitNum()
						+ day);

				// This boundary is both the draw time and the next period's start; stopTime is in
				// seconds, so stopTime 3600 blocks orders in the final hour.
				nextStartTime = baseCal.getTimeInMillis();
				// 当前周期开奖时间
				lotteryTime14 = getTime14FromDate(baseCal.getTime());
				// 判断当前时间与下期开始时间相差是否大于停订时间
				if (currTime > (nextStartTime - product.getStopTime() * 1000)) {
					throw new BizException(LuckDrawErrorCode.ERROR_PRODUCT_INSTOPTIME);
				}
				// 月循环其单位为月，获取当前月所处周期，并判断当前时间已超过本周期未订购时间
			} else if (product.getPeriodUnit() == LuckDrawProduct.UNIT_MONTH) {
				// 获取年月差
				int months = (currCal.get(Calendar.YEAR) - baseCal.get(Calendar.YEAR)) * 12
						+ (currCal.get(Calendar.MONTH) - baseCal.get(Calendar.MONTH));
				// A month whose base day and time are still ahead this month is not yet whole.
				Calendar monthCal = (Calendar) baseCal.clone();
				// Drop one month when the base day and time are still ahead in the current month:
				// base on the 15th at noon and now the 10th two months later gives 1, not 2; the
				// boundary then follows the day-branch rule.
				monthCal.add(Calendar.MONTH, months);
				if (monthCal.after(currCal)) {
					months--;
				}
				baseCal.add(Calendar.MONTH, product.getPeriodUnitNum() - months % product.getPeriodUnitNum()
						+ months);

				nextStartTime = baseCal.getTimeInMillis();
				// 当前周期开奖时间
				lotteryTime14 = getTime14FromDate(baseCal.getTime());
				// 判断当前时间与下期开始时间相差是否大于停订时间
				if (currTime > (nextStartTime - product.getStopTime() * 1000)) {
					throw new BizException(LuckDrawErrorCode.ERROR_PRODUCT_INSTOPTIME);
				}
			}

			return lotteryTime14;

		} catch (BizException ex) {
			throw ex;
		} catch (Exception e) {
			// Anything else, such as an unparseable base time or a period unit number of 0
			// (remainder by zero), becomes code 1 with the exception message; BizException is
			// rethrown above so its own code survives.
			throw new BizException(1, e.getMessage());
		}
	}

	/**
	 * 获取幸运抽奖活动期号
	 * 
	 * @param product
	 * @return
	 * @throws BizException
	 */
	public static String getLuckDrawCircleNum(LuckDrawProduct product) throws BizException {
		long lotteryTime14 = getLuckDrawLotteryTime(product);
		return getCycleNumFromLotteryTime(lotteryTime14);
	}

	public static long getTimeMillFromTime14(long time14) throws BizException {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String timeStr = new StringBuilder(String.valueOf(time14)).toString();
			// 超过14位时只取前14位，不足14位时补0
			if (timeStr.length() > 14) {
				timeStr = timeStr.substring(0, 14);
			}
			// Truncates to 14 digits or right-pads with zeros, so an 8-digit day value becomes
			// midnight of that day; unparseable text gives ERROR_TIMEFORMAT.
			return sdf.parse(
					new StringBuilder(timeStr).append("00000000000000".substring(timeStr.length())).toString()).getTime();
		} catch (ParseException ex) {
			throw new BizException(LuckDrawErrorCode.ERROR_TIMEFORMAT);
		}
	}

	public static String getCycleNum(Calendar cal) {
		// "00".substring(len) yields one zero for a one-digit month or day and nothing for two
		// digits; Calendar.MONTH is zero-based, hence the + 1.
		return new StringBuilder().append(cal.get(Calendar.YEAR))
				.append("00".substring(new StringBuilder().append(cal.get(Calendar.MONTH) + 1).toString().length()))
				.append(cal.get(Calendar.MONTH) + 1)
				.append("00".substring(new StringBuilder().append(cal.get(Calendar.DAY_OF_MONTH)).toString().length()))
				.append(cal.get(Calendar.DAY_OF_MONTH)).toString();
	}

	public static String getCycleNumFromLotteryTime(long lotteryTime14) {
		Calendar lotteryCal = Calendar.getInstance();
		try {
			// A conversion failure is swallowed, leaving the calendar at the current time, so the
			// cycle number then falls back to today's date.
			lotteryCal.setTime(getDateFormTime14(lotteryTime14));
		} catch (Exception e) {
		}
		return getCycleNum(lotteryCal);
	}

	public static Date getDateFormTime14(long time14) throws Exception {
		return new Date(getTimeMillFromTime14(time14));
	}

	public static long getTime14FromDate(java.util.Date date) throws BizException {
		long lotteryTime14;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			lotteryTime14 = Long.parseLong(sdf.format(date));
		} catch (NumberFormatException ex) {
			throw new BizException(LuckDrawErrorCode.ERROR_TIMEFORMAT);
		}

		return lotteryTime14;
	}

	public static long getTime17FromDate(java.util.Date date) {
		long lotteryTime17 = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			lotteryTime17 = Long.parseLong(sdf.format(date));
		} catch (Exception ex) {
		}

		return lotteryTime17;
	}

	public static String createResSubscribeSessionId(String tarAccessNo, String productId, java.util.Date date) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String sessionTime = sdf.format(date);
		StringBuilder strb = new StringBuilder();
		// Joins 29_0_, the number, the yyyyMMdd day and HHmmssSSS with underscores; a null number
		// is written as null, and two calls for one number in the same millisecond give the same
		// id.
		strb.append("29_0_");
		strb.append(new StringBuilder(String.valueOf(tarAccessNo)).append("_"));
		strb.append(new StringBuilder(sessionTime.substring(0,8)).append("_"));
		strb.append(sessionTime.substring(8));
		return strb.toString();
	}
	
	
}
