package com.ixsarex.lottery.db;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.lottery.bean.LoginInfo;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;

import java.util.List;

/**
 * Data access for login info, lottery products, and offline and online subscribe records. Offline
 * and online records are both addressed by local sequence number.
 */
public interface SQLOperate {
	/**
	 * 同步操作
	 */
	
	public void add_To_LoginInFo(LoginInfo loginInfo);
	
	public void add_To_Product(LuckDrawProduct luckDrawProduct);
	
	public List<LoginInfo> find_Login_InFo();
	
	public LoginInfo find_Last_Login_Info();
	
	public List<LuckDrawProduct> find_Product();
	
	public LuckDrawProduct searchByID_From_Product(int productId);
	
	public void update_ProductList(LuckDrawProduct luckDrawProduct);
	
	/**
	 * 执行其他语言
	 * create database [数据库名] 建库
	 * drop database [数据库名] 删除
	 * create table [表明](字段1,字段2....字段n)建表
	 * drop table [表名] 删除表
	 * create index [index名] on [表名 （字段一）]
	 * drop index [index名] 
	 */
	public void exec_SQL(String sql);
	/**
	 * 更新一列,建议不要使用该方法
	 */
	public void update_Column(String tableName,String column,String value,String orderId); 
	public void add_To_OffLine(OffLineSubscribeInfo orderForm);    //添加记录
	public void update_OffLine(OffLineSubscribeInfo orderForm);
	public void delete_From_ProductList(int productId);     //删除记录 
	public List<OffLineSubscribeInfo> find_OffLine();
	public void delete_From_OffLine(String localSuquence); //通过本地流水号删除
	/**
	 * Attaches a server sequence number to the offline record found by its local sequence number.
	 */
	public void updateServerSuquenceByLocalSuquence(String localSuquence,String serverSuquence);
	public void updateIsSubmitByLocalSuquence(String localSuquence,int isSubmit);
	/**
	 * A lookup by local sequence number yields a list, so callers must handle it being empty or
	 * holding several records.
	 */
	public List<OffLineSubscribeInfo> searchByLocalSuquence_From_OffLine(String localSuquence); //返回一个List
	public List<OffLineSubscribeInfo> searchBySubmit_From_OffLine(int isSubmit); //返回一个List
	public void add_To_OnLine(OnlineSubscribeInfo coodrawSubscrebeInfo);
	public void addListToOnline(List<OnlineSubscribeInfo> onLineList);
	public List<OnlineSubscribeInfo> find_OnLine();
	public void delete_From_OnLine(String localSuquence);
	public void truncateOnline();
 }
