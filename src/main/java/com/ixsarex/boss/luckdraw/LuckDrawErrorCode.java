/*
 * Integer error codes for the lucky draw and transfer flows, handed to BizException; business
 * failures use 8000 to 8019 and a general system fault uses 10000. Each value appears once, though
 * the constants are not declared in numeric order. LuckDrawUtil throws ERROR_PRODUCT_INSTOPTIME
 * when an order falls inside a period's stop window and ERROR_TIMEFORMAT when a 14-digit time
 * cannot be parsed or formatted, while its other failures are wrapped with code 1, which this
 * class does not define.
 */
package com.ixsarex.boss.luckdraw;

/**
 * Holds only static int constants, read directly as LuckDrawErrorCode fields.
 */
public class LuckDrawErrorCode
{
	/**
	 *  当前时间不在产品的有效期内，不允许订购。
	 */
	public static final int ERROR_NOTIN_SUBSCRIBETIME = 8002;
	/**
	 * 输入的话费金额必须大于0或者是5的整数倍。
	 */
	public static final int ERROR_MONEY_INVALID = 8001;
	/**
	 * 该产品无效。
	 */
	public static final int ERROR_PRODUCT_INVALID = 8003;
	/**
	 * 产品的停订时间超过了最新一期幸运抽奖的时间，不允许订购。
	 */
	public static final int ERROR_PRODUCT_INSTOPTIME = 8004;
	/**
	 * 该产品不存在。
	 */
	public static final int ERROR_PRODUCT_NOTEXIST = 8000;
	/**
	 * 活动时间配置错误
	 */
	public static final int ERROR_LUCKDRAW_PRODUCTERROR = 8006;
	/**
	 * 要查询的时间格式不正确.
	 */
	public static final int ERROR_TIMEFORMAT = 8005;
	/**
	 * 未使用的幸运号码格式不正确.
	 */
	public static final int ERROR_LUCKNUM_FORMAT = 8007;
	/**
	 * 该用户不存在
	 */
	public static final int ERROR_USERNOTEXIST = 8008;
	/**
	 * 该请求已处理
	 */
	public static final int ERROR_SUBSCRIBE_SESSION_EXIST = 8009;
	/**
	 * 入库业务订购关系失败.
	 */
	public static final int ERROR_SAVE_CUSTOMERPRODUCT = 8010;
	/**
	 * 入库业务抽奖记录失败
	 */
	public static final int ERROR_SAVE_LUCKDRAW = 8011;
	/**
	 * 入库资源扣减记录失败
	 */
	public static final int ERROR_SAVE_FREERES = 8012;
	/**
	 * 扣减resource-mvc余额失败,余额不存在
	 */
	public static final int ERROR_NOT_FIND_BALENCE = 8013;
	/**
	 * 扣减resource-mvc余额失败,余额不足
	 */
	public static final int ERROR_BALENCE_INSUFFICIENCY = 8014;
	/**
	 * 插入批量赠送记录失败
	 */
	public static final int ERROR_SAVE_LUCKDRAW_PRESENT = 8015;
	/**
	 * 该用户与订购用户不在同一账户下。
	 */
	public static final int ERROR_CONN_COOBILL = 8016;
	/**
	 * 转出用户调用账务接口扣减转账金额失败。
	 */
	public static final int ERROR_WOFF_FAIL = 8017;
	/**
	 * 转入转出号码类型不同
	 */
	public static final int ERROR_PHONETYPE_NOTEXIST = 8018;
	
	/**
	 * 外网用户不允许转账
	 */
	public static final int ERROR_OUTACCESS_NOTEXIST = 8019;
	
	/**
	 * 系统异常
	 */
	public static final int ERROR_SYSTEM_EXCEPTION = 10000;
	
	
}
