/*
 * Writes and reads the local product table through an SQLOperateImpl built from the given context.
 * A refresh deletes every row first, then inserts each product in list order as a hand-built SQL
 * statement. Reading wraps the rows from find_Product in a LuckDrawInfo whose result code reports
 * success or failure. getInstance keeps the first instance it creates, so a context passed on any
 * later call is ignored.
 */
package com.ixsarex.lottery.db;

import android.content.Context;
import android.util.Log;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.lottery.bean.LuckDrawInfo;
import com.ixsarex.lottery.constant.KhmerLotteryErroCode;

import java.util.List;

public class DataBaseOperate {

	private static final String TAG = "DataBaseOperate";
	
	private Context context;
	private static DataBaseOperate instance;
	
	SQLOperateImpl sqlOperateImpl;
	public DataBaseOperate(Context context) {

		this.context = context;
		
		sqlOperateImpl = new SQLOperateImpl(this.context);

	}

	/**
	 * 单例
	 *
	 * @param context
	 * @return DataBaseOperate
	 */
	public static DataBaseOperate getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseOperate(context);
		}
		return instance;
	}

	/**
	 * 刷新SQL product表
	 * @param luckDrawProductList 产品列表
	 */
	public void check_SQLite_Product(List<LuckDrawProduct> luckDrawProductList){
		try{
		    String delete_Table = "delete from product;";
		    // Clearing the table first lets products be re-inserted without clashing on the
		    // product_id primary key. If a later insert throws, the catch ends the loop, and only
		    // the rows written before the failure remain.
		    sqlOperateImpl.exec_SQL(delete_Table);
		    Log.d(TAG, "数据库中product删除成功");
		    for(int i=0;i<luckDrawProductList.size();i++) {
		        Log.d(TAG, "开始添加，第"+i+"条："+luckDrawProductList.get(i));
		        insert(luckDrawProductList.get(i));
		    }
		}catch(Exception e){
			Log.e(TAG, "数据库更新产品信息失败"+e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * product表插入一条记录
	 * @param luckDrawProduct
	 */
	public void insert(LuckDrawProduct luckDrawProduct){
		// Values are positional, so their order must match the column order of the product table
		// in SQLHelp. Text values are quoted and escaped. Numbers are concatenated bare, so a null
		// numeric getter becomes the SQL literal null. The end-time position gets a fixed literal
		// rather than a product value.
		String insert_sql = "Insert into product values("+luckDrawProduct.getProductId()+",'"
				+escapeSql(luckDrawProduct.getProductCode()) +"'," 
				+luckDrawProduct.getProductType()+"," 
				+luckDrawProduct.getPeriodUnit()+","
			    +luckDrawProduct.getPeriodUnitNum()
			    +","+luckDrawProduct.getBaseTime()			
			    +","+luckDrawProduct.getStopTime()
			    +","+luckDrawProduct.getPrice()
			    +","+luckDrawProduct.getValidPeriod()
			    +","+luckDrawProduct.getResTmplProductId()
			    +","+luckDrawProduct.getEnable()
			    +",'"+escapeSql(luckDrawProduct.getProductDesc())+"'"
			    +",'"+escapeSql(luckDrawProduct.getLuckDrawDesc())+"'"
			    +","+luckDrawProduct.getRate()
			    +","+luckDrawProduct.getMinLuckNumLen()
			    +","+luckDrawProduct.getMaxLuckNumLen()
			    +","+luckDrawProduct.getMinMoney()
			    +","+luckDrawProduct.getMaxMoney()
			    +",'"+escapeSql(luckDrawProduct.getDetail())+"'"
			    +","+"20990119163000"
			    +","+luckDrawProduct.getLuckDrawDiscount()
			    +","+luckDrawProduct.getFreeResDiscount()
			    +","+luckDrawProduct.getDeductBetCount()
			    +","+luckDrawProduct.getOpenDrawType()
			    +","+luckDrawProduct.getCommissionRatio()+")";
		sqlOperateImpl.exec_SQL(insert_sql);
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(Object value) {
		// Doubles each single quote, so it's becomes it''s. A null value becomes the quoted text
		// 'null', not SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * 从SQLite3数据库直接查询出来全部的产品信息
	 */
	public LuckDrawInfo queryProductFromSQL() {
		LuckDrawInfo luckDrawInfo = new LuckDrawInfo();
		try {
			luckDrawInfo.setResult(KhmerLotteryErroCode.RESULT_OK);
			luckDrawInfo.setLuckDrawProducts(sqlOperateImpl.find_Product());
		} catch (Exception e) {
			// On failure the info carries code -1001, a message and a null product list, so
			// callers must check the result before they read the list.
			luckDrawInfo.setResult(-1001);
			luckDrawInfo.setMsgInfo("Query product from datebase fail.");
			luckDrawInfo.setLuckDrawProducts(null);
			e.printStackTrace();
		}
		return luckDrawInfo;
	}
}
