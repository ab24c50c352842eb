/*
 * Builds the server URLs for lottery requests. When the comma-separated list stored in shared
 * preferences under IP_LIST is non-empty, it replaces the built-in host arrays. getURLS adds the
 * http prefix and the service suffix to each entry, while getURLSNoSuffix adds only the prefix.
 * The special-code and update-version paths take the first root from getURLSNoSuffix and use fixed
 * hosts only when that list is empty. Each call reads the preference again, so a newly stored list
 * takes effect on the next call.
 */
package com.ixsarex.lottery.constant;

import android.text.TextUtils;

import com.ixsarex.lottery.util.SharedPreferenceUtil;

public class RequestUrlConst {
	/**
	 * 包类型：Google版本
	 */
	public static final int PACKAGE_TYPE_GOOGLE = 0;
	
	/**
	 * 包类型：Coo版本
	 */
	public static final int PACKAGE_TYPE_COOGAME = 1;
	
	
	/******KhmerLotter*****/ 
	public static String HTTP_REQUEST_USER_URL = "http://node10.example/PalmHallServer_kl/"; 
	public static String HTTP_REQUEST_RED_PACKET_URL = "http://redpacket-host.example/PalmHallServer/";
	private static String HTTP_REQUEST_USER_URL_SPECIAL = "http://portal-host.example/khl_special/";
	
	private static final String UPDATE_VERSION_XML_URL = "http://portal-host.example/updateversion_kl/version.xml";
	/**
	 * Computed once, when the class is initialised, from the starting value of
	 * HTTP_REQUEST_USER_URL. Later assignments to that field do not change this path.
	 */
	public static final String MOTO_RESULT_PICTURE = RequestUrlConst.HTTP_REQUEST_USER_URL+"photo/";

	public static int urlIndex = 0;
	public static String HTTP = "http://";
	public static String SUFFIX = "/PalmHallServer_kl/";
	
	/**
	 * 请求IP地址
	 */
	private static String[] URLS = {
		"http://node1.example/PalmHallServer_kl/", 
		"http://node2.example/PalmHallServer_kl/",
		"http://node3.example/PalmHallServer_kl/",
		"http://node4.example/PalmHallServer_kl/",
		"http://node5.example/PalmHallServer_kl/",
		"http://node6.example/PalmHallServer_kl/",
		"http://node7.example/PalmHallServer_kl/",
		"http://node8.example/PalmHallServer_kl/",
		"http://node9.example/PalmHallServer_kl/",
		"http://node10.example/PalmHallServer_kl/",    
		
	};
	/**
	 * 请求IP地址
	 */
	private static String[] URLS_NO_SUFFIX = {
		"http://node1.example",
		"http://node2.example",
		"http://node3.example",
		"http://node4.example",
		"http://node5.example",
		"http://node6.example",
		"http://node7.example",
		"http://node8.example",
		"http://node9.example",
		"http://node10.example",
		
	};
	
	/**
	 * 获取特码服务路径
	 * @return String
	 */
	public static String getHttpRequestUserUrlSpecial(){
		String[] urls = getURLSNoSuffix();
		// The built-in array is never empty, so the fallback is reached only when the stored list
		// splits to nothing, for example a list of just commas.
		if(urls.length > 0) {
			return urls[0] + "/khl_special/";
		}else {
			return HTTP_REQUEST_USER_URL_SPECIAL;
		}
	}
	
	/**
	 * 获让升级动态路径
	 * @return String
	 */
	public static String getUpdateVersionXmlUrl(){
		String[] urls = getURLSNoSuffix();
		if(urls.length > 0) {
			return urls[0] + "/updateversion_kl/version.xml";
		}else {
			return UPDATE_VERSION_XML_URL;
		}
	}
	
	/**
	 * 获取服务器完整路径
	 * @return String[] 
	 */
	public static String[] getURLS() {
		String ipList = SharedPreferenceUtil.getInstance().getSharePreferenceString(SharedPreferenceConstant.IP_LIST);
		// With no stored list, the static array itself is returned, so a caller that writes into
		// the result changes the defaults seen by later calls.
		String[] urls = URLS;
		if(!TextUtils.isEmpty(ipList)) {
			// Entries are used as they stand, without trimming. split drops trailing empty
			// entries, so "h1,h2," gives two URLs.
			String[] ips = ipList.split(",");
			urls = new String[ips.length];
			for(int i = 0; i < ips.length; i++) {
				urls[i] = HTTP + ips[i] + SUFFIX;
			}
		}
		return urls;
	}
	
	/**
	 * 获取服务器根路径
	 * @return String[] 
	 */
	public static String[] getURLSNoSuffix() {
		String ipList = SharedPreferenceUtil.getInstance().getSharePreferenceString(SharedPreferenceConstant.IP_LIST);
		String[] urls = URLS_NO_SUFFIX;
		if(!TextUtils.isEmpty(ipList)) {
			String[] ips = ipList.split(",");
			urls = new String[ips.length];
			for(int i = 0; i < ips.length; i++) {
				urls[i] = HTTP + ips[i];
			}
		}
		return urls;
	}
	
	/******KhmerLotter*****/ 
	
	//google play的URL
	public static String CONSTANT_GOOGLE_URL = "https://play.google.com/";
	
	/**
	 * 当前apk包的类型，0:google, 1:coogame
	 */
	public static int PACKAGE_TYPE = PACKAGE_TYPE_GOOGLE;
	
	/**
	 * 查询特码期号接口
	 */
	public static final String QUERY_SPECIAL_PERIODS = "special!querySpecialPeriods.action";
	
	/**
	 * 查询特码开奖结果接口
	 */
	public static final String QUERY_SPECIAL_RESULT_BY_PERIOD = "special!queryLotteryResultByPeriods.action";
	
	/**
	 * 查询分红接口
	 */
	public static final String QUERY_SPECIAL_DIVIDEND_RECORD = "dividend/queryDividendRecord.action";
	
}
