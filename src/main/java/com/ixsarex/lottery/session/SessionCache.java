/*
 * Holds process-wide state for the app: the session id, the Bluetooth helper and its scan thread,
 * cached Contexts, lottery, subscription and period lists, red-packet query results, and UI flags.
 * Callers reach it through getInstance, which creates one object on first use. Instance fields
 * belong to that object, while static fields are shared by every SessionCache object whichever
 * instance is used. Getters return the stored lists and maps themselves, so changes made by a
 * caller are seen by every other reader. Only the user phone is persisted: it is written to
 * preferences on set and reloaded from them when the in-memory value is empty.
 */
package com.ixsarex.lottery.session;

import android.content.Context;
import android.text.TextUtils;

import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;
import com.ixsarex.lottery.bean.PrintContentInfo;
import com.ixsarex.lottery.bean.SearchRedPacketResult;
import com.ixsarex.lottery.constant.SharedPreferenceConstant;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionCache {

	/**
	 * Starts true. The setter changes the static copy shared by all users.
	 */
	private static boolean isChangeLanguage = true;

	private static SessionCache instance;

	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static SessionCache getInstance() {
		if (instance == null) {
			instance = new SessionCache();
		}
		return instance;
	}

	/**
	 * Null until a successful authUserInfo stores the server's JSESSIONID.
	 */
	private String sessionId;

	private BlueToothUtil bt;

	/**
	 * Tab index starts at 1. It is static, so it is shared across all instances.
	 */
	private static int currentTab = 1;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String id) {
		this.sessionId = id;
	}

	/**
	 * 购彩红包
	 */
	private static SearchRedPacketResult usedRedPacket;

	/**
	 * 未使用红包
	 */
	private static SearchRedPacketResult unUsedRedPacket;

	/**
	 * 过期红包集合
	 */
	private static SearchRedPacketResult expireRedPacket;

	public BlueToothUtil getBluetooth() {
		return bt;
	}

	public void setBluetooth(BlueToothUtil bt) {
		this.bt = bt;
	}

	private String address;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	private AnnouncePeriodsInfo previousPeriod;

	public Thread getScanBluetoothStateThread() {
		return scanBluetoothStateThread;
	}

	public void setScanBluetoothStateThread(Thread scanBluetoothStateThread) {
		this.scanBluetoothStateThread = scanBluetoothStateThread;
	}

	private Thread scanBluetoothStateThread;

	/**
	 * Maps string keys to Context objects. The setter replaces the whole map reference.
	 */
	private Map<String, Context> contextCache = new HashMap<String, Context>();

	public Map<String, Context> getContextCache() {
		return contextCache;
	}

	public void setContextCache(Map<String, Context> contextCache) {
		this.contextCache = contextCache;
	}

	public AnnouncePeriodsInfo getPreviousPeriod() {
		return previousPeriod;
	}

	public void setPreviousPeriod(AnnouncePeriodsInfo previousPeriod) {
		this.previousPeriod = previousPeriod;
	}

	/**
	 * Package-private and initialised empty, so getters never return null unless a setter passes
	 * null.
	 */
	List<OnlineSubscribeInfo> coodrawSubscrebeInfos = new ArrayList<OnlineSubscribeInfo>();
	List<LotteryRecord> lotteryRecords = new ArrayList<LotteryRecord>();

	public List<OnlineSubscribeInfo> getCoodrawSubscrebeInfos() {
		return coodrawSubscrebeInfos;
	}

	public void setCoodrawSubscrebeInfos(
			List<OnlineSubscribeInfo> coodrawSubscrebeInfos) {
		this.coodrawSubscrebeInfos = coodrawSubscrebeInfos;
	}

	public List<LotteryRecord> getLotteryRecords() {
		return lotteryRecords;
	}

	public void setLotteryRecords(List<LotteryRecord> lotteryRecords) {
		this.lotteryRecords = lotteryRecords;
	}

	/**
	 * Unlike the other lists, this stays null until setLuckNumberRecords is called.
	 */
	private List<LuckNumberRecord> luckNumberRecords;

	public List<LuckNumberRecord> getLuckNumberRecords() {
		return luckNumberRecords;
	}

	public void setLuckNumberRecords(List<LuckNumberRecord> luckNumberRecords) {
		this.luckNumberRecords = luckNumberRecords;
	}

	/**
	 * Starts empty. Callers can add entries directly through the returned map.
	 */
	private HashMap<String, Integer> productStatusMap = new HashMap<String, Integer>();

	public HashMap<String, Integer> getProductStatusMap() {
		return productStatusMap;
	}

	public void setProductStatusMap( HashMap<String, Integer> productStatusMap) {
		this.productStatusMap = productStatusMap;
	}

	private PrintContentInfo printContentInfo;

	public PrintContentInfo getPrintContentInfo() {
		return printContentInfo;
	}

	public void setPrintContentInfo(PrintContentInfo printContentInfo) {
		this.printContentInfo = printContentInfo;
	}
	
	private List<OffLineSubscribeInfo> findOffLineDetail;
	
	public List<OffLineSubscribeInfo> getFindOffLineDetail(){
		return this.findOffLineDetail;
	}
	
	
	public void setFindOffLineDetail(List<OffLineSubscribeInfo> findOffLineDetail){
		this.findOffLineDetail = findOffLineDetail;
	}
	/**
	 * Starts as "" rather than null.
	 */
	private String currentSeqence = "";

	public String getCurrentSeqence() {
		return currentSeqence;
	}

	public void setCurrentSeqence(String currentSeqence) {
		this.currentSeqence = currentSeqence;
	}

	public boolean isChangeLanguage() {
		return isChangeLanguage;
	}

	public void setChangeLanguage(boolean isChangeLanguage) {
		SessionCache.isChangeLanguage = isChangeLanguage;
	}

	/**
	 * Starts true. It is static, like the language flag.
	 */
	private static boolean isUpdateProduct = true;

	public boolean isUpdateProduct() {
		return isUpdateProduct;
	}

	public void setUpdateProduct(boolean isUpdateProduct) {
		SessionCache.isUpdateProduct = isUpdateProduct;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(int currentTab) {
		SessionCache.currentTab = currentTab;
	}

	private static String userPhone = "";

	/**
	 * When the in-memory value is null or empty, it is read from preferences and cached. If
	 * preferences also give an empty value, the next call reads them again.
	 */
	public String getUserPhone() {
		if (TextUtils.isEmpty(userPhone)) {
			userPhone = SharedPreferenceUtil.getInstance()
					.getSharePreferenceString(SharedPreferenceConstant.PHONE_NUMBER);
		}
		return userPhone;
	}

	/**
	 * Writes both the static field and preferences, so getUserPhone can recover the value after
	 * the process restarts.
	 */
	public void setUserPhone(String userPhone) {
		SessionCache.userPhone = userPhone;
		SharedPreferenceUtil.getInstance().savePreference(
				SharedPreferenceConstant.PHONE_NUMBER, userPhone);
	}

	private static String simplePhone = "";

	/**
	 * Null and "" both come back as "", so callers never receive null.
	 */
	public String getSimplePhone() {
		if (TextUtils.isEmpty(simplePhone)) {
			return "";
		}
		return simplePhone;
	}

	public void setSimplePhone(String simplePhone) {
		SessionCache.simplePhone = simplePhone;
	}

	/**
	 * Both search timestamps start at 0L until a setter stores a value.
	 */
	private static long searchDate = 0L;

	public long getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(long searchDate) {
		SessionCache.searchDate = searchDate;
	}

	private static long searchSpecialDate = 0L;

	public long getSearchSpecialDate() {
		return searchSpecialDate;
	}

	public void setSearchSpecialDate(long searchSpecialDate) {
		SessionCache.searchSpecialDate = searchSpecialDate;
	}

	/**
	 * The static list is returned by reference. The setter swaps the reference instead of copying
	 * elements.
	 */
	private static List<AnnouncePeriodsInfo> periodsList = new ArrayList<AnnouncePeriodsInfo>();

	public List<AnnouncePeriodsInfo> getPeriodsList() {
		return periodsList;
	}

	public void setPeriodsList(List<AnnouncePeriodsInfo> periodsList) {
		SessionCache.periodsList = periodsList;
	}

	private static List<AnnouncePeriodsInfo> specialPeriodsList = new ArrayList<AnnouncePeriodsInfo>();

	public List<AnnouncePeriodsInfo> getSpecialPeriodsList() {
		return specialPeriodsList;
	}

	public void setSpecialPeriodsList(List<AnnouncePeriodsInfo> specialPeriodsList) {
		SessionCache.specialPeriodsList = specialPeriodsList;
	}

	/**
	 * Starts as "" rather than null.
	 */
	private static String subsID = "";

	public String getSubsID() {
		return subsID;
	}

	public void setSubsID(String subsID) {
		SessionCache.subsID = subsID;
	}

	/**
	 * The three red-packet results are static and stay null until their setters are called.
	 */
	public SearchRedPacketResult getUsedRedPacket() {
		return usedRedPacket;
	}

	public void setUsedRedPacket(SearchRedPacketResult usedRedPacket) {
		SessionCache.usedRedPacket = usedRedPacket;
	}

	public SearchRedPacketResult getUnUsedRedPacket() {
		return unUsedRedPacket;
	}

	public void setUnUsedRedPacket(SearchRedPacketResult unUsedRedPacket) {
		SessionCache.unUsedRedPacket = unUsedRedPacket;
	}

	public SearchRedPacketResult getExpireRedPacket() {
		return expireRedPacket;
	}

	public void setExpireRedPacket(SearchRedPacketResult expireRedPacket) {
		SessionCache.expireRedPacket = expireRedPacket;
	}

}
