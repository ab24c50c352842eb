/*
 * Runs the lottery betting screen. The user picks products and a bet type, then enters lucky
 * numbers, an amount and a phone number; confirmed bets go into an in-memory online list, while a
 * second tab shows unsubmitted offline orders read from the local database. Submitting runs a
 * chain of AsyncTasks: CheckIsSubmitOk checks the session, gets a server sequence and checks the
 * Bluetooth printer. SubmitOrderAsyncTask then converts the visible tab's rows, skips sending if
 * the server already has records for that sequence, posts the bet, prints a receipt when the
 * printer is connected and clears the tab. Products load at start from the service, or from SQLite
 * as a fallback, and set the money limits and discount. Shared state lives in SessionCache
 * (product selection map, print content, current sequence) and in the two tab layouts, whose
 * visibility picks the branch at each step.
 */
package com.ixsarex.lottery.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.boss.luckdraw.model.FreeResSubscribeReqLuckdraw;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.boss.luckdraw.model.LuckDrawSubscribeResp;
import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.OffLineAdapter;
import com.ixsarex.lottery.adapter.OnLineAdapter;
import com.ixsarex.lottery.adapter.ProductGirdViewAdapter;
import com.ixsarex.lottery.bean.CheckIsSubmitOkResult;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.bean.LuckDrawInfo;
import com.ixsarex.lottery.bean.LuckNumInfo;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.bean.OfferLineOrderInfo;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;
import com.ixsarex.lottery.bean.PrintContentInfo;
import com.ixsarex.lottery.constant.KhmerLotteryErroCode;
import com.ixsarex.lottery.constant.LuckDrawConst;
import com.ixsarex.lottery.constant.RequestUrlConst;
import com.ixsarex.lottery.db.DataBaseOperate;
import com.ixsarex.lottery.operate.MainActivityOperate;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.service.UpdateService;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.BlueToothUtil;
import com.ixsarex.lottery.util.DateUtil;
import com.ixsarex.lottery.util.ExcuteHttpRequestUtil;
import com.ixsarex.lottery.util.LogCatUtil;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.view.InputLuckNumView;
import com.ixsarex.lottery.view.LuckNumView;
import com.ixsarex.lottery.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * sqlOperateImpl, userInfo, the progress dialog and toast helpers, logOut, getSubscriberUid and
 * getCootelPhone are not declared here and come from HeadActivity.
 */
public class MainActivity extends HeadActivity{
	
	private static final String TAG = "MainActivity";
	
	private Context mContext;
	
	private MyGridView productGirdView;
	private ProductGirdViewAdapter productAdapter;
	private ListView onLineList;
	private ListView offLineList;
	private OnLineAdapter onLineAdapter;
	private OffLineAdapter offLineAdapter;
	
	private LinearLayout linear_OnLine;
	private LinearLayout linear_OffLine;
	
	private LinearLayout orderLayout;
	private TextView text_onLine;
	private TextView text_offLine;
	
	private TextView confirmationButton;//yellow button
	//提交合并
	private TextView subscribeSubmit;
	private TextView loadProductFail;
	private TextView subscribeTotal;
	private TextView orderDate;//order date
	private TextView subscribeClean;
	
	private RadioButton checkX1;
	private RadioButton checkX100;
	private RadioButton checkX1000;
	
	
	private TextView onLineBelow;
	private TextView offLineBelow;
	
	/**
	 * Local result code that SubmitOrderAsyncTask sets when the server already holds records for
	 * the sequence; onPostExecute treats it as a success and clears the tab without sending again.
	 */
	private static int RESULT_CODE_ORDER_ALREADY_SUBMIT = -1100;
	
	//default min money
	private double minMoney = 100.0;
	//default max money
	private double maxMoney = 2E06;
	
	/**
	 * minMoney, maxMoney and productDiscount start from these defaults. After each successful
	 * product load they are replaced by the first product's values; checkInputMoney reads the
	 * limits, and submitToCart and the submit task use the discount.
	 */
	private double productDiscount = 1;
	
	
	/**
	 * Rebuilt as a fresh set of product codes on each successful product load and passed to
	 * changeSubscrebe2FreeRes when orders are converted for submission; it stays null until a load
	 * succeeds.
	 */
	public static Set<String> productList = null;//产品的Code集合
	
	/**
	 * what code of the Handler message that carries the rows read from the online table back to
	 * the main thread.
	 */
	private static final int FIND_FROM_SQL = 10010;
	
	/**
	 * Values kept per product code in SessionCache's product status map; a grid tap toggles
	 * between them, and getSelectList keeps only codes mapped to PRODUCT_STATUS_SELECT.
	 */
	private static final int PRODUCT_STATUS_INIT = 0;
	private static final int PRODUCT_STATUS_SELECT = 1;
	
	/**
	 * Static bet type read by the number check and by the lucky-number conversion in submitToCart.
	 * Only setSelectProductType changes it here; it starts at X1000 to match the radio button
	 * checked in initLayout.
	 */
	public static int CURRENT_SELECT_TYPE = LuckNumView.SELECT_TYPE_X_1000;
	
	private InputLuckNumView inputLuckNumView;

	/**
	 * Holds the receipt header; printOrderResult refills it before each print.
	 */
	private String head = "";
	/**
	 * Page number, kept as a string, that SearchOrderBySequenceCode parses with Integer.valueOf.
	 */
	private String pageNum = "1";
	
	private UpdateService updateVersionService;	
	
	/**
	 * Mirrors the submit button's locked state; the click handler refuses to start a submit while
	 * it is true.
	 */
	private boolean isSelectSubmit = false;
	/**
	 * Passed to checkInputLuckNum as the expected lucky-number length.
	 */
	private static final int INPUT_LENGTH = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The thread policy only logs disk and network access on the main thread. The VM policy
		// kills the process when a SQLite object is leaked, so any database or cursor left
		// unclosed ends the app.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()   // or .detectAll() for all detectable problems
		.penaltyLog()
		.build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectLeakedSqlLiteObjects()
		.penaltyLog()
		.penaltyDeath()
		.build());
		// initLayout has to run first because setOnListener attaches to the views it looks up, and
		// requestWindowFeature inside it must come before setContentView.
		initLayout();
		setOnListener();
		
		MobclickAgent.setDebugMode(true);//设置Log模式
		// Automatic activity duration tracking is off; page time is reported by the manual
		// onPageStart and onPageEnd calls in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);//在线自动更新
		// Starts SearchProductAsyncTask, which keeps the progress dialog up until the product
		// result is applied.
		updateProductInfo();
		
		// Restores the rows that saveOnlineOrder wrote to the online table at the last exit; the
		// read runs on a worker thread and the rows return through handler.
		getOnLineInfoFromSQL();
		Log.e(TAG, "Coogame = 1 Google = 2 当前打包信息为："+RequestUrlConst.PACKAGE_TYPE);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// logOut runs on every destroy, not only after the exit dialog.
		this.logOut();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() { 
		MobclickAgent.onPageStart("MainActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("MainActivity"); 
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	/**
	 * 初始化界面
	 */
	private void initLayout(){
		// The title bar is removed and fullscreen is set before the layout is inflated, as
		// requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);      
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.coodraw_buy);
		Log.d(TAG, "开始初始化UI");
		mContext = this;
		onLineBelow =(TextView) findViewById(R.id.online_below);
		offLineBelow =(TextView) findViewById(R.id.offlile_below);
		
		productGirdView = (MyGridView) findViewById(R.id.buy_product_gridView);
		productAdapter = new ProductGirdViewAdapter(mContext);
		productGirdView.setAdapter(productAdapter);
		
		//initOnLineAdapter
		onLineList = (ListView) findViewById(R.id.list_view);
		onLineAdapter  = new OnLineAdapter(this);
		onLineList.setAdapter(onLineAdapter);
		
		//initOffLineAadpter
		offLineList = (ListView) findViewById(R.id.list_view_offline);
		offLineAdapter = new OffLineAdapter(this);
		offLineList.setAdapter(offLineAdapter);
		
		linear_OnLine =(LinearLayout) findViewById(R.id.linear_online);
		linear_OffLine =(LinearLayout) findViewById(R.id.linear_offline);
		
		// The online tab starts visible. The current tab is recorded only in the visibility of
		// these two layouts, and the submit and clean-up code checks it to choose online or
		// offline handling.
		linear_OnLine.setVisibility(View.VISIBLE);
		linear_OffLine.setVisibility(View.GONE);
		
		text_onLine = (TextView) findViewById(R.id.online);
		text_offLine = (TextView) findViewById(R.id.offline);
		confirmationButton = (TextView) findViewById(R.id.main_btn_confirmation);
		subscribeSubmit = (TextView) findViewById(R.id.subscribe_submit);
		// Starts with the submit button released so the first click can go through.
		setSubmitStatus(false);
		loadProductFail = (TextView) findViewById(R.id.buy_load_product_fail);
		loadProductFail.setVisibility(View.GONE);
		subscribeTotal = (TextView) findViewById(R.id.subscribe_total);
		orderDate = (TextView)findViewById(R.id.sub_list_periods);
		subscribeClean =(TextView) findViewById(R.id.main_btn_delete);
		confirmationButton.requestFocus();
		
		checkX1 = (RadioButton) findViewById(R.id.buy_check_x1);
		checkX100 = (RadioButton) findViewById(R.id.buy_check_x100);
		checkX1000 = (RadioButton) findViewById(R.id.buy_check_x1000);
		
		checkX1.setChecked(false);
		checkX100.setChecked(false);
		// X1000 is checked by default, matching CURRENT_SELECT_TYPE and the input view set up
		// below.
		checkX1000.setChecked(true);
		
		// SearchProductAsyncTask calls checkUpdate on this service in its background step when the
		// network is up.
		updateVersionService = new UpdateService(RequestUrlConst.getUpdateVersionXmlUrl(), this);
		//lottery_input_part
		inputLuckNumView = (InputLuckNumView) findViewById(R.id.lottery_input_part);
		
		inputLuckNumView.setViewVisiable(LuckNumView.SELECT_TYPE_X_1000);
		
		orderLayout = (LinearLayout) findViewById(R.id.activity_main_order_layout);
	}
	
	/**
	 * 设置界面的监听
	 */
	private void setOnListener(){
		productGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position , long id) {
				// Status lookups unbox the map value, so every product code in the adapter needs
				// an entry; SearchProductAsyncTask's onPostExecute puts one for each product it
				// loads.
				HashMap<String,Integer> productStatusMap = SessionCache.getInstance().getProductStatusMap();
				List<LuckDrawProduct> luckDrawProductList = productAdapter.getLuckDrawProductList();
				if(luckDrawProductList!=null && luckDrawProductList.size()>0){
					LuckDrawProduct luckDrawProduct = luckDrawProductList.get(position);
					if(luckDrawProduct!=null){
						// A product with id -1 acts as the select-all entry and toggles every
						// product through selectAllProduct or desSelectAllProduct. A normal
						// product toggles only its own status and then calls
						// updateAllStatusByOther.
						if(luckDrawProduct.getProductId()!=-1L){
							if(productStatusMap.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_INIT){
								productStatusMap.put(luckDrawProduct.getProductCode(), PRODUCT_STATUS_SELECT);
							}
							else if(productStatusMap.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_SELECT){
								productStatusMap.put(luckDrawProduct.getProductCode(), PRODUCT_STATUS_INIT);
							}
							productAdapter.updateAllStatusByOther();
						}else{
							if(productStatusMap.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_INIT){
								productStatusMap.put(luckDrawProduct.getProductCode(), PRODUCT_STATUS_SELECT);
								productAdapter.selectAllProduct();
							}else if(productStatusMap.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_SELECT){
								productStatusMap.put(luckDrawProduct.getProductCode(), PRODUCT_STATUS_INIT);
								productAdapter.desSelectAllProduct();
							}
						}
					}
					// Redraws the grid after any toggle; a tap on an empty product list changes
					// nothing.
					productAdapter.notifyDataSetChanged();
				}
			}
		});
		
		loadProductFail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The load-failure view doubles as a retry button and runs the same product load
				// as onCreate.
				new SearchProductAsyncTask().execute();
			}
		});
		
		subscribeClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the phone field as well as the amount and lucky numbers that
				// cleanSubscribeInput clears.
				inputLuckNumView.cleanInputText(InputLuckNumView.CURRENT_SELECT_PHONE);
				cleanSubscribeInput();
			}
		});
		checkX1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the checked transition is handled; unchecks made by setSelectProductType on
				// the other buttons arrive with isChecked false and are ignored.
				if(isChecked){
					setSelectProductType(LuckNumView.SELECT_TYPE_X_1);
				}
			}
		});
		
		checkX100.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					setSelectProductType(LuckNumView.SELECT_TYPE_X_100);
				}
			}
		});
		
		checkX1000.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					setSelectProductType(LuckNumView.SELECT_TYPE_X_1000);
				}
			}
		});
		text_onLine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The active tab is made unclickable so repeated taps do nothing; a yellow
				// underline and yellow text mark it, and the total is recomputed for the online
				// list.
				text_onLine.setClickable(false);
				text_offLine.setClickable(true);
				linear_OnLine.setVisibility( View.VISIBLE);
				linear_OffLine.setVisibility( View.GONE);
				onLineBelow.setBackgroundColor(getResources().getColor(R.color.main_bg_color_yellow));
				offLineBelow.setBackgroundColor(getResources().getColor(R.color.offline_below_gray));
				text_offLine.setTextColor(getResources().getColor(R.color.black));
				text_onLine.setTextColor(getResources().getColor(R.color.main_bg_color_yellow));
				updateOnlineMoney();
			}
		});
		
		text_offLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				text_onLine.setClickable(true);
				text_offLine.setClickable(false);
				linear_OnLine.setVisibility( View.GONE);
				linear_OffLine.setVisibility( View.VISIBLE);
				onLineBelow.setBackgroundColor(getResources().getColor(R.color.offline_below_gray));
				offLineBelow.setBackgroundColor(getResources().getColor(R.color.main_bg_color_yellow));
				text_offLine.setTextColor(getResources().getColor(R.color.main_bg_color_yellow));
				text_onLine.setTextColor(getResources().getColor(R.color.black));
				// The offline list is reloaded from the database on every switch, so orders moved
				// or marked submitted elsewhere show up current.
				showOffLineOrderInfo(findOffLineDetail());

				updateOffLineMoney();
			}
		});
		
		onLineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on an online row asks the adapter to show the delete control for that
				// position.
				onLineAdapter.setDeleteShow(position);
			}
		});
		
		confirmationButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				//进入订单页面
				toOrderPage();
				
				// Confirming always brings the online tab forward, since new bets go to the online
				// list; the styling matches the online tab click.
				linear_OnLine.setVisibility( View.VISIBLE);
				linear_OffLine.setVisibility( View.GONE);
				onLineBelow.setBackgroundColor(getResources().getColor(R.color.main_bg_color_yellow));
				offLineBelow.setBackgroundColor(getResources().getColor(R.color.offline_below_gray));
				text_offLine.setTextColor(getResources().getColor(R.color.black));
				text_onLine.setTextColor(getResources().getColor(R.color.main_bg_color_yellow));
				text_onLine.setClickable(false);
				text_offLine.setClickable(true);
				//线上确认按钮的点击事件，提交确认到CooToCart订单界面，不直接提交到服务端。
				submitToCart(inputLuckNumView.getLuckNumFirst(), 
							 inputLuckNumView.getLuckNumSecond(), 
							 inputLuckNumView.getAmountNumber(), 
							 inputLuckNumView.getAgentPhoneNumber(), 
							 getSelectList());
			}
		});
		subscribeSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Two guards apply. isFastClick drops rapid repeat taps, and isSelectSubmit blocks
				// a second submit while one runs; setSubmitStatus(true) locks the button until a
				// later step releases it.
				if(!PublicUtil.getInstance().isFastClick()){
					if(!isSelectSubmit){
					setSubmitStatus(true);										
					submitOrderByPage();
					}
				}
			}
		});
	}
	
	
	
	/**
	 * 页面提交订单
	 */
	private void submitOrderByPage(){
		// Every input field is cleared before submitting, so values typed but not confirmed are
		// discarded.
		inputLuckNumView.cleanInputText(InputLuckNumView.CURRENT_SELECT_ALL);
		
		// The branch follows the visible tab. Online without network offers to move the rows to
		// the offline store, while offline without network only shows a toast. Every early exit
		// releases the submit button.
		if(linear_OnLine.getVisibility() == View.VISIBLE){
			PublicUtil.getInstance().sendUmengMsg(this, "SubmitOnline");
			List<OnlineSubscribeInfo> coodrawSubscrebeInfoList = onLineAdapter.getList();
			if(coodrawSubscrebeInfoList!=null && coodrawSubscrebeInfoList.size()>0){
				boolean isConnected = NetWorkUtil.isNetworkConnected(MainActivity.this);
				if(isConnected){
					checkSubmitOrder();
				}else{
					showAddToOfflineOrderDialog();
					setSubmitStatus(false);
				}
			}else{
				showToast(getResources().getString(R.string.no_offline_orders));
				setSubmitStatus(false);
			}
		}else if(linear_OffLine.getVisibility() == View.VISIBLE){
			PublicUtil.getInstance().sendUmengMsg(this, "SubmitOffline");
			List<OfferLineOrderInfo> offlineSubscrebeInfoList = offLineAdapter.getList();
			if(offlineSubscrebeInfoList!=null && offlineSubscrebeInfoList.size()>0){
				boolean isConnected = NetWorkUtil.isNetworkConnected(MainActivity.this);
				if(isConnected){
					checkSubmitOrder();
				}else{
					showToast(getResources().getString(R.string.checkNetWork));
					setSubmitStatus(false);
				}
			}else{
				showToast(getResources().getString(R.string.no_offline_orders));
				setSubmitStatus(false);
			}
		}
	}
	
	/**
	 * 跳转到订单界面
	 */
	private void toOrderPage(){
		// Only shows the order area; it is never hidden here.
		if(orderLayout.getVisibility() != View.VISIBLE){
			orderLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 *确认重复提交
	 */
	private void showConfirmRewriteDialog(String oldNumber , String newNumber){
		// The yes branch rereads the current inputs, puts the new phone on the existing online
		// rows through updatePhoneNumber, and runs submitToCart again.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String info = getResources().getString(R.string.activity_buy_confirm_rewrite_phone);
		info = PublicUtil.getInstance().replace(info, "[oldNumer]", oldNumber);
		info = PublicUtil.getInstance().replace(info, "[newNumber]", newNumber);
		builder.setMessage(info);
		builder.setTitle(getResources().getString(R.string.IMFORMATION));
		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String luckNum1 = inputLuckNumView.getLuckNumFirst();
				String luckNum2 = inputLuckNumView.getLuckNumSecond();
				String betMoney = inputLuckNumView.getAmountNumber();
				String phoneno = inputLuckNumView.getAgentPhoneNumber();
				List<LuckDrawProduct> selectList = getSelectList();
				onLineAdapter.updatePhoneNumber(phoneno);
				submitToCart(luckNum1, luckNum2, betMoney, phoneno, selectList);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}
	
	/**
	 *在线购买到订单 CooToCart
	 */
	private void submitToCart(String luckNum1 , String luckNum2 , String betMoney , String phoneNo , List<LuckDrawProduct> selectList){
		//验证提交的合法性
		if (validateConfirmationSubmit() == 0) {
			// One OnlineSubscribeInfo is built per selected product, each with the same numbers,
			// amount and phone. The arguments were read before the loop, so cleanSubscribeInput
			// clearing the view after each row does not change later rows.
			for(int i=0;i<selectList.size();i++){
				OnlineSubscribeInfo subscrebeInfo = new OnlineSubscribeInfo();
				// Converts the raw inputs for the current bet type into the two lucky numbers and
				// the combined number stored on the row.
				LuckNumInfo luckNumInfo = MainActivityOperate.getInstance(MainActivity.this).getLuckNum(CURRENT_SELECT_TYPE,luckNum1,luckNum2);
				subscrebeInfo.setLucky_no1(luckNumInfo.getLuckNumFirst());
				subscrebeInfo.setLucky_no2(luckNumInfo.getLuckNumSecond());
				subscrebeInfo.setLucky_num(luckNumInfo.getLuckNum());
				// Payment is computed from the lucky numbers, the amount and productDiscount. The
				// amount has already passed Long.parseLong in checkInputMoney, so Double.valueOf
				// gets a digit string.
				double singlePayment = PublicUtil.getInstance().caculateTotalPaymemtDiscount(subscrebeInfo.getLucky_no1(), subscrebeInfo.getLucky_no2(), betMoney, productDiscount);
				subscrebeInfo.setAmount(Double.valueOf(betMoney));
				subscrebeInfo.setPayment(singlePayment);
				// The payment is cast to long before multiplying, so any fraction is dropped.
				// Example: 1000.0 gives 1000*100*12/4000 = 300; 300/60 = 5 and 300%60 = 0, so the
				// text is 5'0".
				String onnet = String.valueOf(((long)subscrebeInfo.getPayment()*100*12/4000/60))+"'"+((long)subscrebeInfo.getPayment()*100*12/4000%60)+"\"";
				subscrebeInfo.setOnnet(onnet);
				// The millisecond timestamp is used as both the row date and its local sequence;
				// addOnlineOrderToOffline later reuses the date as the order id.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				Date curDate = new Date(System.currentTimeMillis());
				String curTime = simpleDateFormat.format(curDate);
				subscrebeInfo.setDate(curTime);
				subscrebeInfo.setProductCode(selectList.get(i).getProductCode());
				subscrebeInfo.setProductID(selectList.get(i).getProductId());
				subscrebeInfo.setAgentedPhone(phoneNo);
				subscrebeInfo.setAgentedRemark("");
				subscrebeInfo.setLocal_Suquence(curTime);
				subscrebeInfo.setServer_Suquence("");
				// addList returns "ok" when it accepts the row. Any other value is shown as the
				// old number against the entered phone in showConfirmRewriteDialog, and the loop
				// stops so no more products are added until the user answers.
				String result = onLineAdapter.addList(subscrebeInfo);
				if(!result.equals("ok")){
					showConfirmRewriteDialog(result, phoneNo);
					break;
				}
				cleanSubscribeInput();
			}
			// The total is refreshed even when the loop stopped early, so rows already added are
			// counted.
			updateOnlineMoney();
		}
	}
	
	
	
	/**
	 *设置彩票的投注项
	 */
	private void setSelectProductType(int selectType){
		// All three buttons are unchecked first and then only the matching one is rechecked.
		// Values other than 1, 100 or 1000 leave every button unchecked and CURRENT_SELECT_TYPE
		// unchanged.
		checkX1.setChecked(false);
		checkX100.setChecked(false);
		checkX1000.setChecked(false);
		switch (selectType) {
		case 1:
			checkX1.setChecked(true);
			CURRENT_SELECT_TYPE = LuckNumView.SELECT_TYPE_X_1;
			inputLuckNumView.setViewVisiable(LuckNumView.SELECT_TYPE_X_1);
			break;
		case 100:
			checkX100.setChecked(true);
			CURRENT_SELECT_TYPE = LuckNumView.SELECT_TYPE_X_100;
			inputLuckNumView.setViewVisiable(LuckNumView.SELECT_TYPE_X_100);
			break;
		case 1000:
			checkX1000.setChecked(true);
			CURRENT_SELECT_TYPE = LuckNumView.SELECT_TYPE_X_1000;
			inputLuckNumView.setViewVisiable(LuckNumView.SELECT_TYPE_X_1000);
			break;
		default:
			break;
		}
	}
	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and may touch the adapters; it receives the rows read by getOnLineInfoFromSQL.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case FIND_FROM_SQL:
				List<OnlineSubscribeInfo> cooSubscrebeInfos = (List<OnlineSubscribeInfo>) msg.obj;
				
				// Empties the in-memory list before loading the database rows so they are not
				// appended to existing entries.
				onLineAdapter.removeList();
				onLineAdapter.updateListData(cooSubscrebeInfos);
				
				updateOnlineMoney();
				break;
			}
		}
	};
	
	/**
	 * 获得在线订单
	 */
	private void getOnLineInfoFromSQL(){
		// The database read runs on a plain thread to stay off the main thread; Message.obtain
		// with handler as the target delivers the list back.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				List<OnlineSubscribeInfo> cooSubscrebeInfos = sqlOperateImpl.find_OnLine();
				Message message = Message.obtain(handler, FIND_FROM_SQL);
				message.obj = cooSubscrebeInfos;
				message.sendToTarget();
			}
		});
		thread.start();
	}
	
	/**
	 * 验证会话是否还存在
	 * 检测当前提交的订单信息是否已经成功提交
	 * 提交订单成功后会在订单表中入订单的序列号
	 */
	private void checkSubmitOrder(){
		// First step of the submit chain; its onPostExecute chooses between the login screen, an
		// error toast, the printer dialog and submitOrder.
		new CheckIsSubmitOk().execute();
	}
	
	private void submitOrder(){
		// false keeps the sequence that CheckIsSubmitOk assigned; only showRecaptureSeqDialog and
		// the invalid-sequence response pass true.
		new SubmitOrderAsyncTask().execute(false);
	}
	
	/**
	 * 当断网后添加到离线订单
	 */
	public void showAddToOfflineOrderDialog(){
		// Yes moves every online row into the offline table and switches to the offline tab; No
		// leaves the online list unchanged.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.add_to_offline_confirm));
		builder.setTitle(getResources().getString(R.string.IMFORMATION));
		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//提交动作
				List<OnlineSubscribeInfo> coodrawSubscrebeInfoList = onLineAdapter.getList();
				if(coodrawSubscrebeInfoList!=null && coodrawSubscrebeInfoList.size()>0){
					addOnlineOrderToOffline(coodrawSubscrebeInfoList);
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}
	
	/**
	 * 确认是否打印
	 */
	public void showBoothConfirmdialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.bluetooth_connect_info));
		builder.setTitle(getResources().getString(R.string.IMFORMATION));
		// Yes submits without a connected printer; printOrderResult then finds no connection and
		// prints nothing.
		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//提交动作
				submitOrder();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * 是否要重新制定流水号
	 */
	public void showRecaptureSeqDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.activity_buy_confirm_recapture_seq));
		builder.setTitle(getResources().getString(R.string.IMFORMATION));
		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			// Yes resubmits with a newly fetched server sequence; No clears the visible tab's
			// orders the same way as after a successful submit.
			public void onClick(DialogInterface dialog, int which) {
				//提交动作
				new SubmitOrderAsyncTask().execute(true);
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cleanSubsOrder();
			}
		});
		builder.create().show();
	}
	
	/**
	 * 关闭程序的时候，要保存在线订单
	 */
	private void showExitdialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.quit));
		builder.setTitle(getResources().getString(R.string.IMFORMATION));
		builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//这个位置停止蓝牙，而且还要将在线的订单插入数据库
				BlueToothUtil bluetooth = SessionCache.getInstance().getBluetooth();
				// The Bluetooth service is stopped first; the process then exits from
				// saveOnlineOrder.onPostExecute once the save succeeds.
				if(bluetooth!=null){
					bluetooth.mBTService.stop();
				}
				
				new saveOnlineOrder().execute();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * 将线上的订单添加到线下
	 */
	private void addOnlineOrderToOffline(List<OnlineSubscribeInfo> coodrawSubscrebeInfoList){
		// One local sequence is created before the loop, so all moved rows share it and
		// showOffLineOrderInfo shows them as one grouped order.
		String localSequence = DateUtil.parseDateToStringYYMMDDHHMMSSSSS(new Date());
		for (OnlineSubscribeInfo coodrawSubscrebeInfo : coodrawSubscrebeInfoList) {
			OffLineSubscribeInfo orderForm = new OffLineSubscribeInfo();
			orderForm.setCreat_time(coodrawSubscrebeInfo.getDate());
			orderForm.setOrder_ID(coodrawSubscrebeInfo.getDate());//暂时使用时间代替
			orderForm.setProduct_Name(coodrawSubscrebeInfo.getProductCode());
			orderForm.setProduct_ID(coodrawSubscrebeInfo.getProductID());
			orderForm.setNumber(coodrawSubscrebeInfo.getLucky_num());
			orderForm.setAmount(coodrawSubscrebeInfo.getAmount());
			orderForm.setPayment(coodrawSubscrebeInfo.getPayment());
			orderForm.setOn_Net_Call(coodrawSubscrebeInfo.getOnnet());
			orderForm.setAgented_Phone(coodrawSubscrebeInfo.getAgentedPhone());
			orderForm.setAgented_Remark(coodrawSubscrebeInfo.getAgentedRemark());
			orderForm.setIs_Submit(OffLineSubscribeInfo.SUBMIT_TO_SERVER_NO);
			orderForm.setLocal_Suquence(localSequence);
			orderForm.setServer_Suquence(coodrawSubscrebeInfo.getServer_Suquence());
			
			// Each row is stored as not yet submitted, which is the state the offline list reads
			// back.
			sqlOperateImpl.add_To_OffLine(orderForm);
		}
		//清除数据库中的数据
		sqlOperateImpl.exec_SQL("delete from online;");
		// After the online table is emptied, the offline view is rebuilt from unsubmitted rows.
		// The in-memory online list is also cleared so the moved rows are not saved again at exit.
		List<OffLineSubscribeInfo> orderForms = sqlOperateImpl.searchBySubmit_From_OffLine(0);
		showOffLineOrderInfo(orderForms);
		onLineAdapter.removeList();

		//这边切换界面
		linear_OnLine.setVisibility( View.GONE);
		linear_OffLine.setVisibility( View.VISIBLE);
		onLineBelow.setBackgroundColor(getResources().getColor(R.color.offline_below_gray));
		offLineBelow.setBackgroundColor(getResources().getColor(R.color.main_bg_color_yellow));
		text_offLine.setTextColor(getResources().getColor(R.color.main_bg_color_yellow));
		text_onLine.setTextColor(getResources().getColor(R.color.black));
		text_offLine.setClickable(false);
		text_onLine.setClickable(true);
		updateOffLineMoney();
	}
	
	/**
	 * 将离线数据库中的数据显示到ListView中
	 */
	private void showOffLineOrderInfo(List<OffLineSubscribeInfo> orderForms){
		// Rows are grouped by runs of equal local sequence, so the input has to be ordered by
		// sequence for each order to form one group. Example with A, A, B: the first A flushes the
		// empty starting group and opens A; the second A joins it. B flushes A with two rows and
		// opens B, and the call after the loop flushes B.
		String sequence = "";
		Map<String,List<OffLineSubscribeInfo>> offlineMap = new HashMap<String, List<OffLineSubscribeInfo>>();
		offLineAdapter.removeList();
		if(orderForms!=null && orderForms.size()>0){
			//按本地流水号分组输出
			for(OffLineSubscribeInfo orderForm:orderForms){
				if(orderForm.getLocal_Suquence()!=null && !"".equals(orderForm.getLocal_Suquence())){
					if(sequence.equals(orderForm.getLocal_Suquence())){
						List<OffLineSubscribeInfo> records = offlineMap.get(sequence);
						records.add(orderForm);
					 }else{
						offLineAdapter.addList(MainActivityOperate.getInstance(MainActivity.this)
								.convertToAgentOrders(offlineMap.get(sequence)));
						List<OffLineSubscribeInfo> list = new ArrayList<OffLineSubscribeInfo>();
						list.add(orderForm);
						offlineMap.put(orderForm.getLocal_Suquence(), list);
						sequence = orderForm.getLocal_Suquence();
					 }
				}else{
					// Rows without a local sequence are added at once as one-row orders, ahead of
					// any group still open at that point.
					List<OffLineSubscribeInfo> orderFormList = new ArrayList<OffLineSubscribeInfo>();
					orderFormList.add(orderForm);
					offLineAdapter.addList(MainActivityOperate.getInstance(MainActivity.this).convertToAgentOrders(orderFormList));
				}
			}
			offLineAdapter.addList(MainActivityOperate.getInstance(MainActivity.this)
					.convertToAgentOrders(offlineMap.get(sequence)));
		}
	}

	/**
	 * 验证订单确认的合法性
	 * 1.至少有一个产品被选中
	 * 2.投注号码的合法性
	 * 3.投注金额的合法性
	 */
	private int validateConfirmationSubmit(){
		// Returns 0 only when a product is selected, the numbers pass and checkInputMoney returns
		// 0. Otherwise the result is 8003 for product or number errors, 8001 from checkInputMoney
		// for money errors, or -1 when anything throws, such as a non-numeric amount. Each failure
		// has already shown its toast, and submitToCart proceeds only on 0.
		int result = 8003;
		int productConfirm_ERRO = MainActivityOperate.getInstance(MainActivity.this).checkProductList(getSelectList());
		try {
			if (productConfirm_ERRO == -1) {
				showToast(getResources().getString(R.string.prod_isnot_select));
			} else {
				int numberConfirm_ERRO = MainActivityOperate.getInstance(MainActivity.this)
						.checkInputLuckNum(inputLuckNumView.getLuckNumFirst(),
										   inputLuckNumView.getLuckNumSecond(),
										   INPUT_LENGTH,CURRENT_SELECT_TYPE);
				if(numberConfirm_ERRO!= 0){
					//有数字错误
					switch (numberConfirm_ERRO) {
					case MainActivityOperate.ERROR_NUM_CANT_NULL:
						showToast(getResources().getString(R.string.betnumber_cannot_null));
						break;
					case MainActivityOperate.ERROR_NUM_INCORR:
						showToast(getResources().getString(R.string.betnumber_incorrectness));
						break;
					case MainActivityOperate.ERROR_NUM_SIZE_TOO_LONG:
						showToast(getResources().getString(R.string.betnumber_size_too_long));
						break; 
					default:
						break;
					}
				}else{
					result = checkInputMoney();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getResources().getString(R.string.lottery_check_input_number));
			return -1;
		}
		return result;
	}
	
	/**
	 * 组装选中的产品对象
	 */
	private List<LuckDrawProduct> getSelectList(){
		// Builds a new list on each call. It leaves out the select-all entry with id -1 and every
		// product whose status is not SELECT, and it is empty when the adapter has no products.
		List<LuckDrawProduct> selectList = new ArrayList<LuckDrawProduct>();
		if(productAdapter!=null){
			List<LuckDrawProduct> luckDrawProductList = productAdapter.getLuckDrawProductList();
			HashMap<String,Integer> productStatusMap = SessionCache.getInstance().getProductStatusMap();
			if(luckDrawProductList!=null && luckDrawProductList.size()>0){
				for(LuckDrawProduct luckDrawProduct:luckDrawProductList){
					if(luckDrawProduct.getProductId()!=-1L){
						if(productStatusMap.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_SELECT){
							selectList.add(luckDrawProduct);
						}
					}
				}
			}
		}
		return selectList;
	}
	
	/**
	 * 金额输入是否合法
	 */
	private int checkInputMoney(){
		int result = 8001;
		String betNum = inputLuckNumView.getAmountNumber();
		if(betNum==null || betNum.equals("")){
			showToast(getResources().getString(R.string.betmoney_cannot_null));
		}else{
			// A non-numeric amount throws here; the catch in validateConfirmationSubmit turns that
			// into its check-input toast and -1.
			long betMoney = Long.parseLong(betNum);
			//金额不能低于最低金额 或者 金额不能高于最高投注金额 满足100的位数
			if(betMoney<minMoney || betMoney>maxMoney || betMoney%100!=0){
				showToast(getResources().getString(R.string.betmoney_range).
						replace("[minmoney]", String.valueOf(minMoney)).
						replace("[maxmoney]", String.valueOf(maxMoney)));
			}else{
				result = 0;
			}
		}
		return result;
	}
	
	/**
	 * 计算点击确认，在线订单的总下注金额
	 * @param subscrebeInfos
	 * @return
	 */
	public int caculateOnlineTotalMoney(List<OnlineSubscribeInfo> subscrebeInfos){
		int totalMoney = 0;
		if(subscrebeInfos!=null && subscrebeInfos.size()>0){
			for (OnlineSubscribeInfo coodrawSubscrebeInfo : subscrebeInfos) {
				// The running sum is cast to int after each addition, so fractions are lost step
				// by step. Payments 10.6 and 10.6 give (int)10.6 = 10, then (int)20.6 = 20, not
				// 21.
				totalMoney = (int)(totalMoney + coodrawSubscrebeInfo.getPayment());
			}
		}
		return totalMoney;
	}
	
	/**
	 * 计算本地系统订单的总投注金额
	 * @param offerLineOrderInfoList 
	 * 
	 */
	public int caculateOfflineTotalMoney(List<OfferLineOrderInfo> offerLineOrderInfoList){
		int totalMoney = 0;
		if(offerLineOrderInfoList!=null && offerLineOrderInfoList.size()>0){
			for (OfferLineOrderInfo offerLineOrderInfo : offerLineOrderInfoList) {
				// Same truncating sum, taken over each offline order's total payment.
				totalMoney = (int)(totalMoney + offerLineOrderInfo.getTotalPay());
			}
		}
		return totalMoney;
	}
	
	/**
	 * 计算在线订单的总下注金额
	 */
	public void updateOnlineMoney(){
		// Both totals write to the same label, so the one shown comes from whichever update ran
		// last; callers run the update for the visible tab.
		int onlineMoney = caculateOnlineTotalMoney(onLineAdapter.getList());
		subscribeTotal.setText(getResources().getString(R.string.total_short)
				.replace("[totalPay]", String.valueOf(onlineMoney)));
	}
	
	/**
	 * 计算离线订单的总下注金额
	 */
	public void updateOffLineMoney(){
		int offLineMoney = caculateOfflineTotalMoney(offLineAdapter.getList());
		subscribeTotal.setText(getResources().getString(R.string.total_short)
				.replace("[totalPay]", String.valueOf(offLineMoney)));
	}
	
	/**
	 * 显示离线订单的详细信息
	 * @return #List
	 */
	public List<OffLineSubscribeInfo> findOffLineDetail(){
		List<OffLineSubscribeInfo> offLineSubscribeInfoList = new ArrayList<OffLineSubscribeInfo>();
		// Copies the unsubmitted rows (flag 0) into a new list and also stores that list in
		// SessionCache before returning it.
		offLineSubscribeInfoList.addAll(sqlOperateImpl.searchBySubmit_From_OffLine(0));
		SessionCache.getInstance().setFindOffLineDetail(offLineSubscribeInfoList);
		return offLineSubscribeInfoList;
	}
	
	/**
	 * 打印订单
	 */
	private void printOrderResult(LuckDrawSubscribeResp luckDrawSubscribeResp){
		// Printing needs both a cached PrintContentInfo and a Bluetooth service in state 3.
		// Without the content a failure toast is shown; with the content but without that state,
		// nothing is printed.
		try {
			BlueToothUtil bluetooth = SessionCache.getInstance().getBluetooth();
			PrintContentInfo printContentInfo = SessionCache.getInstance().getPrintContentInfo();
			if(printContentInfo==null){
				showToast("Sorry print the order failure");
			}else if (bluetooth!=null && bluetooth.mBTService.getState() == 3) { 
				// Only the first 12 characters of the request time go to the date formatter; a
				// shorter value throws, and the catch below shows the print error toast.
				String simpleRequestTime = String.valueOf(luckDrawSubscribeResp.getRequestTime()).substring(0, 12);
				String printSpecial = luckDrawSubscribeResp.getPclLtns();
				// getPrintSpecialInfo returns a comma-separated string; when its first part is
				// yes, the special template is used and the second part fills [specialTimes].
				String[] prints = MainActivityOperate.getInstance(MainActivity.this).getPrintSpecialInfo(printSpecial).split(",");
				String phoneNum = printContentInfo.getPhoneNum();
				printContentInfo.getAgentRemark();
				if(phoneNum==null){
					phoneNum = "";
				}

				head = getResources().getString(R.string.print_head);
				head = head.replace("[dealerTel]",
						PublicUtil.getInstance().getSimplePhoneNum(getCootelPhone()))
						.replace("[currentTime]", 
								DateUtil.parseStringToStrdd_MM_yyyy_hh_mm(simpleRequestTime))
						.replace("[sequenceNo]", luckDrawSubscribeResp.getSequenceCode())
						.replace("[tel]", phoneNum).replace("[announcedate]", 
								DateUtil.parseStringToStrdd_MM_yyyy_hh_mm(luckDrawSubscribeResp.getPeriods()));
				String printContent = getResources().getString(R.string.print_content_without_title);
				if(prints[0].equals("yes")){
					printContent = getResources().getString(R.string.print_content_without_title_special);
					printContent = printContent.replace("[specialTimes]", prints[1]);
				}
				printContent = printContent.replace("[coodrawPurchase]", printContentInfo.getCoodrawPurchase())
						.replace("[totalAmount]", printContentInfo.getTotalPayment())
						.replace("[totalbet]",
							PublicUtil.getInstance().addSpaceForNum(printContentInfo.getTotalNumber(),7));
				printerLuckDraw(head);
				printerLuckDraw(printContent);
				// The print content is cleared after use so it serves one receipt only; the
				// trailing blank lines are sent after it.
				SessionCache.getInstance().setPrintContentInfo(null);
				printerLuckDraw("\n\n\n");
			}
		} catch (Exception e) {
			showToast(getResources().getString(R.string.print_order_erro));
			e.printStackTrace();
		}
	}
	
	/**
	 * 提交订单成功后的操作
	 */
	private void cleanSubsOrder(){
		// Online tab: rows are dropped from memory and from the online table. Offline tab: each
		// listed order's local sequence is marked submitted and unsubmitted rows are reloaded, so
		// those orders leave the list. A failing database step is only logged, and the total is
		// refreshed either way.
		if(linear_OnLine!=null && linear_OnLine.getVisibility() == View.VISIBLE){
			onLineAdapter.removeList();
			try {
				sqlOperateImpl.truncateOnline();
			} catch (Exception e1) {
				Log.e(TAG, "提交成功后，清理在线订单数据库时失败");
				e1.printStackTrace();
			}
			updateOnlineMoney();
		}else if(linear_OffLine!=null && linear_OffLine.getVisibility() == View.VISIBLE){
			List<OfferLineOrderInfo> offLineList = offLineAdapter.getList();
			if(offLineList!=null && offLineList.size()>0){
				for (int i = 0; i < offLineList.size(); i++) {
					String localSequence = offLineList.get(i).getLocalSequence();
					if (localSequence != null && !localSequence.equals("")) {
						try {
							sqlOperateImpl.updateIsSubmitByLocalSuquence(localSequence, 
									OffLineSubscribeInfo.SUBMIT_TO_SERVER_YES);//提交成功
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			showOffLineOrderInfo(findOffLineDetail());
			updateOffLineMoney();
		}
	}
	
	/**
	 * 打印输出
	 */
	private int printerLuckDraw(String string){
		// Returns 0 whether or not anything was printed; without a Bluetooth object it only shows
		// a toast.
		BlueToothUtil bluetooth = SessionCache.getInstance().getBluetooth();
		if(bluetooth!=null){
			bluetooth.printString(string);
		}else{
			Toast.makeText(MainActivity.this,
					getResources().getString(R.string.check_bluetooth_connect),
					Toast.LENGTH_SHORT).show();
		}
		return 0;
	}
	
	/**
	 * Leaves the phone field filled so the next bet can reuse it.
	 */
	private void cleanSubscribeInput(){
		inputLuckNumView.cleanInputText(InputLuckNumView.CURRENT_SELECT_AMOUNT);
		inputLuckNumView.cleanInputText(InputLuckNumView.CURRENT_SELECT_LUCKNUM_1);
		inputLuckNumView.cleanInputText(InputLuckNumView.CURRENT_SELECT_LUCKNUM_2);
	}
	
	/**
	 * 更新产品信息
	 */
	private void updateProductInfo(){
		new SearchProductAsyncTask().execute();
	}
	
	/**
	 * 重写返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// Only the first back press, with repeat count 0, opens the exit dialog; false is returned
		// for every key and super is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.showExitdialog();
		}
		return false;  
	}
	

	/**
	 * 封装异步查找产品异步任务
	 */
	private class SearchProductAsyncTask extends AsyncTask<String, Void, LuckDrawInfo>{
		
		@Override
		protected void onPreExecute() {
			// The dialog stays up until onPostExecute, including the fallback to the database.
			showProgressDialog();
		}
		
		@Override
		protected LuckDrawInfo doInBackground(String... params) {
			LuckDrawInfo result = null;
			try {
				boolean isConnected = NetWorkUtil.isNetworkConnected(MainActivity.this);
				if(isConnected){
					//在线查询
					updateVersionService.checkUpdate();
					// With network, a version check runs first and then the service query. A valid
					// result is also written to SQLite; otherwise the stored product copy is used.
					// Without network only the database is read. Any exception yields null, which
					// onPostExecute shows as a load failure.
					result = CooDrawServiceFactory.getCooDrawOptService().queryAllProduct();//查询所有产品
					if(result!=null && result.getResult()==0 && result.getLuckDrawProducts()!=null){
						//更新产品信息到SQLite中
						DataBaseOperate.getInstance(mContext).check_SQLite_Product(result.getLuckDrawProducts());
						Log.i(TAG,"从服务端获取产品信息"+result.toString());
					}else{
						//服务端获取失败，从数据库中获取产品信息
						result = DataBaseOperate.getInstance(mContext).queryProductFromSQL();
						Log.i(TAG,"从客户端数据库中获取产品信息"+result.toString());
					}
				}else{
					//网络连接失败，从数据库中获取产品信息
					Log.d(TAG, "网络连接失败，准备从数据库查询产品");
					result = DataBaseOperate.getInstance(mContext).queryProductFromSQL();
					Log.i(TAG,"从数据库获取产品信息"+result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(LuckDrawInfo result) {
			dismisProgressDialog();
			// On success each product gets a status entry, with only the first one selected. The
			// money limits and discount come from the first product, and the period label changes
			// only when a period is present. Any other result shows the retry view.
			if(result!=null && result.getResult()==0 && result.getLuckDrawProducts()!=null){
				productAdapter.updateProductList(result.getLuckDrawProducts());
				List<LuckDrawProduct> luckDrawProducts  = result.getLuckDrawProducts();
				productList = new HashSet<String>();
				for(int i = 0;i<luckDrawProducts.size();i++){
					
					if(i==0){//默认选中第一个产品
						SessionCache.getInstance().getProductStatusMap().
						put(luckDrawProducts.get(i).getProductCode(),PRODUCT_STATUS_SELECT);
					}else{
						SessionCache.getInstance().getProductStatusMap().
						put(luckDrawProducts.get(i).getProductCode(),PRODUCT_STATUS_INIT);
					}
					productList.add(luckDrawProducts.get(i).getProductCode());
				}
				minMoney = luckDrawProducts.get(0).getMinMoney();
				//最高投注金额
				maxMoney = luckDrawProducts.get(0).getMaxMoney();
				//产品折扣
				
				productDiscount = luckDrawProducts.get(0).getLuckDrawDiscount();
				
				//隐藏readLayout
				loadProductFail.setVisibility(View.GONE);
				if(result.getPeriod()!=null && !result.getPeriod().equals("")){
					orderDate.setText(DateUtil.parseStringToStrddMMyyyyhhmm(result.getPeriod()));
				}
			}else{
				//显示readLayout
				loadProductFail.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}
	
	/**
	 * 在退出的时候将内存数据保存到数据库中
	 *
	 */
	public class saveOnlineOrder extends AsyncTask<String, Integer, CommonResult>{
		
		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}
		
		@Override
		protected CommonResult doInBackground(String... args) {
			// Starts at -1 so a failure keeps the app running; only a complete save sets 0.
			CommonResult result = new CommonResult();
			result.setResultCode(-1);
			try {
				// The online table is emptied before the current list is written, so it ends up
				// holding exactly the in-memory rows, or nothing when the list is empty.
				sqlOperateImpl.exec_SQL("delete from online;");
				List<OnlineSubscribeInfo> list = onLineAdapter.getList();
				if(list!=null && list.size()>0){
					Log.i(TAG, "开始将在线订单存储到数据库中："+list.toString());
					sqlOperateImpl.addListToOnline(list);
				}
				result.setResultCode(0);
			} catch (Exception e) {
				result.setResultCode(-1);
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(CommonResult result) {
			dismisProgressDialog();
			if(result!=null && result.getResultCode()==0){
				// The process ends only after a successful save; on failure the progress dialog is
				// dismissed and the activity stays open.
				System.exit(0);
			}
			super.onPostExecute(result);
		}
		
	}
	
	//提交订单
	private class SubmitOrderAsyncTask extends AsyncTask<Boolean, Void, LuckDrawInfo>{
		/**
		 * These hold the tab visibility taken in onPreExecute on the main thread; doInBackground
		 * branches on these copies.
		 */
		private int linear_OnLine_visible  = 0;
		private int linear_OffLine_visible  = 0;
		@Override
		protected void onPreExecute() {
			linear_OnLine_visible = linear_OnLine.getVisibility();
			linear_OffLine_visible = linear_OffLine.getVisibility();
			showProgressDialog();
		}
		/**
		 * 提交订单
		 */
		@Override
		protected LuckDrawInfo doInBackground(Boolean... renewSequence) {
			LuckDrawInfo result = new LuckDrawInfo();
			List<FreeResSubscribeReqLuckdraw> submitList = new ArrayList<FreeResSubscribeReqLuckdraw>();
			//组装提交对象
			try {
				// Online rows come from the adapter. Offline rows are read again from the database
				// as unsubmitted rows and converted to the online form. Both then go through
				// changeSubscrebe2FreeRes with the subscriber id, the product codes and the
				// discount.
				if(linear_OnLine != null && linear_OnLine_visible==View.VISIBLE){
					List<OnlineSubscribeInfo> list = onLineAdapter.getList();//在线订单
					if(list!=null && list.size()>0){
						submitList = MainActivityOperate.getInstance(MainActivity.this)
								.changeSubscrebe2FreeRes(list, getSubscriberUid(), productList, productDiscount);
					}
				}else if(linear_OffLine!=null && linear_OffLine_visible==View.VISIBLE){
					List<OffLineSubscribeInfo> offLineList = sqlOperateImpl.searchBySubmit_From_OffLine(0);
	
					List<OnlineSubscribeInfo> onLineListFromOff = MainActivityOperate.getInstance(MainActivity.this).changeOffLine2OnLine(offLineList);
					if(onLineListFromOff!=null && onLineListFromOff.size()>0){
						submitList = MainActivityOperate.getInstance(MainActivity.this)
								.changeSubscrebe2FreeRes(onLineListFromOff, getSubscriberUid(), productList, productDiscount);
					}
				}
				// On renew, a fresh server sequence replaces the one on every request row; when
				// none comes back the task stops with GET_SERVER_SEQUENCE_NULL.
				if(renewSequence[0]){//重新制定SeqCode
					LogCatUtil.e(TAG, "SeqCode失效正在强制获取新的SeqCode");
					String serverSenquence = CooDrawServiceFactory.getCooDrawOptService().getSubscribeSequenceId();
					if(serverSenquence!=null && !serverSenquence.equals("")){
						for(int i=0;i<submitList.size();i++){
							submitList.get(i).setSequenceCode(serverSenquence);
						}
					}else{
						result.setResult(KhmerLotteryErroCode.GET_SERVER_SEQUENCE_NULL);
						result.setMsgInfo("Get sequence ID fail");
						return result;
					}
				}
				// The first row's sequence identifies the whole submit. With no rows, get(0)
				// throws and the catch returns null, which is shown as a submit failure.
				String sequenceCode = submitList.get(0).getSequenceCode();
				LogCatUtil.e(TAG, "正在提交   +   sequenceCode "+sequenceCode);
				if(sequenceCode!=null && !sequenceCode.equals("")){
					// Existing records for this sequence mean an earlier attempt got through, so
					// nothing is sent again. Only an empty record list leads to submitLuckDraw,
					// and the sequence is then stored in SessionCache for a later timeout lookup.
					// A null record list yields a null result.
					List<LotteryRecord> lotteryRecords = CooDrawServiceFactory.getCooDrawOptService().queryBetRecordBySenqenceCodeByPage(sequenceCode, 1, LuckDrawConst.REQUEST_PAGE_SIZE);
					if(lotteryRecords!=null){
						if(lotteryRecords.size()>0){
							//已提交成功
							result.setResult(RESULT_CODE_ORDER_ALREADY_SUBMIT);
						}else{
							//组装请求代码
							result = CooDrawServiceFactory.getCooDrawOptService().submitLuckDraw(SessionCache.getInstance().getSubsID(), submitList);
							//设置当前的流水号
							SessionCache.getInstance().setCurrentSeqence(sequenceCode);
						}
					}else{
						result = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
			return result;
		}
		
		/**
		 * 提交订单后的响应
		 */
		@Override
		protected void onPostExecute(LuckDrawInfo result) {
			// The submit button is released before any branch, so a dialog or retry task started
			// below begins with it free.
			dismisProgressDialog();
			//释放提交按钮
			setSubmitStatus(false);
			LuckDrawSubscribeResp luckDrawSubscribeResp = new LuckDrawSubscribeResp();
			if(result!=null){
				// Result 1 opens the login screen. Result 0 carries the server response. On
				// success the receipt prints before cleanSubsOrder clears the orders; an invalid
				// sequence starts a new task with a fresh sequence; an over-period sequence asks
				// the user; other codes go to showSubmitErroLog.
				if(result.getResult()==1){
					//会话没登录跳转
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				}else if(result.getResult()==0){
					luckDrawSubscribeResp = result.getLuckDrawSubscribeResp();
					if(luckDrawSubscribeResp!=null){
						if(luckDrawSubscribeResp.getResult()==0){//提交成功
							//打印订单信息，请不要关闭
							printOrderResult(luckDrawSubscribeResp);
							//提交成功，将剩余的订单的数据从缓存对象中清除。
							cleanSubsOrder();
							showToast(getResources().getString(R.string.sub_success));
							//提交成功自然跳转到订单界面
							toOrderPage();
						}
						else if(luckDrawSubscribeResp.getResult() == KhmerLotteryErroCode.ERROR_SEQUENCECODE_INVALID){
							//序列号重复 错误代码8032
							new SubmitOrderAsyncTask().execute(true); //重新提交，并生成新的流水号
							LogCatUtil.e(TAG, "同期错误,重新获取Seq进行提交");
						}
						else if(luckDrawSubscribeResp.getResult() == KhmerLotteryErroCode.ERROR_SEQUENCECODE_OVERPERIOD){
							//订单号为空 错误代码 8033
							showRecaptureSeqDialog();
						}
						else{
							showSubmitErroLog(luckDrawSubscribeResp);
						}
					}
				}else if(result.getResult()==ExcuteHttpRequestUtil.RESULT_CODE_SOCKET_TIME_OUT){
					//提交超时,查询最近的订单
					Log.e(TAG, "提交订单是超时，Socket超时");
					// After a socket timeout the outcome is unknown, so the sequence stored before
					// sending is looked up on page pageNum; any records found count as success.
					String currentSeqence = SessionCache.getInstance().getCurrentSeqence();
					
					new SearchOrderBySequenceCode().execute(currentSeqence,pageNum);
				}
				else if(result.getResult()==RESULT_CODE_ORDER_ALREADY_SUBMIT){
					// Handled like a success, clearing and showing the orders, but no receipt is
					// printed.
					showToast(getResources().getString(R.string.sub_success_order_already_submit));
					
					//提交成功，将剩余的订单的数据从缓存对象中清除。
					cleanSubsOrder();
					toOrderPage();
				}else if (result.getResult() == KhmerLotteryErroCode.GET_SERVER_SEQUENCE_NULL) {
					showToast(getResources().getString(R.string.get_transid_fail));
				}else{
					showToast(getResources().getString(R.string.sub_fail));
				}
			}else{
				showToast(getResources().getString(R.string.sub_fail));
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
	}
	
	private class SearchOrderBySequenceCode extends AsyncTask<String, Void, List<LotteryRecord>>{
		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected List<LotteryRecord> doInBackground(String... params) {
			List<LotteryRecord> lotteryRecords = null;
			try {
				// Any exception leaves the list null, which is treated the same as finding no
				// records.
				lotteryRecords = CooDrawServiceFactory.getCooDrawOptService().queryBetRecordBySenqenceCodeByPage(params[0],  Integer.valueOf(params[1]), LuckDrawConst.REQUEST_PAGE_SIZE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return lotteryRecords;
		}
		@Override
		protected void onPostExecute(List<LotteryRecord> lotteryRecords) {
			dismisProgressDialog();
			// Found records clear the orders as after a success, but nothing is printed on this
			// path.
			if(lotteryRecords!=null && lotteryRecords.size()>0){
				showToast(getResources().getString(R.string.sub_success));
				
				//提交成功，将剩余的订单的数据从缓存对象中清除。
				cleanSubsOrder();
				Log.i(TAG, "提交成功了");
			}else{
				Log.e(TAG, "提交失败了");
				showToast(getResources().getString(R.string.sub_fail_time_out));
			}
			super.onPostExecute(lotteryRecords);
		}
	}
	
	private class CheckIsSubmitOk extends AsyncTask<String, Void, CheckIsSubmitOkResult>{
		@Override
		protected void onPreExecute() {
			// The dialog is dismissed in onPostExecute before the next step starts its own.
			showProgressDialog();
		}

		@Override
		protected CheckIsSubmitOkResult doInBackground(String... params) {
			CheckIsSubmitOkResult result = new CheckIsSubmitOkResult();
			try {
				//会话的判断
				userInfo = CooDrawServiceFactory.getLoginOptService().getSessionInfo();
				// A missing session ends the check before any sequence is fetched.
				if(userInfo == null){
					result.setResult(KhmerLotteryErroCode.USER_IS_NOT_LOGIN);
					result.setMsgInfo("User is not login");
					return result;
				}
				// The sequence is fetched on every check, but the code below writes it only into
				// rows that do not have one yet.
				String serverSenquence = CooDrawServiceFactory.getCooDrawOptService().getSubscribeSequenceId();
				if(serverSenquence == null || serverSenquence.equals("")){
					result.setResult(KhmerLotteryErroCode.GET_SERVER_SEQUENCE_NULL);
					result.setMsgInfo("Get sequence ID fail");
					return result;
				}
				// A server sequence is written only when the first row has none, so a retried
				// submit keeps the sequence it already got. SubmitOrderAsyncTask relies on this to
				// find an earlier successful submit by that sequence. Offline rows get it in the
				// database per local sequence and in their list rows; online rows only in memory.
				if(linear_OffLine != null && linear_OffLine.getVisibility() == View.VISIBLE){
					// The list is non-empty here because submitOrderByPage starts this task only
					// after checking the visible tab's list.
					List<OfferLineOrderInfo> offLineOrderInfos = offLineAdapter.getList();
					//判断首行的ServerSuquence是否为空，如果不为空就不赋值
					String offLineSequenceNo = offLineOrderInfos.get(0).getSequenceNo();
					if (offLineSequenceNo == null || offLineSequenceNo.equals("")) {
						for (int i = 0; i < offLineOrderInfos.size(); i++) {
							String localSequence = offLineOrderInfos.get(i).getLocalSequence();
							sqlOperateImpl.updateServerSuquenceByLocalSuquence(localSequence,serverSenquence);
							offLineOrderInfos.get(i).setSequenceNo(serverSenquence);
						}
					}
				}else{
					List<OnlineSubscribeInfo> onlineList = onLineAdapter.getList();
					String server_Suquence = onlineList.get(0).getServer_Suquence();
					if (server_Suquence == null || server_Suquence.equals("")) {
						//为 GUI 上的每一行 订单设置服务器流水
						for (OnlineSubscribeInfo onlineSubscribeInfo : onlineList) {
							onlineSubscribeInfo.setServer_Suquence(serverSenquence);
						}
					}
				}
				//判断蓝牙是否断开出现断开就要显示确认打印框
				BlueToothUtil bluetooth = SessionCache.getInstance().getBluetooth();
				// State 3 gives RESULT_OK. Any other state, or no Bluetooth object, gives
				// BLUETOOTH_IS_NOT_CONNECT so the user is asked whether to submit without
				// printing. The sequence assignment above has already run in both cases.
				if(bluetooth!=null && bluetooth.mBTService.getState() == 3){
					//可以确定打印
					result.setResult(KhmerLotteryErroCode.RESULT_OK);
					result.setMsgInfo("用户已经登陆，蓝牙已经连接，可以直接提交");
				}else{
					//提示是否确定打印
					result.setResult(KhmerLotteryErroCode.BLUETOOTH_IS_NOT_CONNECT);
					result.setMsgInfo("bluetooth is not connect");
					return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(CheckIsSubmitOkResult result) {
			// The button is released before the next step, which also covers the printer dialog
			// and submitOrder.
			dismisProgressDialog();
			//释放提交按钮
			setSubmitStatus(false);
			// A null result from an exception, or any code not listed, ends the chain with no
			// message.
			if(result!=null){
				if(result.getResult()==KhmerLotteryErroCode.USER_IS_NOT_LOGIN){
					//会话没登录跳转
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);
				}else if(result.getResult() == KhmerLotteryErroCode.GET_SERVER_SEQUENCE_NULL){
					showToast(getResources().getString(R.string.get_transid_fail));
				}else if(result.getResult()==KhmerLotteryErroCode.BLUETOOTH_IS_NOT_CONNECT){
					//提示打印收银条
					showBoothConfirmdialog();
				}else if(result.getResult() == KhmerLotteryErroCode.RESULT_OK){
					submitOrder();
				}
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
	}
	
	private void showSubmitErroLog(LuckDrawSubscribeResp luckDrawSubscribeResp){
		// Maps server result codes to messages, and -13434, 8014 and 8017 share the
		// insufficient-balance text. Any code not listed shows the generic failure text with the
		// code in parentheses.
		int result = luckDrawSubscribeResp.getResult();
		String msgerroInfo="";
		switch(result) {
		case 8029:
			msgerroInfo = getResources().getString(R.string.sub_fail_single_num_amount_erro);
			break;
		case 8000:
			msgerroInfo = getResources().getString(R.string.sub_fail_plan_not_exist);
			break;
		case 8001:
			msgerroInfo = getResources().getString(R.string.sub_fail_amount_out_range);
			break;
		case 8002:
			msgerroInfo = getResources().getString(R.string.sub_fail_not_made_order_time);
			break;
		case 8003:
			msgerroInfo = getResources().getString(R.string.sub_fail_invalid_plan);
			break;
		case 8004:
			msgerroInfo = getResources().getString(R.string.sub_fail_can_not_order);
			break;
		case 8005:
			msgerroInfo = getResources().getString(R.string.sub_fail_wrong_format);
			break;
		case 8006:
			msgerroInfo = getResources().getString(R.string.sub_fail_failure_query_plan);
			break;
		case 8007:
			msgerroInfo = getResources().getString(R.string.sub_fail_invalid_lucky_num);
			break;
		case 8008:
			msgerroInfo = getResources().getString(R.string.sub_fail_subscriber_not_exist);
			break;
		case 8009:
			msgerroInfo = getResources().getString(R.string.sub_fail_session_exist);
			break;
		case 8010:
			msgerroInfo = getResources().getString(R.string.sub_fail_save_relations_fail);
			break;
		case 8011:
			msgerroInfo = getResources().getString(R.string.sub_fail_save_cooDraw_info_fail);
			break;
		case 8012:
			msgerroInfo = getResources().getString(R.string.sub_fail_save_free_fail);
			break;
		case -13434:
			msgerroInfo = getResources().getString(R.string.sub_fail_balance_not_sufficient);
			break;
		case 8014:
			msgerroInfo = getResources().getString(R.string.sub_fail_balance_not_sufficient);
			break;
		case 8017:
			msgerroInfo = getResources().getString(R.string.sub_fail_balance_not_sufficient);
			break;
			
		case 10000:
			msgerroInfo = getResources().getString(R.string.sub_fail_system_error);
			break;
		case 8021:
			// For 8021 the message is filled from the response: WoffMoney as the amount already
			// bought, msgInfo as the amount still allowed, and the product code.
			double haveBuyMoney = luckDrawSubscribeResp.getWoffMoney();
			String canBuyMoney = luckDrawSubscribeResp.getMsgInfo();
			String productCode = luckDrawSubscribeResp.getProductCode();
			msgerroInfo = getResources().getString(R.string.sub_fail_buy_over_allow);
			msgerroInfo = msgerroInfo.replace("[haveBuyMoney]", String.valueOf(haveBuyMoney))
						  .replace("[productCode]", productCode)
						  .replace("[canBuyMoney]", canBuyMoney);
			break;
		default :
			msgerroInfo =getResources().getString(R.string.sub_fail)+ " ("+result+")";
			break;
		}
		showToast(msgerroInfo);
	}
	
	private void setSubmitStatus(boolean isSelect){
		// Clickability, the selected look and isSelectSubmit always change together, so the view
		// and the click handler see the same lock.
		subscribeSubmit.setClickable(!isSelect);
		subscribeSubmit.setSelected(isSelect);
		isSelectSubmit = isSelect;
	}
	
}
