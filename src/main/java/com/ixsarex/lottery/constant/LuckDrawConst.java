/*
 * Collects the shared codes, key strings, limits and prebuilt SQL value tuples for the draw
 * products, as plain public static fields with no methods and no logic. The small integers form
 * code sets, either alone or paired with a string key that shares their name prefix. Each long
 * sql_ string is one complete VALUES clause of 25 comma-separated items, starting with a space so
 * it can be concatenated directly after a table and column list. No field depends on another, so
 * they can be read in any order.
 */
package com.ixsarex.lottery.constant;

/**
 * Every field is public static but not final, so each is one shared mutable value: an assignment
 * anywhere changes what every later reader sees, and none can be used as a switch case label. The
 * two-hour lookback below works out to 2 * 60 * 60 * 1000 = 7,200,000 milliseconds, well under
 * int's 2,147,483,647 maximum, so the int arithmetic cannot overflow.
 */
public class LuckDrawConst {

	/**
	 * The selection states form a closed set of three distinct codes, 0, 1 and 2. A new state
	 * needs a value not already taken here, because states are told apart only by comparing these
	 * numbers, and a duplicate would make two states indistinguishable.
	 */
	public static int PROD_SELETE_STATE_INIT = 0; // 待选
	public static int PROD_SELETE_STATE_SELETE = 1; // 已选中
	public static int PROD_SELETE_STATE_FORBIDE = 2; // 禁选

	/**
	 * Shares the TAB_SWITCH prefix with the two codes below, which are the only values defined for
	 * it in this class: 0 and 1.
	 */
	public static String TAB_SWITCH_KEY = "tab_switch";
	public static int TAB_SWITCH_NO = 0; // 下拉1个tab
	public static int TAB_SWITCH_NOS = 1; // 下拉3个tab

	/**
	 * Shares the HL_PRODUCT_SELECT prefix with the LOW and HIGH codes that follow, which are the
	 * only two values defined for it here.
	 */
	public static String HL_PRODUCT_SELECT_KEY = "hl_select";

	/**
	 * LOW is 0 and HIGH is 1, so an ordering comparison puts LOW first. An int field that was
	 * never assigned also reads 0 and would compare equal to LOW.
	 */
	public static int HL_PRODUCT_SELECT_LOW = 0;
	public static int HL_PRODUCT_SELECT_HIGH = 1;

	/**
	 * Only one on-net-call code is defined. Because it is 0, which is also int's default, an int
	 * that was never assigned compares equal to it.
	 */
	public static int USE_ON_NET_CALL = 0; // 通过网内话费
	/**
	 * The cap of 1000 is small enough that combining it with the other limits in int arithmetic
	 * stays in range. For example, 1000 * 400000 = 400,000,000, still under 2,147,483,647.
	 */
	public static int MAX_SUBMIT_NUM = 1000; // 最大下注上限
	/**
	 * At 10 rows a page, 25 records need ceil(25 / 10) = 3 pages, and the last page holds 5.
	 */
	public static int REQUEST_PAGE_SIZE = 10;
	// 最大金额
	public static int SINGLE_PURCHASE_AMOUNT_LIMIT = 400000;

	// 查询2小时内的抽奖记录
	public static int SEARCH_INTERVAL_TIME = 2 * 60 * 60 * 1000;
	/**
	 * Each item in the tuple is either a bare number or text in single quotes. Any apostrophe
	 * added to the text must be doubled, or the quoted literal ends early and the item count
	 * shifts. This HL row is the only one with first value 70001, third value 3, fourteenth value
	 * 1.95 and a 1, 1, 100 triple. Its tenth value 10001 equals the A2 row's first value, and its
	 * last value is 0.
	 */
	public static String sql_HL = " values (70001, 'HL', 3, 1, 1, 20140119163000, 1800, 40, 2, 10001, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 1000 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw HL', 1.95, " + "1, 1, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 0)";
	/**
	 * The rows A2 to D2 share one layout: third value 1, fourteenth value 90, the triple 2, 2,
	 * 100, 2000000 in eighteenth place and a last value of 10. The tenth value repeats the row's
	 * own first value, here 10001 twice. When renumbering, change both together to keep the
	 * pattern the neighbouring rows follow.
	 */
	public static String sql_A2 = " values (10001, 'A2', 1, 1, 1, 20140119163000, 1800, 40, 2, 10001, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 900 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw A2', 90, " + "2, 2, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches A2 apart from the code 'B2' and the value 10002 in first and tenth place. The short
	 * text also states 900 times.
	 */
	public static String sql_B2 = " values (10002, 'B2', 1, 1, 1, 20140119163000, 1800, 40, 2, 10002, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 900 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw B2', 90, " + "2, 2, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches A2 apart from the code 'C2' and 10003 in first and tenth place.
	 */
	public static String sql_C2 = " values (10003, 'C2', 1, 1, 1, 20140119163000, 1800, 40, 2, 10003, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 900 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw C2', 90, " + "2, 2, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches A2 apart from the code 'D2' and 10004 in first and tenth place. Its short text
	 * states 90 times where A2 to C2 state 900.
	 */
	public static String sql_D2 = " values (10004, 'D2', 1, 1, 1, 20140119163000, 1800, 40, 2, 10004, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw D2', 90, " + "2, 2, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Differs from the A2 to D2 rows in three places: third value 2 instead of 1, short text
	 * stating 1000 times, and a third-from-last value of 23 instead of 1. Its first value 10009
	 * comes after the 10005 to 10008 used by the 3-digit rows below, so the numbering does not
	 * follow field order.
	 */
	public static String sql_L2 = " values (10009, 'L2', 2, 1, 1, 20140119163000, 1800, 40, 2, 10009, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 1000 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw L2', 90, " + "2, 2, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 23, 0, 10)";
	/**
	 * The rows A3 to D3 keep the A2 layout but use fourteenth value 800 and the triple 3, 3, 100.
	 * Their first values run from 10005 to 10008 in field order, each repeated in tenth place.
	 */
	public static String sql_A3 = " values (10005, 'A3', 1, 1, 1, 20140119163000, 1800, 40, 2, 10005, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw A3', 800, " + "3, 3, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches A3 apart from the code 'B3' and 10006 in first and tenth place. The three rows
	 * further down also reuse 10006 as their tenth value.
	 */
	public static String sql_B3 = " values (10006, 'B3', 1, 1, 1, 20140119163000, 1800, 40, 2, 10006, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw B3', 800, " + "3, 3, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches A3 apart from the code 'C3' and 10007 in first and tenth place.
	 */
	public static String sql_C3 = " values (10007, 'C3', 1, 1, 1, 20140119163000, 1800, 40, 2, 10007, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw C3', 800, " + "3, 3, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches A3 apart from the code 'D3' and 10008 in first and tenth place.
	 */
	public static String sql_D3 = " values (10008, 'D3', 1, 1, 1, 20140119163000, 1800, 40, 2, 10008, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw D3', 800, " + "3, 3, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Differs from the A3 to D3 rows by a third value of 2 and a third-from-last value of 19, with
	 * 10010 in first and tenth place. The literal is split across more + pieces, but it joins into
	 * the same 25-item shape.
	 */
	public static String sql_L3 = " values (10010, 'L3', 2, 1, 1, 20140119163000, 1800, 40, 2, 10010, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'CooDraw L3', 800, "
			+ "3, 3, 100,"
			+ " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 19, 0, 10)";

	/**
	 * This row and the two after it start numbering at 20001 and differ from the rows above in
	 * more places: third value 4, fourth value 2, a different sixth value, 300 in seventh place,
	 * 10006 in tenth place in all three, 1000000 in eighteenth place, and a last value of 0. In
	 * this row the fourteenth value is 30000 and the triple is 5, 5, 100.
	 */
	public static String sql_5D = " values (20001, '5D', 4, 2, 1, 20140119113000, 300, 40, 2, 10006, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'PanCambodia5D', 30000, " + "5, 5, 100," + " 1000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 0)";
	/**
	 * Matches the 5D row apart from first value 20002, code '4D', fourteenth value 3000 and the
	 * triple 4, 4, 100. Its thirteenth-place label is the same string as the 5D row's.
	 */
	public static String sql_4D = " values (20002, '4D', 4, 2, 1, 20140119113000, 300, 40, 2, 10006, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'PanCambodia5D', 3000, " + "4, 4, 100," + " 1000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 0)";
	/**
	 * The field is named sql_3D, but the quoted code in second place is '1+3D', so anything
	 * matching on that value sees '1+3D', not '3D'. Apart from first value 20003 and that code,
	 * every value matches the 4D row, including 3000 and the 4, 4, 100 triple.
	 */
	public static String sql_3D = " values (20003, '1+3D', 4, 2, 1, 20140119113000, 300, 40, 2, 10006, 1, "
			+ "'If you purchase CooTel on-net call minutes, you are entitled to "
			+ "a chance of CooDraw with 90 times commission."
			+ "5 cents/mins on-net call,"
			+ "the valid time of 10 mins should be 2 days,"
			+ "or extending the existing time of the plan by 2 days.', "
			+ "'PanCambodia5D', 3000, " + "4, 4, 100," + " 1000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 0)";
	/**
	 * The four DRAW rows use first values 11111 to 11114, each repeated in tenth place, with third
	 * value 11, a short 'DrawN' text in twelfth place, fourteenth value 0.000 and the triple 5, 5,
	 * 100. The long run of spaces after 'Draw1', lies between SQL tokens, outside any quotes, so
	 * it adds nothing to a stored value.
	 */
	public static String sql_DRAW1 = " values (11111, 'DRAW1', 11, 1, 1, 20140119163000, 1800, 40, 2, 11111, 1, "
			+ "'Draw1',"
			+ "                                                                                                                                                                                                                             "
			+ "'DRAW1', 0.000, " + "5, 5, 100," + " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', 20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * The \t escapes are tab characters placed after the closing quote of the long text. They
	 * separate tokens only, so the twentieth value and the trailing 1, 1, 1, 0, 10 parse the same
	 * as in the rows without them.
	 */
	public static String sql_DRAW2 = " values (11112, 'DRAW2', 11, 1, 1, 20140119163000, 1800, 40, 2, 11112, 1, "
			+ "'Draw2', "
			+ "'DRAW2', 0.000, "
			+ "5, 5, 100,"
			+ " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t      20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches the DRAW2 layout with first and tenth value 11113 and texts 'Draw3' and 'DRAW3'. The
	 * tab run before the twentieth value is again outside quotes and does not change any item.
	 */
	public static String sql_DRAW3 = " values (11113, 'DRAW3', 11, 1, 1, 20140119163000, 1800, 40, 2, 11113, 1, "
			+ "'Draw3', "
			+ "'DRAW3', 0.000, "
			+ "5, 5, 100,"
			+ " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.', \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  20990119163000, 1, 1, 1, 0, 10)";
	/**
	 * Matches the other DRAW rows with first and tenth value 11114. The spaces and tabs after the
	 * long text's closing quote are token separators, so the row still has 25 items ending in 1,
	 * 1, 1, 0, 10.
	 */
	public static String sql_DRAW4 = " values (11114, 'DRAW4', 11, 1, 1, 20140119163000, 1800, 40, 2, 11114, 1, "
			+ "'Draw4', "
			+ "'DRAW4', 0.000, "
			+ "5, 5, 100,"
			+ " 2000000, "
			+ "'You can enter any amount between $0.05-$10.00 to purchase the on-net minutes at 5 cents/min with 2-day validation time or extending the current plan by 2 days. By purchasing CooDraw, you will be entitled to have one chance of lucky draw announced every afternoon  between 4:00-4:30. The lucky draw results will be the combined results of the Lottery Minh Ngoc (http://www.minhngoc.net.vn) and our lucky draw results drawn from CooTel volunteers. From 4:00-4:30pm, you are not allowed to purchase the CooDraw plan and after 4:30pm, you can purchase CooDraw for the next day. The reward for this plan is 90 times of the amount. (Comments: For 3 digits plans,  we should say The reward for this plan is 800 times of the amount). Upon ordering, the amount will be deducted from your basic account and you will be notified by SMS on the CooDraw announcements for the next day, your order confirmations, lucky draw results, and congratulation messages if you are lucky. The rewards, if any, will be sent directly to your basic account.',                                      \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  20990119163000, 1, 1, 1, 0, 10)";

}
