/*
 * Stores and reads the app's local records in SQLite through the SQLHelp helper: offline orders in
 * the "offLine" table, lucky-draw products in "product", online subscriptions in
 * SQLHelp.ONLINE_TABLE, and login records in SQLHelp.LOGIN_INFO_TABLE. Each method gets its own
 * readable or writable handle from sqlHelp, runs one insert, update, delete or query, and closes
 * the handle in its finally block, so no connection stays open between calls. Read methods copy
 * each cursor row, column by column, into a bean and return a list, or for single lookups one
 * object. Exceptions are caught and printed instead of thrown, so a caller sees a failure only as
 * a null, short or default-filled result.
 */
package com.ixsarex.lottery.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.lottery.bean.LoginInfo;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each bean field to a named column and back, and keeps the read side in step with the write
 * side: a column added to a write method must also be read in the matching search method, or it is
 * stored but never loaded.
 */
public class SQLOperateImpl implements SQLOperate {

    String  TAG = "SQLOperateImpl";
	/**
	 * The one helper every method asks for a fresh database handle; the handle it returns is
	 * closed at the end of each method, never kept in a field.
	 */
	private SQLHelp sqlHelp;

    /**
     * Only builds the helper; this class opens no database until a method asks sqlHelp for a
     * readable or writable handle.
     */
    public SQLOperateImpl(Context context) {
        sqlHelp = new SQLHelp(context);

    }

    /**
     * Inserts one offline order as a new row; a null orderForm opens and closes the handle without
     * writing anything. SQLiteDatabase.insert reports a rejected row by returning -1 rather than
     * throwing, and that result is not read here, so the method ends the same way whether or not
     * the row was stored.
     */
    @Override
	public void add_To_OffLine(OffLineSubscribeInfo orderForm) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();
			if (orderForm != null) {
				cv.put("creat_time", orderForm.getCreat_time());
				cv.put("order_id", orderForm.getOrder_ID());
				cv.put("product_name", orderForm.getProduct_Name());
				// The product id is written as a long, but the three offline search methods read
				// it back with getInt, so the value round-trips only while it fits in an int.
				cv.put("product_id", Long.valueOf(orderForm.getProduct_ID()));
				cv.put("number", orderForm.getNumber());
				cv.put("amount", orderForm.getAmount());
				cv.put("payment", orderForm.getPayment());
				cv.put("on_net_call", orderForm.getOn_Net_Call());
				cv.put("agented_phone", orderForm.getAgented_Phone());
				cv.put("agentedremark", orderForm.getAgented_Remark());
				cv.put("issubmit", orderForm.getIs_Submit());
				cv.put("local_suquence", orderForm.getLocal_Suquence());
				cv.put("server_suquence", orderForm.getServer_Suquence());
				sqLiteDatabase.insert("offLine", null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
	}

    /**
     * Removes every offline row whose local_suquence equals the argument, so duplicate sequences
     * are all deleted together. String.valueOf on a null String gives the text "null", so a null
     * argument matches only rows whose column holds that text.
     */
    @Override
	public void delete_From_OffLine(String localSuquence) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			sqLiteDatabase.delete("offLine", "local_suquence=?",
					new String[] { String.valueOf(localSuquence) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
	}

    /**
     * Overwrites every listed column of the rows whose order_id matches orderForm's order id;
     * order_id itself is not in the values, so an order's id cannot be changed here. If no row has
     * that id, nothing is written and nothing is inserted. A null orderForm throws at the first
     * getter, which the catch prints.
     */
    @Override
	public void update_OffLine(OffLineSubscribeInfo orderForm) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("creat_time", orderForm.getCreat_time());
			cv.put("product_name", orderForm.getProduct_Name());
			cv.put("product_id", Long.valueOf(orderForm.getProduct_ID()));
			cv.put("number", orderForm.getNumber());
			cv.put("amount", orderForm.getAmount());
			cv.put("payment", orderForm.getPayment());
			cv.put("on_net_call", orderForm.getOn_Net_Call());
			cv.put("agented_phone", orderForm.getAgented_Phone());
			cv.put("agentedremark", orderForm.getAgented_Remark());
			cv.put("issubmit", orderForm.getIs_Submit());
			cv.put("local_suquence", orderForm.getLocal_Suquence());
			cv.put("server_suquence", orderForm.getServer_Suquence());
			// Issubmit and both sequence columns are replaced along with the rest, so the caller
			// must pass a form whose submit flag and sequences are already the wanted values, not
			// just the changed fields.
			sqLiteDatabase.update("offLine", cv, "order_id=?",
					new String[] { String.valueOf(orderForm
					.getOrder_ID()) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

    /**
     * Changes only server_suquence on the rows found by local sequence and leaves every other
     * column as it was; it lets the server's sequence be recorded later against a row first keyed
     * by its local sequence.
     */
    @Override
	public void updateServerSuquenceByLocalSuquence(String localSuquence,
			String serverSuquence) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("server_suquence", serverSuquence);
			sqLiteDatabase.update("offLine", cv,
					"local_suquence=?",
					new String[] { String.valueOf(localSuquence) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

    /**
     * Sets only the issubmit flag on the rows with the given local sequence.
     * searchBySubmit_From_OffLine selects rows by this same column, so the value written here
     * decides which of those lookups will return the row.
     */
    @Override
	public void updateIsSubmitByLocalSuquence(String localSuquence, int isSubmit) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("issubmit", isSubmit);
			sqLiteDatabase.update("offLine", cv,
					"local_suquence=?",
					new String[] { String.valueOf(localSuquence) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

    /**
     * Returns every offline row with the given local sequence as beans. The result is an empty
     * list when nothing matches, null if the handle or query throws before the list is made, and a
     * partial list if a column read throws partway through the rows.
     */
    @Override
	public List<OffLineSubscribeInfo> searchByLocalSuquence_From_OffLine(
			String localSuquence) {
		List<OffLineSubscribeInfo> list_orderForm = null;
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query("offLine", null,
					"local_suquence=?",
					new String[] { String.valueOf(localSuquence) }, null,
					null, null);
			// The list is created only here, so callers must treat null and empty as different
			// outcomes: null means the query itself did not run.
			if (cursor != null) {
				list_orderForm = new ArrayList<OffLineSubscribeInfo>();
				while (cursor.moveToNext()) {
					OffLineSubscribeInfo orderForm = new OffLineSubscribeInfo();
					// Column positions are looked up by name for every row, so the read does not
					// depend on the order columns are declared in the table; a missing name gives
					// index -1 and the getter then throws into the catch.
					String set_Creat_Time = cursor.getString(cursor
							.getColumnIndex("creat_time"));
					String set_Order_ID = cursor.getString(cursor
							.getColumnIndex("order_id"));
					String set_Product_Name = cursor.getString(cursor
							.getColumnIndex("product_name"));
					int set_Product_ID = cursor.getInt(cursor
							.getColumnIndex("product_id"));
					String set_Number = cursor.getString(cursor
							.getColumnIndex("number"));
					double set_Amount = cursor.getDouble(cursor
							.getColumnIndex("amount"));
					double set_Payment = cursor.getDouble(cursor
							.getColumnIndex("payment"));
					String set_On_Net_Call = cursor.getString(cursor
							.getColumnIndex("on_net_call"));
					String set_Agented_Phone = cursor.getString(cursor
							.getColumnIndex("agented_phone"));
					String set_Agented_Remark = cursor.getString(cursor
							.getColumnIndex("agentedremark"));
					int set_Issubmit = cursor.getInt(cursor
							.getColumnIndex("issubmit"));
					String set_Local_Suquence = cursor.getString(cursor
							.getColumnIndex("local_suquence"));
					String set_Server_Squence = cursor.getString(cursor
							.getColumnIndex("server_suquence"));
					orderForm.setCreat_time(set_Creat_Time);
					orderForm.setOrder_ID(set_Order_ID);
					orderForm.setProduct_Name(set_Product_Name);
					orderForm.setProduct_ID(set_Product_ID);
					orderForm.setNumber(set_Number);
					orderForm.setAmount(set_Amount);
					orderForm.setPayment(set_Payment);
					orderForm.setOn_Net_Call(set_On_Net_Call);
					orderForm.setAgented_Phone(set_Agented_Phone);
					orderForm.setAgented_Remark(set_Agented_Remark);
					orderForm.setIs_Submit(set_Issubmit);
					orderForm.setLocal_Suquence(set_Local_Suquence);
					orderForm.setServer_Suquence(set_Server_Squence);
					list_orderForm.add(orderForm);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed before the database handle so its rows are released first; both
			// are checked for null because either open step may have thrown.
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}
		return list_orderForm;
	}

    /**
     * Same row mapping as the local-sequence search, but filtered on issubmit. The int is bound as
     * its text form, so isSubmit 1 becomes the argument "1" in "issubmit=?".
     */
    @Override
	public List<OffLineSubscribeInfo> searchBySubmit_From_OffLine(int isSubmit) {
		List<OffLineSubscribeInfo> list_orderForm = null;
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query("offLine", null,
					"issubmit=?",
					new String[] { String.valueOf(isSubmit) }, null, null, null);
			if (cursor != null) {
				list_orderForm = new ArrayList<OffLineSubscribeInfo>();
				while (cursor.moveToNext()) {
					OffLineSubscribeInfo orderForm = new OffLineSubscribeInfo();
					String set_Creat_Time = cursor.getString(cursor
							.getColumnIndex("creat_time"));
					String set_Order_ID = cursor.getString(cursor
							.getColumnIndex("order_id"));
					String set_Product_Name = cursor.getString(cursor
							.getColumnIndex("product_name"));
					int set_Product_ID = cursor.getInt(cursor
							.getColumnIndex("product_id"));
					String set_Number = cursor.getString(cursor
							.getColumnIndex("number"));
					double set_Amount = cursor.getDouble(cursor
							.getColumnIndex("amount"));
					double set_Payment = cursor.getDouble(cursor
							.getColumnIndex("payment"));
					String set_On_Net_Call = cursor.getString(cursor
							.getColumnIndex("on_net_call"));
					String set_Agented_Phone = cursor.getString(cursor
							.getColumnIndex("agented_phone"));
					String set_Agented_Remark = cursor.getString(cursor
							.getColumnIndex("agentedremark"));
					int set_Issubmit = cursor.getInt(cursor
							.getColumnIndex("issubmit"));
					String set_Local_Suquence = cursor.getString(cursor
							.getColumnIndex("local_suquence"));
					String set_Server_Squence = cursor.getString(cursor
							.getColumnIndex("server_suquence"));
					orderForm.setCreat_time(set_Creat_Time);
					orderForm.setOrder_ID(set_Order_ID);
					orderForm.setProduct_Name(set_Product_Name);
					orderForm.setProduct_ID(set_Product_ID);
					orderForm.setNumber(set_Number);
					orderForm.setAmount(set_Amount);
					orderForm.setPayment(set_Payment);
					orderForm.setOn_Net_Call(set_On_Net_Call);
					orderForm.setAgented_Phone(set_Agented_Phone);
					orderForm.setAgented_Remark(set_Agented_Remark);
					orderForm.setIs_Submit(set_Issubmit);
					orderForm.setLocal_Suquence(set_Local_Suquence);
					orderForm.setServer_Suquence(set_Server_Squence);
					list_orderForm.add(orderForm);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}
		return list_orderForm;
	}

    /**
     * Reads every offline row, sorted ascending by local_suquence. With no where clause, an empty
     * table gives an empty list, not null.
     */
    @Override
	public List<OffLineSubscribeInfo> find_OffLine() {
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		List<OffLineSubscribeInfo> list_orderForm = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query("offLine", null, null,
					null, null, null, "local_suquence");
			if (cursor != null) {
				list_orderForm = new ArrayList<OffLineSubscribeInfo>();
				while (cursor.moveToNext()) {
					OffLineSubscribeInfo orderForm = new OffLineSubscribeInfo();
					String set_Creat_Time = cursor.getString(cursor
							.getColumnIndex("creat_time"));
					String set_Order_ID = cursor.getString(cursor
							.getColumnIndex("order_id"));
					String set_Product_Name = cursor.getString(cursor
							.getColumnIndex("product_name"));
					int set_Product_ID = cursor.getInt(cursor
							.getColumnIndex("product_id"));
					String set_Number = cursor.getString(cursor
							.getColumnIndex("number"));
					double set_Amount = cursor.getDouble(cursor
							.getColumnIndex("amount"));
					double set_Payment = cursor.getDouble(cursor
							.getColumnIndex("payment"));
					String set_On_Net_Call = cursor.getString(cursor
							.getColumnIndex("on_net_call"));
					String set_Agented_Phone = cursor.getString(cursor
							.getColumnIndex("agented_phone"));
					String set_Agented_Remark = cursor.getString(cursor
							.getColumnIndex("agentedremark"));
					int set_Issubmit = cursor.getInt(cursor
							.getColumnIndex("issubmit"));
					String set_Local_Suquence = cursor.getString(cursor
							.getColumnIndex("local_suquence"));
					String set_Server_Squence = cursor.getString(cursor
							.getColumnIndex("server_suquence"));
					orderForm.setCreat_time(set_Creat_Time);
					orderForm.setOrder_ID(set_Order_ID);
					orderForm.setProduct_Name(set_Product_Name);
					orderForm.setProduct_ID(set_Product_ID);
					orderForm.setNumber(set_Number);
					orderForm.setAmount(set_Amount);
					orderForm.setPayment(set_Payment);
					orderForm.setOn_Net_Call(set_On_Net_Call);
					orderForm.setAgented_Phone(set_Agented_Phone);
					orderForm.setAgented_Remark(set_Agented_Remark);
					orderForm.setIs_Submit(set_Issubmit);
					orderForm.setLocal_Suquence(set_Local_Suquence);
					orderForm.setServer_Suquence(set_Server_Squence);
					list_orderForm.add(orderForm);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
		return list_orderForm;
	}

	/**
	 * Inserts one product row. The first three columns use literal names while the rest use
	 * SQLHelp constants; the literals must match the names SQLHelp gives those columns, or the
	 * insert is rejected and, as insert returns -1 instead of throwing, nothing is printed.
	 */
	@Override
	public void add_To_Product(LuckDrawProduct luckDrawProduct) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();

			cv.put("product_id", luckDrawProduct.getProductId());
			cv.put("product_code", luckDrawProduct.getProductCode());
			cv.put("product_type", luckDrawProduct.getProductType());
			cv.put(SQLHelp.PERIOD_UNIT, luckDrawProduct.getPeriodUnit());
			cv.put(SQLHelp.PERIOD_UNIT_NUM, luckDrawProduct.getPeriodUnitNum());
			cv.put(SQLHelp.BASETIME, luckDrawProduct.getBaseTime());
			cv.put(SQLHelp.STOP_TIME, luckDrawProduct.getStopTime());
			cv.put(SQLHelp.PRICE, luckDrawProduct.getPrice());
			cv.put(SQLHelp.VALID_PERIOD, luckDrawProduct.getValidPeriod());
			cv.put(SQLHelp.RES_TMPLPRODUCT_ID,
					luckDrawProduct.getResTmplProductId());
			cv.put(SQLHelp.ENABLE, luckDrawProduct.getEnable());
			cv.put(SQLHelp.PRODUCT_DESC, luckDrawProduct.getProductDesc());
			cv.put(SQLHelp.LUCK_DRAW_DESC, luckDrawProduct.getLuckDrawDesc());
			cv.put(SQLHelp.RATE, luckDrawProduct.getRate());
			cv.put(SQLHelp.MIN_lUCKNUM_LEN, luckDrawProduct.getMinLuckNumLen());
			cv.put(SQLHelp.MAX_LUCKNUMBER_LEN,
					luckDrawProduct.getMaxLuckNumLen());
			cv.put(SQLHelp.MIN_MONEY, luckDrawProduct.getMinMoney());
			cv.put(SQLHelp.MAX_MONEY, luckDrawProduct.getMaxMoney());
			cv.put(SQLHelp.DETAIL, luckDrawProduct.getDetail());
			cv.put(SQLHelp.PRODUCT_END_TIME, luckDrawProduct.getProductEndTime());
			cv.put(SQLHelp.LUCK_DRAW_DISCOUNT, luckDrawProduct.getLuckDrawDiscount());
			cv.put(SQLHelp.FREE_RES_DISCOUNT, luckDrawProduct.getFreeResDiscount());
			cv.put(SQLHelp.DEDUCT_BET_COUNT, luckDrawProduct.getDeductBetCount());
			cv.put(SQLHelp.OPEN_DRAW_TYPE, luckDrawProduct.getOpenDrawType());
			cv.put(SQLHelp.COMMISSION_RATIO, luckDrawProduct.getCommissionRatio());
			sqLiteDatabase.insert("product", null, cv);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

	/**
	 * Rewrites every product column for the row whose product_id equals the product's id, writing
	 * that id back unchanged. An update that finds no row adds nothing, so a product must have
	 * been added with add_To_Product before this method can change it.
	 */
	@Override
	public void update_ProductList(LuckDrawProduct luckDrawProduct) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();

			cv.put("product_id", luckDrawProduct.getProductId());
			cv.put("product_code", luckDrawProduct.getProductCode());
			cv.put("product_type", luckDrawProduct.getProductType());
			cv.put(SQLHelp.PERIOD_UNIT, luckDrawProduct.getPeriodUnit());
			cv.put(SQLHelp.PERIOD_UNIT_NUM, luckDrawProduct.getPeriodUnitNum());
			cv.put(SQLHelp.BASETIME, luckDrawProduct.getBaseTime());
			cv.put(SQLHelp.STOP_TIME, luckDrawProduct.getStopTime());
			cv.put(SQLHelp.PRICE, luckDrawProduct.getPrice());
			cv.put(SQLHelp.VALID_PERIOD, luckDrawProduct.getValidPeriod());
			cv.put(SQLHelp.RES_TMPLPRODUCT_ID,
					luckDrawProduct.getResTmplProductId());
			cv.put(SQLHelp.ENABLE, luckDrawProduct.getEnable());
			cv.put(SQLHelp.PRODUCT_DESC, luckDrawProduct.getProductDesc());
			cv.put(SQLHelp.LUCK_DRAW_DESC, luckDrawProduct.getLuckDrawDesc());
			cv.put(SQLHelp.RATE, luckDrawProduct.getRate());
			cv.put(SQLHelp.MIN_lUCKNUM_LEN, luckDrawProduct.getMinLuckNumLen());
			cv.put(SQLHelp.MAX_LUCKNUMBER_LEN, luckDrawProduct.getMaxLuckNumLen());
			cv.put(SQLHelp.MIN_MONEY, luckDrawProduct.getMinMoney());
			cv.put(SQLHelp.MAX_MONEY, luckDrawProduct.getMaxMoney());
			cv.put(SQLHelp.DETAIL, luckDrawProduct.getDetail());
			cv.put(SQLHelp.PRODUCT_END_TIME, luckDrawProduct.getProductEndTime());
			cv.put(SQLHelp.LUCK_DRAW_DISCOUNT, luckDrawProduct.getLuckDrawDiscount());
			cv.put(SQLHelp.FREE_RES_DISCOUNT, luckDrawProduct.getFreeResDiscount());
			cv.put(SQLHelp.DEDUCT_BET_COUNT, luckDrawProduct.getDeductBetCount());
			cv.put(SQLHelp.OPEN_DRAW_TYPE, luckDrawProduct.getOpenDrawType());
			cv.put(SQLHelp.COMMISSION_RATIO, luckDrawProduct.getCommissionRatio());
			sqLiteDatabase.update("product", cv,
					"product_id=?",
					new String[] { String.valueOf(luckDrawProduct.getProductId()) });

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

	/**
	 * Deletes product rows by id; the int is bound as its text form, so id 42 becomes the argument
	 * "42".
	 */
	@Override
	public void delete_From_ProductList(int productID) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			sqLiteDatabase.delete("product", "product_id=?",
					new String[] { String.valueOf(productID) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}

	}

	/**
	 * Looks up one product by id and returns only the first matching row, or null when none
	 * matches. The bean is created before any column is read, so if a read throws, the caught
	 * exception leaves a non-null product whose remaining fields keep their defaults.
	 */
	@Override
	public LuckDrawProduct searchByID_From_Product(int productID) {
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		LuckDrawProduct luckDrawProduct = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query("product", null,
					"product_id=?",
					new String[] { String.valueOf(productID) }, null, null, null);
			// moveToFirst both checks that a row exists and positions the cursor on it; without it
			// the column reads would run before the first row and throw.
			if (cursor != null && cursor.moveToFirst()) {
				luckDrawProduct = new LuckDrawProduct();
				long set_Product_ID = cursor.getLong(cursor
						.getColumnIndex("product_id"));

				String set_Product_Code = cursor.getString(cursor
						.getColumnIndex("product_code"));

				int set_Product_Type = cursor.getInt(cursor
						.getColumnIndex("product_type"));

				int set_Period_Unit = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.PERIOD_UNIT));

				int set_Period_Unit_Numb = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.PERIOD_UNIT_NUM));

				long set_Base_Time = cursor.getLong(cursor
						.getColumnIndex(SQLHelp.BASETIME));

				long set_Stop_Time = cursor.getLong(cursor
						.getColumnIndex(SQLHelp.STOP_TIME));

				double set_Price = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.PRICE));
				double set_ValidPeriod = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.VALID_PERIOD));
				int set_Enable = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.ENABLE));
				long set_Product_EndTime = cursor.getLong(cursor
						.getColumnIndex(SQLHelp.PRODUCT_END_TIME));

				String set_LuckDraw_Desc = cursor.getString(cursor
						.getColumnIndex(SQLHelp.LUCK_DRAW_DESC));

				double set_Rate = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.RATE));
				int set_Min_LuckNum_Len = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.MIN_lUCKNUM_LEN));
				int set_Max_LuckNum_Len = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.MAX_LUCKNUMBER_LEN));
				double set_Min_Money = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.MIN_MONEY));
				double set_Max_Money = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.MAX_MONEY));

				String set_detial = cursor.getString(cursor
						.getColumnIndex(SQLHelp.DETAIL));

				String set_Product_Desc = cursor.getString(cursor
						.getColumnIndex(SQLHelp.PRODUCT_DESC));

				long set_ResTmpl_ID = cursor.getLong(cursor
						.getColumnIndex(SQLHelp.RES_TMPLPRODUCT_ID));

				double set_LuckDraw_Discount = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.LUCK_DRAW_DISCOUNT));
				double set_FreeRes_Discount = cursor.getDouble(cursor
						.getColumnIndex(SQLHelp.FREE_RES_DISCOUNT));

				int set_Deduct_Bet_Count = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.DEDUCT_BET_COUNT));
				int set_OpenDraw_Type = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.OPEN_DRAW_TYPE));

				// The commission ratio is read with getInt, so whatever type the bean's getter
				// wrote, only the integer part comes back.
				int set_Commission_Ratio = cursor.getInt(cursor
						.getColumnIndex(SQLHelp.COMMISSION_RATIO));
				
				luckDrawProduct.setProductId(set_Product_ID);
				luckDrawProduct.setProductCode(set_Product_Code);
				luckDrawProduct.setProductType(set_Product_Type);
				luckDrawProduct.setPeriodUnit(set_Period_Unit);
				luckDrawProduct.setPeriodUnitNum(set_Period_Unit_Numb);
				luckDrawProduct.setBaseTime(set_Base_Time);
				luckDrawProduct.setStopTime(set_Stop_Time);
				luckDrawProduct.setPrice(set_Price);
				luckDrawProduct.setValidPeriod(set_ValidPeriod);
				luckDrawProduct.setEnable(set_Enable);
				luckDrawProduct.setProductEndTime(set_Product_EndTime);
				luckDrawProduct.setLuckDrawDesc(set_LuckDraw_Desc);
				luckDrawProduct.setRate(set_Rate);
				luckDrawProduct.setMinMoney(set_Min_Money);
				luckDrawProduct.setMaxMoney(set_Max_Money);
				luckDrawProduct.setMaxLuckNumLen(set_Max_LuckNum_Len);
				luckDrawProduct.setMinLuckNumLen(set_Min_LuckNum_Len);
				luckDrawProduct.setDetail(set_detial);
				luckDrawProduct.setProductDesc(set_Product_Desc);
				luckDrawProduct.setResTmplProductId(set_ResTmpl_ID);
				luckDrawProduct.setLuckDrawDiscount(set_LuckDraw_Discount);
				luckDrawProduct.setFreeResDiscount(set_FreeRes_Discount);
				luckDrawProduct.setDeductBetCount(set_Deduct_Bet_Count);
				luckDrawProduct.setOpenDrawType(set_OpenDraw_Type);
				luckDrawProduct.setCommissionRatio(set_Commission_Ratio);
				sqLiteDatabase.close();

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}
		return luckDrawProduct;

	}

	/**
	 * Sets one column to value on the rows of tableName whose order_id equals orderId, so it only
	 * works on tables that have an order_id column. The table and column names go into the
	 * statement text while value and orderId are bound as arguments, so the names must be valid
	 * identifiers as written.
	 */
	@Override
	public void update_Column(String tableName, String column, String value,
			String orderId) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			String sql = "update " + tableName + " set " + column
					+ " = ? where order_id = ?";
			sqLiteDatabase.execSQL(sql, new Object[] { value, orderId });
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}

	}

	/**
	 * Runs one caller-built statement on a writable handle. execSQL returns no rows, so this suits
	 * changes such as deletes, not queries. As in update_Column, only SQLException is caught.
	 */
	@Override
	public void exec_SQL(String sql) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			sqLiteDatabase.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}

	}

	/**
	 * Reads every product row into beans with the same column mapping as searchByID_From_Product;
	 * no order is given, so the list follows whatever order SQLite returns. An empty table gives
	 * an empty list.
	 */
	@Override
	public List<LuckDrawProduct> find_Product() {
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		List<LuckDrawProduct> list_Product = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query("product", null, null,
					null, null, null, null);
			if (cursor != null) {
				list_Product = new ArrayList<LuckDrawProduct>();
				while (cursor.moveToNext()) {
					LuckDrawProduct luckDrawProduct = new LuckDrawProduct();

					long set_Product_ID = cursor.getLong(cursor
							.getColumnIndex("product_id"));

					String set_Product_Code = cursor.getString(cursor
							.getColumnIndex("product_code"));

					int set_Product_Type = cursor.getInt(cursor
							.getColumnIndex("product_type"));

					int set_Period_Unit = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.PERIOD_UNIT));

					int set_Period_Unit_Numb = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.PERIOD_UNIT_NUM));

					long set_Base_Time = cursor.getLong(cursor
							.getColumnIndex(SQLHelp.BASETIME));

					long set_Stop_Time = cursor.getLong(cursor
							.getColumnIndex(SQLHelp.STOP_TIME));

					double set_Price = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.PRICE));
					double set_ValidPeriod = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.VALID_PERIOD));
					int set_Enable = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.ENABLE));
					long set_Product_EndTime = cursor.getLong(cursor
							.getColumnIndex(SQLHelp.PRODUCT_END_TIME));

					String set_LuckDraw_Desc = cursor.getString(cursor
							.getColumnIndex(SQLHelp.LUCK_DRAW_DESC));

					double set_Rate = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.RATE));
					int set_Min_LuckNum_Len = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.MIN_lUCKNUM_LEN));
					int set_Max_LuckNum_Len = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.MAX_LUCKNUMBER_LEN));
					double set_Min_Money = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.MIN_MONEY));
					double set_Max_Money = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.MAX_MONEY));

					String set_detial = cursor.getString(cursor
							.getColumnIndex(SQLHelp.DETAIL));

					String set_Product_Desc = cursor.getString(cursor
							.getColumnIndex(SQLHelp.PRODUCT_DESC));

					long set_ResTmpl_ID = cursor.getLong(cursor
							.getColumnIndex(SQLHelp.RES_TMPLPRODUCT_ID));

					double set_LuckDraw_Discount = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.LUCK_DRAW_DISCOUNT));
					double set_FreeRes_Discount = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.FREE_RES_DISCOUNT));
					
					int set_Deduct_Bet_Count = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.DEDUCT_BET_COUNT));
					int set_OpenDraw_Type = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.OPEN_DRAW_TYPE));
					int set_Commission_Ratio = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.COMMISSION_RATIO));
					
					luckDrawProduct.setProductId(set_Product_ID);
					luckDrawProduct.setProductCode(set_Product_Code);
					luckDrawProduct.setProductType(set_Product_Type);
					luckDrawProduct.setPeriodUnit(set_Period_Unit);
					luckDrawProduct.setPeriodUnitNum(set_Period_Unit_Numb);
					luckDrawProduct.setBaseTime(set_Base_Time);
					luckDrawProduct.setStopTime(set_Stop_Time);
					luckDrawProduct.setPrice(set_Price);
					luckDrawProduct.setValidPeriod(set_ValidPeriod);
					luckDrawProduct.setEnable(set_Enable);
					luckDrawProduct.setProductEndTime(set_Product_EndTime);
					luckDrawProduct.setLuckDrawDesc(set_LuckDraw_Desc);
					luckDrawProduct.setRate(set_Rate);
					luckDrawProduct.setMinMoney(set_Min_Money);
					luckDrawProduct.setMaxMoney(set_Max_Money);
					luckDrawProduct.setMaxLuckNumLen(set_Max_LuckNum_Len);
					luckDrawProduct.setMinLuckNumLen(set_Min_LuckNum_Len);
					luckDrawProduct.setDetail(set_detial);
					luckDrawProduct.setProductDesc(set_Product_Desc);
					luckDrawProduct.setResTmplProductId(set_ResTmpl_ID);
					luckDrawProduct.setLuckDrawDiscount(set_LuckDraw_Discount);
					luckDrawProduct.setFreeResDiscount(set_FreeRes_Discount);
					luckDrawProduct.setDeductBetCount(set_Deduct_Bet_Count);
					luckDrawProduct.setOpenDrawType(set_OpenDraw_Type);
					luckDrawProduct.setCommissionRatio(set_Commission_Ratio);
					// Each bean is added only after all its fields are set, so a read that throws
					// partway leaves that row out and keeps the rows gathered before it.
					list_Product.add(luckDrawProduct);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
		return list_Product;

	}

	/**
	 * Inserts one online subscription row; every column name comes from SQLHelp constants, and a
	 * null argument throws at the first getter and is printed.
	 */
	@Override
	public void add_To_OnLine(OnlineSubscribeInfo coodrawSubscrebeInfo) {

		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(SQLHelp.ONLINE_PRODUCT_ID, coodrawSubscrebeInfo.getProductID());
			cv.put(SQLHelp.ONLINEPRODUCTCODE, coodrawSubscrebeInfo.getProductCode());
			cv.put(SQLHelp.ONLINE_LUCKNUM1, coodrawSubscrebeInfo.getLucky_no1());
			cv.put(SQLHelp.ONLINE_LUCKNUM2, coodrawSubscrebeInfo.getLucky_no2());
			cv.put(SQLHelp.LUCKYNUM, coodrawSubscrebeInfo.getLucky_num());
			cv.put(SQLHelp.ONLINEAMOUNT, coodrawSubscrebeInfo.getAmount());
			cv.put(SQLHelp.ONLINEPAYMENT, coodrawSubscrebeInfo.getPayment());
			cv.put(SQLHelp.ONLINENET, coodrawSubscrebeInfo.getOnnet());
			cv.put(SQLHelp.ONLINE_LOCAL_SEQUENCE,
					coodrawSubscrebeInfo.getLocal_Suquence());
			cv.put(SQLHelp.ONLINE_IS_SUBMIT, coodrawSubscrebeInfo.getIs_Submit());
			cv.put(SQLHelp.ONLINE_DATE, coodrawSubscrebeInfo.getDate());
			cv.put(SQLHelp.ONLINE_AGENT_PHONE, coodrawSubscrebeInfo.getAgentedPhone());
			cv.put(SQLHelp.ONLINE_AGENT_REMARK,coodrawSubscrebeInfo.getAgentedRemark());
			sqLiteDatabase.insert(SQLHelp.ONLINE_TABLE, null, cv);
			sqLiteDatabase.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

	/**
	 * Writes a whole list through a single handle, one insert per item. The rows are inserted one
	 * at a time outside any transaction, so if an item throws (for example a null element) the
	 * items before it stay stored and the rest are skipped. A null list throws at size() before
	 * anything is inserted.
	 */
	@Override
	public void addListToOnline(List<OnlineSubscribeInfo> onLineList) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			for (int i = 0; i < onLineList.size(); i++) {
				OnlineSubscribeInfo coodrawSubscrebeInfo = onLineList.get(i);
				ContentValues cv = new ContentValues();
				cv.put(SQLHelp.ONLINE_PRODUCT_ID, coodrawSubscrebeInfo.getProductID());
				cv.put(SQLHelp.ONLINEPRODUCTCODE, coodrawSubscrebeInfo.getProductCode());
				cv.put(SQLHelp.ONLINE_LUCKNUM1, coodrawSubscrebeInfo.getLucky_no1());
				cv.put(SQLHelp.ONLINE_LUCKNUM2, coodrawSubscrebeInfo.getLucky_no2());
				cv.put(SQLHelp.LUCKYNUM, coodrawSubscrebeInfo.getLucky_num());
				cv.put(SQLHelp.ONLINEAMOUNT, coodrawSubscrebeInfo.getAmount());
				cv.put(SQLHelp.ONLINEPAYMENT, coodrawSubscrebeInfo.getPayment());
				cv.put(SQLHelp.ONLINENET, coodrawSubscrebeInfo.getOnnet());
				cv.put(SQLHelp.ONLINE_LOCAL_SEQUENCE,
						coodrawSubscrebeInfo.getLocal_Suquence());
				cv.put(SQLHelp.ONLINE_IS_SUBMIT, coodrawSubscrebeInfo.getIs_Submit());
				cv.put(SQLHelp.ONLINE_DATE, coodrawSubscrebeInfo.getDate());
				cv.put(SQLHelp.ONLINE_AGENT_PHONE, coodrawSubscrebeInfo.getAgentedPhone());
				cv.put(SQLHelp.ONLINE_AGENT_REMARK,coodrawSubscrebeInfo.getAgentedRemark());
				sqLiteDatabase.insert(SQLHelp.ONLINE_TABLE, null, cv);
			}
			sqLiteDatabase.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

	/**
	 * Deletes online rows by local sequence. The where clause names the column literally, so it
	 * must equal the name SQLHelp.ONLINE_LOCAL_SEQUENCE gives that column for any row to match.
	 */
	@Override
	public void delete_From_OnLine(String localSuquence) {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			sqLiteDatabase.delete(SQLHelp.ONLINE_TABLE,
					"local_suquence=?",
					new String[] { String.valueOf(localSuquence) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}

	}

	/**
	 * Reads every online subscription into beans, in the order SQLite returns them; an empty table
	 * gives an empty list.
	 */
	@Override
	public List<OnlineSubscribeInfo> find_OnLine() {
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		List<OnlineSubscribeInfo> listCoodrawSubscrebeInfos = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query(SQLHelp.ONLINE_TABLE, null, null,
					null, null, null, null);
			if (cursor != null) {
				listCoodrawSubscrebeInfos = new ArrayList<OnlineSubscribeInfo>();
				while (cursor.moveToNext()) {
					OnlineSubscribeInfo coodrawSubscrebeInfo = new OnlineSubscribeInfo();
					String lucky_no = cursor.getString(cursor
							.getColumnIndex(SQLHelp.LUCKYNUM));
					String online_date = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_DATE));
					String lucky_number1 = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_LUCKNUM1));
					String lucky_number2 = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_LUCKNUM2));
					double amount = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.ONLINEAMOUNT));
					double payment = cursor.getDouble(cursor
							.getColumnIndex(SQLHelp.ONLINEPAYMENT));
					String onNet = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINENET));
					String productCode=cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINEPRODUCTCODE));  
					// The product id is read as text and turned into a long below, so "12" becomes
					// 12L; a null or non-numeric value throws NumberFormatException, which ends
					// the loop and returns only the rows read before it.
					String productID=cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_PRODUCT_ID));
					String online_LocalSequence = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_LOCAL_SEQUENCE));
					int online_is_submit = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.ONLINE_IS_SUBMIT));
					String online_agent_phone = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_AGENT_PHONE));
					String online_agent_remark = cursor.getString(cursor
							.getColumnIndex(SQLHelp.ONLINE_AGENT_REMARK));
					coodrawSubscrebeInfo.setProductCode(productCode);
					coodrawSubscrebeInfo.setProductID(Long.valueOf(productID));
					coodrawSubscrebeInfo.setDate(online_date);
					coodrawSubscrebeInfo.setLucky_no1(lucky_number1);
					coodrawSubscrebeInfo.setLucky_no2(lucky_number2);
					coodrawSubscrebeInfo.setLucky_num(lucky_no);
					coodrawSubscrebeInfo.setAmount(amount);
					coodrawSubscrebeInfo.setPayment(payment);
					coodrawSubscrebeInfo.setOnnet(onNet);
					coodrawSubscrebeInfo
							.setLocal_Suquence(online_LocalSequence);
					coodrawSubscrebeInfo.setIs_Submit(online_is_submit);
					coodrawSubscrebeInfo.setAgentedPhone(online_agent_phone);
					coodrawSubscrebeInfo.setAgentedRemark(online_agent_remark);
					listCoodrawSubscrebeInfos.add(coodrawSubscrebeInfo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
		return listCoodrawSubscrebeInfos;
	}

	/**
	 * Empties the online table by running a delete with no where clause through exec_SQL, which
	 * opens and closes its own handle. The table name is written literally, so it must match
	 * SQLHelp.ONLINE_TABLE.
	 */
	@Override
	public void truncateOnline() {
		exec_SQL("delete from online;");
	}

	/**
	 * Appends a login record as a new row; earlier rows are kept, so the table grows with each
	 * call and find_Last_Login_Info picks the newest one by cursor position. Values are stored
	 * exactly as the getters return them.
	 */
	@Override
	public void add_To_LoginInFo(LoginInfo loginInfo) {

		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = sqlHelp.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(SQLHelp.LOGIN_COUNTRY_CODE, loginInfo.getCountryCode());
            cv.put(SQLHelp.LOGIN_TYPE, loginInfo.getLoginType());
			cv.put(SQLHelp.USER, loginInfo.getUser());
			cv.put(SQLHelp.PASSWORD, loginInfo.getPassWord());
			cv.put(SQLHelp.AUTO_LOGIN, loginInfo.getAutoLogin());
			sqLiteDatabase.insert(SQLHelp.LOGIN_INFO_TABLE, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}

		}

	}

	/**
	 * Returns every stored login record in query order; an empty table gives an empty list, and
	 * null means the handle or query threw first.
	 */
	@Override
	public List<LoginInfo> find_Login_InFo() {
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		List<LoginInfo> loginInfos = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			cursor = sqLiteDatabase.query(SQLHelp.LOGIN_INFO_TABLE, null, null,
					null, null, null, null);
			if (cursor != null) {
				loginInfos = new ArrayList<LoginInfo>();
				while (cursor.moveToNext()) {
					LoginInfo loginInfo = new LoginInfo();
					String countryCode = cursor.getString(cursor.getColumnIndex(SQLHelp.LOGIN_COUNTRY_CODE));
                    int login_type = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.LOGIN_TYPE));
					String user = cursor.getString(cursor.getColumnIndex(SQLHelp.USER));
					String password = cursor.getString(cursor
							.getColumnIndex(SQLHelp.PASSWORD));
					int auto_login = cursor.getInt(cursor
							.getColumnIndex(SQLHelp.AUTO_LOGIN));
                    loginInfo.setCountryCode(countryCode);
					loginInfo.setLoginType(login_type);
					loginInfo.setUser(user);
					loginInfo.setPassWord(password);
					loginInfo.setAutoLogin(auto_login);
					loginInfos.add(loginInfo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
		return loginInfos;
	}

    /**
     * Always returns a LoginInfo, never null: with no rows, or if the query throws, the object
     * keeps the defaults it was built with, so callers cannot tell "no saved login" from a saved
     * one by a null check.
     */
    @Override
	public LoginInfo find_Last_Login_Info() {
		LoginInfo loginInfo = new LoginInfo();
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		try {
			sqLiteDatabase = sqlHelp.getReadableDatabase();
			// The query has no ORDER BY, so "last" below means the last row in the order SQLite
			// returns, not a row picked by any stored time.
			cursor = sqLiteDatabase.query(SQLHelp.LOGIN_INFO_TABLE, null, null,
					null, null, null, null);
			if (cursor != null) {
				// only the last stored row is taken
				while (cursor.moveToNext()) {
					// Every row is stepped over but only the one for which isLast is true is
					// copied; with a single row, that row is both first and last and is the one
					// returned.
					if (cursor.isLast()) {
						String countryCode = cursor.getString(cursor.getColumnIndex(SQLHelp.LOGIN_COUNTRY_CODE));
                        int login_type = cursor.getInt(cursor.getColumnIndex(SQLHelp.LOGIN_TYPE));
                        String user = cursor.getString(cursor.getColumnIndex(SQLHelp.USER));
						String password = cursor.getString(cursor
								.getColumnIndex(SQLHelp.PASSWORD));
						int auto_login = cursor.getInt(cursor
								.getColumnIndex(SQLHelp.AUTO_LOGIN));
                        loginInfo.setCountryCode(countryCode);
                        loginInfo.setLoginType(login_type);
						loginInfo.setUser(user);
						loginInfo.setPassWord(password);
						loginInfo.setAutoLogin(auto_login);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
		return loginInfo;

	}

}
