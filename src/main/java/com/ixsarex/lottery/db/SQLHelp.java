/*
 * Defines the local SQLite database offLine.db with four tables: offline purchases, products,
 * online purchases and login info. Column names are public constants that the create statements
 * concatenate, so renaming a constant changes the schema. On first creation all four tables are
 * built and four product rows are inserted from statements assembled from LuckDrawConst fragments.
 * On a version change only the online table is dropped and rebuilt, so its rows are lost while the
 * other tables keep theirs. In the product table, SQLite gives NUMBER columns numeric affinity and
 * VARCHAR2 columns text affinity, and it ignores the declared lengths.
 */
package com.ixsarex.lottery.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsarex.lottery.constant.LuckDrawConst;

public class SQLHelp extends SQLiteOpenHelper {

	private static final String DB_NAME 		= "offLine.db";	//数据库
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which empties the
	 * online table.
	 */
	private static final int VERSION            = 6;			//数据库版本
	public static final String OFFLINE_TABLENAME  = "offLine";	//脱机打印购彩数据表
	public static final String CREAT_TIME       	= "creat_time";
	public static final String ORDER_ID           = "order_id";
	/**
	 * Matches the literal product_type column of the product table. The offline table has no such
	 * column.
	 */
	public static final String PRODUCT_TYPE       = "product_type";
	public static final String PRODUCT_NAME       = "product_name";
	/**
	 * In the offline table this column is declared without a type, so SQLite stores each value
	 * with whatever type it is given.
	 */
	public static final String PRODUCT_ID         = "product_id";
	public static final String NUMBER             = "number";
	public static final String AMOUNT             = "amount";					//购彩金额
    public static final String PAYMENT            = "payment";					//支付方式
    /**
     * Stored as an INTEGER in the offline table. The matching online column, onlinenet, is a
     * VARCHAR.
     */
    public static final String ON_NET_CALL        = "on_net_call";				//是否离线购彩
    public static final String AGENTEDPHONE       = "agented_phone";			//是否带号码
    public static final String AGENTEDREMARK      = "agentedremark";			//是否带备注
    /**
     * The offline table names this column issubmit, while the online table uses is_submit, so each
     * query must use the constant for its own table.
     */
    public static final String IS_SUBMIT          = "issubmit";					//是否已经提交到后台
    /**
     * Same column name as ONLINE_LOCAL_SEQUENCE. It is nullable here but NOT NULL in the online
     * table.
     */
    public static final String LOCAL_SUQUENCE     = "local_suquence";			//离线单号
    public static final String SERVER_SUQUENCE    = "server_suquence";			//服务器单号
	 /** 
	  * 创建offLine表
 	  */
	public static final String  CREAT_TABLE_OFFLINE_LIST =
			 "create table " + OFFLINE_TABLENAME + " ( " 
			 + CREAT_TIME 		+ " VARCHAR ,"
			 + ORDER_ID 		+ " VARCHAR NOT NULL , "
			 + PRODUCT_NAME 	+ " VARCHAR NOT NULL ,"
			 + PRODUCT_ID       + "  NOT NULL,"
			 + NUMBER 			+ " VARCHAR NOT NULL,"
			 + AMOUNT			+ " VARCHAR NOT NULL, "
			 + PAYMENT			+ " VARCHAR NOT NULL, "
			 + ON_NET_CALL 	    + " INTEGER NOT NULL, "
			 + AGENTEDPHONE 		+ " VARCHAR, "
			 + AGENTEDREMARK		+ " VARCHAR ,"
			 + IS_SUBMIT 		+ " INTEGER NOT NULL, "
			 + LOCAL_SUQUENCE 	+ " VARCHAR, "
			 + SERVER_SUQUENCE  + " VARCHAR )";
	
	/**
	 * 奖期计量周期（年，月，日，小时等）
	 */
	public static String PERIOD_UNIT ="period_unit";	
	
	/**
	 * 对应计量单位的周期时间
	 */
	public static String PERIOD_UNIT_NUM = "period_unit_num";
	
	/**
	 * 第一期期号日期
	 */
	public static String BASETIME = "base_time";
	
	/**
	 * 每天的停止时间
	 */
	public static String STOP_TIME = "stop_time";
	
	/**
	 * 此票产品价格
	 */
	public static String PRICE = "price";
	
	/**
	 * 期号缓存个数
	 */
	public static String VALID_PERIOD = "valid_period";
	
	/**
	 * 此打票产品号码是否有效
	 */
	public static String ENABLE = "enable";
	
	/**
	 * 产品结束时间
	 */
	public static String PRODUCT_END_TIME = "product_end_time";
	
	/**
	 * 玩法id
	 */
	public static final String PRODUCT_PRODUCT_ID = "product_id";

	/**
	 * 玩法code
	 */
	public static final String PRODUCT_CODE = "product_code";
	
	/**
	 * 启奖类型
	 */
	public static String OPEN_DRAW_TYPE = "open_draw_type";
	
	/**
	 * 代理商分成比例
	 */
	public static String COMMISSION_RATIO = "commission_ratio";
	
	/**
	 * 玩法名称
	 */
	public static String LUCK_DRAW_DESC = "luck_draw_desc";
	
	/**
	 * 赔率
	 */
	public static String RATE = "rate";
	
	/**
	 * 中奖最小号码长度
	 */
	public static String MIN_lUCKNUM_LEN = "min_lucknum_len";
	
	/**
	 * 中奖最大号码长度
	 */
	public static String MAX_LUCKNUMBER_LEN = "max_lucknum_len";
	
	/**
	 * 自选号购买最小注数限制
	 */
	public static String MIN_MONEY = "min_money";
	
	/**
	 * 自选号购买最大注数限制
	 */
	public static String MAX_MONEY = "max_money";
	
	/**
	 * 详细介绍
	 */
	public static String DETAIL = "detail";
	
	/**
	 * 玩法简单描述
	 */
	public static String PRODUCT_DESC = "product_desc";
	
	/**
	 * 非绑定号码的资源模板编码
	 */
	public static String RES_TMPLPRODUCT_ID = "res_temp_product_id";
	
	/**
	 * 号码绑定的折扣
	 */
	public static String LUCK_DRAW_DISCOUNT = "luck_draw_discount";
	
	/**
	 * 免费资源的折扣
	 */
	public static String FREE_RES_DISCOUNT = "free_res_discount";
	
	/**
	 * 扣奖时扣的注数
	 */
	public static String DEDUCT_BET_COUNT = "deduct_bet_count";
	
	/**
	 * 数据库的产品表表名
	 */
	public static final String PRODUCT_TABLENAME  = "product";	//数据库的产品表

	/**
	 * 创建product表
	 */
	public static final String CREAT_TABLE_PRODUCT  = "create table " + PRODUCT_TABLENAME + " ( " 
	        + PRODUCT_PRODUCT_ID + " NUMBER NOT NULL PRIMARY KEY, "
	        + PRODUCT_CODE + " VARCHAR2(20), "
	        + "product_type" + " NUMBER default 1, "
	        + PERIOD_UNIT + " NUMBER default 1, "
	        + PERIOD_UNIT_NUM + " NUMBER default 1, "
	        + BASETIME + "  NUMBER, "
	        + STOP_TIME + " NUMBER default 1800, "
	        + PRICE + " NUMBER default 0.01, "
	        + VALID_PERIOD + " NUMBER, "
			+ RES_TMPLPRODUCT_ID + " NUMBER, "
			+ ENABLE + " NUMBER default 1, "
			+ PRODUCT_DESC + " VARCHAR2(3000), "
			+ LUCK_DRAW_DESC + " VARCHAR2(500), "
			+ RATE + " NUMBER(10,3), "
			+ MIN_lUCKNUM_LEN + " NUMBER, "
			+ MAX_LUCKNUMBER_LEN + " NUMBER, "
			+ MIN_MONEY + " NUMBER, "
			+ MAX_MONEY + " NUMBER, "
			+ DETAIL + " VARCHAR2(3000), "
	        + PRODUCT_END_TIME + " NUMBER, "
			+ LUCK_DRAW_DISCOUNT + " NUMBER(8,2), "
			+ FREE_RES_DISCOUNT + " NUMBER(8,2), "
			+ DEDUCT_BET_COUNT + " NUMBER, "
			+ OPEN_DRAW_TYPE + " NUMBER, "
			+ COMMISSION_RATIO + " NUMBER default 0 not null "
	        + ")";
	
	/**
	 * 与product表相同的建表语句
	 */
	public static final String CREAT_TABLE_OFFLINE  = "create table " + PRODUCT_TABLENAME + " ( " 
			+ PRODUCT_PRODUCT_ID + " NUMBER NOT NULL PRIMARY KEY, "
			+ PRODUCT_CODE + " VARCHAR2(20), "
			+ "product_type" + " NUMBER default 1, "
			+ PERIOD_UNIT + " NUMBER default 1, "
			+ PERIOD_UNIT_NUM + " NUMBER default 1, "
			+ BASETIME + "  NUMBER, "
			+ STOP_TIME + " NUMBER default 1800, "
			+ PRICE + " NUMBER default 0.01, "
			+ VALID_PERIOD + " NUMBER, "
			+ RES_TMPLPRODUCT_ID + " NUMBER, "
			+ ENABLE + " NUMBER default 1, "
			+ PRODUCT_DESC + " VARCHAR2(3000), "
			+ LUCK_DRAW_DESC + " VARCHAR2(500), "
			+ RATE + " NUMBER(10,3), "
			+ MIN_lUCKNUM_LEN + " NUMBER, "
			+ MAX_LUCKNUMBER_LEN + " NUMBER, "
			+ MIN_MONEY + " NUMBER, "
			+ MAX_MONEY + " NUMBER, "
			+ DETAIL + " VARCHAR2(3000), "
			+ PRODUCT_END_TIME + " NUMBER, "
			+ LUCK_DRAW_DISCOUNT + " NUMBER(8,2), "
			+ FREE_RES_DISCOUNT + " NUMBER(8,2), "
			+ DEDUCT_BET_COUNT + " NUMBER, "
			+ OPEN_DRAW_TYPE + " NUMBER, "
			+ COMMISSION_RATIO + " NUMBER default 0 not null "
			+ ")";

	/** 
	 * 在线购彩信息
	 */
	public static String ONLINE_DATE		         = "date";	//在线购彩时间
	/**
	 * This is the only table that onUpgrade drops and recreates.
	 */
	public static String ONLINE_TABLE			       = "online";	//在线购彩产品表
	/**
	 * The three lucky-number columns are all nullable VARCHARs in the online table.
	 */
	public static String LUCKYNUM			         = "lucky_number";
	public static String ONLINE_LUCKNUM1             ="luck_number1";
	public static String ONLINE_LUCKNUM2             ="luck_number2";
	/**
	 * Same name as the product table's product_code column.
	 */
	public static String ONLINEPRODUCTCODE           ="product_code";
	/**
	 * Amount, payment and the net flag are all required VARCHAR columns in the online table.
	 */
	public static String ONLINEAMOUNT                ="onlineamount";//在线购彩金额
	public static String ONLINEPAYMENT               ="onlinepayment";//支付方式
    public static String ONLINENET                   ="onlinenet";//是否离线购彩
    public static String ONLINE_LOCAL_SEQUENCE       ="local_suquence";//离线单号
    /**
     * Differs from the offline table's issubmit, so the two constants cannot be swapped.
     */
    public static String ONLINE_IS_SUBMIT            ="is_submit";//是否已经提交到后台
    public static String ONLINE_AGENT_PHONE          ="agent_phone";//代理号码
    public static String ONLINE_AGENT_REMARK         ="agent_remark";//代理备注
    /**
     * Same name as the product key, but declared VARCHAR2(5) here, which gives it text affinity,
     * while the product table declares it NUMBER.
     */
    public static String ONLINE_PRODUCT_ID = "product_id";//玩法id

	/**
	 * 登录信息表
	 */
	public static String LOGIN_INFO_TABLE = "login_info";
	/**
	 * 登陆信息国家代码
	 */
	public static String LOGIN_COUNTRY_CODE = "countryCode";
	/**
	 * 登陆信息登陆类型
	 */
	public static String LOGIN_TYPE = "login_type";
	/**
	 * 登陆信息用户信息
	 */
	public static String USER = "user";
	/**
	 * 登陆信息密码
	 */
	public static String PASSWORD = "password";
	/**
	 * 自动登录
	 */
	public static String AUTO_LOGIN = "auto_login";


	/** 
	 * 创建online表
 	  */
	public static final String  CREAT_ONLINE_TABLE = "create table " + ONLINE_TABLE + " ( " 
			 + ONLINE_PRODUCT_ID+" VARCHAR2(5), "
	         + ONLINEPRODUCTCODE + " VARCHAR2(20), "
			 + ONLINE_DATE       + " VARCHAR NOT NULL, " 
			 + ONLINE_LUCKNUM1   +      " VARCHAR, "
			 + ONLINE_LUCKNUM2   + " VARCHAR, "
			 + LUCKYNUM          + " VARCHAR, "
			 +  ONLINEAMOUNT     + " VARCHAR NOT NULL, " 
			 + ONLINEPAYMENT     +  " VARCHAR NOT NULL, "
			 + ONLINENET         +  " VARCHAR NOT NULL, "
			 + ONLINE_AGENT_PHONE  + " VARCHAR , "
			 + ONLINE_AGENT_REMARK +" VARCHAR ,"
			 + ONLINE_LOCAL_SEQUENCE      + " VARCHAR NOT NULL ,"
			 + ONLINE_IS_SUBMIT+" INTEGER NOT NULL )";

	/**
	 * 创建登陆信息表
	 */
	public static final String CREAT_TABLE_LOGIN_INFO = "create table " + LOGIN_INFO_TABLE + " ( " +
			LOGIN_COUNTRY_CODE + "  VARCHAR, " +
			LOGIN_TYPE + " INTEGER, " +
			USER + " VARCHAR, " +
			PASSWORD + " VARCHAR, " +
			AUTO_LOGIN + " INTEGER )";

	/**
	 * Each statement is built per instance by prefixing the product table name to a LuckDrawConst
	 * fragment. No separator is added, so each fragment must begin with text that may legally
	 * follow the table name.
	 */
	private String sql_A2 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_A2;
	private String sql_B2 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_B2;
	private String sql_C2 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_C2;
	private String sql_D2 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_D2;
	private String sql_L2 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_L2;
	private String sql_A3 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_A3;
	private String sql_B3 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_B3;
	private String sql_C3 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_C3;
	private String sql_D3 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_D3;
	private String sql_L3 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_L3;
	private String sql_HL ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_HL;
	private String sql_5D ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_5D;
	private String sql_4D ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_4D;
	private String sql_3D ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_3D;
	private String sql_DRAW1 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_DRAW1;
	private String sql_DRAW2 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_DRAW2;
	private String sql_DRAW3 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_DRAW3;
	private String sql_DRAW4 ="Insert into "+PRODUCT_TABLENAME+LuckDrawConst.sql_DRAW4;

	public SQLHelp(Context context) {
		// Passing null selects the default cursor factory. The database is opened, and onCreate or
		// onUpgrade runs, only when a database is first requested from this helper.
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables are created before the seed inserts, because those inserts target the product
		// table.
		db.execSQL(CREAT_TABLE_OFFLINE_LIST);
		db.execSQL(CREAT_TABLE_PRODUCT);
		db.execSQL(CREAT_ONLINE_TABLE);
		db.execSQL(CREAT_TABLE_LOGIN_INFO);
		// Seeds the product table with four rows, DRAW1 to DRAW4 in that order. product_id is the
		// primary key, so two fragments with the same id make onCreate throw.
		db.execSQL(sql_DRAW1);
		db.execSQL(sql_DRAW2);
		db.execSQL(sql_DRAW3);
		db.execSQL(sql_DRAW4);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String dTableSql = "DROP TABLE " +ONLINE_TABLE +";";
		
		//删除并重建online表
		db.execSQL(dTableSql);
		// Runs after the drop because create table fails when the table already exists.
		db.execSQL(CREAT_ONLINE_TABLE);
	}
}
