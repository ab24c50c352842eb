/*
 * Keys for values kept in shared preferences. IP_LIST holds the comma-separated server list that
 * RequestUrlConst reads.
 */
package com.ixsarex.lottery.constant;

/**
 * 文件名：SharedPreferenceConstant.java
 *
 * 文件描述：通用型配置常量类
 *
 */
public class SharedPreferenceConstant {
	
	public static String PHONE_NUMBER   = "phone_num";
	public static String LANGUAGE       = "language";
	public static String DEVICE_ID       = "device_id";
	public static String TV_SELECT      ="TV_SELECT";
	public static String IP_LIST        ="ip_list";		//请求IP列表
	
}
