/*
 * Integer result codes for the lottery client. Zero means success, and negative values mark
 * client-side failures such as no login, no connection or a timeout. The two positive values, the
 * only final ones here, mark sequence-number errors.
 */
package com.ixsarex.lottery.constant;

public class KhmerLotteryErroCode {

	/*************************khm lottery*************************/
	
	/**
	 * 正常
	 */
	public static int RESULT_OK = 0; 
	
	/**
	 * 用户未登录
	 */
	public static int USER_IS_NOT_LOGIN = -1000;
	
	/**
	 * 蓝牙未连接
	 */
	public static int BLUETOOTH_IS_NOT_CONNECT = -1001;
	
	/**
	 * 获取服务器单号为空
	 */
	public static int GET_SERVER_SEQUENCE_NULL = -1002;
	
	/**
	 * 用户名、密码、或电话号码错误
	 */
	public static int USER_PASSWD_PHONE_NUM_ERRO = -1003;
	
	/**
	 * 连接超时或者读取超时
	 */
	public static int CONNECT_OR_READ_TIME_OUT = -1004;

	/**
	 * 号码未找到或者选号已过期
	 */
	public static final int ERROR_SEQUENCECODE_INVALID = 8032;

	/**
	 * 期号过期
	 */
	public static final int ERROR_SEQUENCECODE_OVERPERIOD = 8033;
}
