/*
 * Shows an agent's lottery orders for one chosen draw period in four modes: all orders, winning
 * orders, special-draw orders and sales commission. Startup loads the normal period list in the
 * background, selects a period and then queries that period's records, so the first page appears
 * without a tap. Tabs, period taps and pull gestures all go through searchRecordsByPeriods. It
 * either starts a records or commission task, or, when the requested period type differs, clears
 * the lists and reloads periods, whose task then calls back into it. The fields displayMode,
 * currentPageNum, isUpdate, searchPeriod and currentPeriodsType carry state between these steps,
 * while SessionCache keeps period lists, fetch times and the last normal period across screens.
 */
package com.ixsarex.lottery.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.AgentOrderAdapter;
import com.ixsarex.lottery.adapter.ResultPeriodsAdapter;
import com.ixsarex.lottery.bean.AgentOrderInfo;
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;
import com.ixsarex.lottery.bean.DividendPresentInfo;
import com.ixsarex.lottery.bean.ParseDividendPresentInfo;
import com.ixsarex.lottery.bean.QueryLuckDrawRecordsResult;
import com.ixsarex.lottery.constant.KhmerLotteryErroCode;
import com.ixsarex.lottery.constant.LuckDrawConst;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.DialogUtil;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.view.AgentOrderBottomView;
import com.ixsarex.lottery.view.AgentOrderHeadView;
import com.ixsarex.lottery.view.refresh.PullToRefreshLayout;
import com.ixsarex.lottery.view.refresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class AgentOrderActivity extends HeadActivity
{
	private static String TAG = "AgentOrderActivity";
	/**
	 * Period-type keys passed to the period task and compared with currentPeriodsType; they pick
	 * which service call, cached list and fetch time are used.
	 */
	private static String PERIODS_NORMAL = "searchNormal";
	private static String PERIODS_SPECIAL = "searchSpecial";
	
	/**
	 * 全部
	 */
	public static final int DISPLAY_ALL = 1000;
	/**
	 * 中奖
	 */
	public static final int DISPLAY_WIN = 1001;
	
	/**
	 * 特等奖
	 */
	public static final int DISPLAY_SPECIAL = 1002; 
	
	/**
	 * 销售佣金
	 */
	public static final int DISPLAY_TOTAL = 1003; 
	
	/**
	 * Chooses the header page, which query the records task makes, which field the totals sum, and
	 * whether tapping a row opens its detail; it is sent to the records task as a string and
	 * parsed back there.
	 */
	public int displayMode = DISPLAY_ALL;
	
	private PullToRefreshLayout xRefreshView;
	
	private PullableListView orderListView;
	private ListView periodListView;

	private ResultPeriodsAdapter periodsAdapter;
	
	private AgentOrderAdapter agentOrderAdapter;
		
	private TextView orderAll;
	private TextView orderWin;
	private TextView orderSpecial;
	private TextView orderTotalAmount;
	
	private TextView totalOrder;
	private TextView totalAmount;
	private TextView totalAmountNum;
	private LinearLayout totalLinear;
	
	/**
	 * Period whose records are shown; it stays null until the first period list arrives, and
	 * searchRecordsByPeriods does nothing while it is null, so tab taps before then have no
	 * effect.
	 */
	private AnnouncePeriodsInfo searchPeriod;
		
	/**
	 * Type of the period list now on screen; a request with the other type makes
	 * searchRecordsByPeriods reload periods instead of querying records.
	 */
	private String currentPeriodsType = PERIODS_NORMAL;
	
	private AgentOrderHeadView headView;
	
	/**
	 * 1-based page of records; reset to 1 by mode changes, period taps and pull-down refresh,
	 * raised by load-more and stepped back when a load-more fails.
	 */
	private int currentPageNum = 1;
	
	/**
	 * True means the next records result replaces the list; false means it is appended as a
	 * further page.
	 */
	private boolean isUpdate = false;
	
	/**
	 * Failure panel, shown only when the commission query returns code 10502 and hidden on every
	 * mode change.
	 */
	private LinearLayout errorText;
	private AgentOrderBottomView bottomView;
	
	private TextView bottomLine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// initLayout requests the no-title feature before calling setContentView, which the
		// platform requires, and the listeners need the views it looks up.
		initLayout();
		
		setListener();
		
		// Its result selects a period and queries the first page of records, completing the
		// startup load.
		getLotteryPeriods(PERIODS_NORMAL);		

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Resetting both fetch times to zero makes the next period lookup measure elapsed time
		// from zero, so it calls the service again instead of reusing the cached lists, unless the
		// interval exceeds the current clock.
		SessionCache.getInstance().setSearchDate(0L);
		SessionCache.getInstance().setSearchSpecialDate(0L);
	}

	private void initLayout()
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		setContentView(R.layout.coodraw_agent_orders);
		
		periodListView = (ListView) findViewById(R.id.order_periods_listView);
		
		periodsAdapter = new ResultPeriodsAdapter(this,1);
		periodListView.setAdapter(periodsAdapter);

		orderListView = (PullableListView) findViewById(R.id.agented_order_listview_refresh);
		
		agentOrderAdapter = new AgentOrderAdapter(this);
		orderListView.setAdapter(agentOrderAdapter);
		
		headView = (AgentOrderHeadView) findViewById(R.id.agent_order_header);
		
		orderAll = (TextView) findViewById(R.id.agent_order_all);
		orderWin = (TextView) findViewById(R.id.agent_order_prize);
		orderSpecial = (TextView) findViewById(R.id.agent_order_special);
		orderTotalAmount = (TextView) findViewById(R.id.agent_order_total_amount);

		totalOrder = (TextView) findViewById(R.id.coodraw_agent_order_total_order);
		totalAmount = (TextView) findViewById(R.id.agent_order_tv_total_amount);
		totalAmountNum = (TextView) findViewById(R.id.coodraw_agent_order_total_buy);
		totalLinear = (LinearLayout) findViewById(R.id.total);
		
		xRefreshView = (PullToRefreshLayout) findViewById(R.id.agent_order_xrefresh);
		bottomView = (AgentOrderBottomView) findViewById(R.id.coodraw_agent_order_bottom_view);
		// The bottom summary's callback shows the commission rule text in a dialog with one
		// confirm button and no click listener.
		bottomView.setTotalAmountOnClick(new AgentOrderBottomView.TotalAmountOnClick()
		{
			
			@Override
			public void showRules() 
			{
				DialogUtil du = new DialogUtil();
				du.showCustomDialog(AgentOrderActivity.this, getResources().getString(R.string.agent_order_tv_sales_commission_rule), "", 
						getResources().getString(R.string.agent_order_tv_sales_commission_rule_ok), null);
				
			}
		});
		
		errorText = (LinearLayout) findViewById(R.id.agent_order_search_fail);
		errorText.setVisibility(View.GONE);
		bottomLine = (TextView) findViewById(R.id.agent_order_activity_bottom_line);
		// Runs last because setDisplayMode touches the header, tabs, totals row, bottom view and
		// error panel found above.
		setDisplayMode(DISPLAY_ALL);

	}
	
	private void setListener()
	{

		// Each tab first calls setDisplayMode, which resets the page to 1 and sets replace mode,
		// and then queries with that page.
		orderAll.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				setDisplayMode(DISPLAY_ALL);
				searchRecordsByPeriods(searchPeriod, currentPageNum, PERIODS_NORMAL);
			}
		});
				
		orderWin.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				setDisplayMode(DISPLAY_WIN);
				searchRecordsByPeriods(searchPeriod, currentPageNum, PERIODS_NORMAL);
			}
		});
		
		orderSpecial.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				setDisplayMode(DISPLAY_SPECIAL);
				// Only this tab asks for the special period type, so entering or leaving special
				// mode makes searchRecordsByPeriods reload the matching period list before any
				// records are fetched.
				searchRecordsByPeriods(searchPeriod, currentPageNum, PERIODS_SPECIAL);
			}
		});
		
		orderTotalAmount.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				setDisplayMode(DISPLAY_TOTAL);
				searchRecordsByPeriods(searchPeriod, currentPageNum, PERIODS_NORMAL);
			}
		});
		
		periodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				// Picking a period restarts at page 1 in replace mode; passing the current type
				// ensures a records query, not a period reload.
				searchPeriod = periodsAdapter.getPeriods(position);
				periodsAdapter.addToSelectList(searchPeriod);
				
				currentPageNum = 1;
				isUpdate = true;
				
				searchRecordsByPeriods(searchPeriod, currentPageNum, currentPeriodsType);
			}
		});
		
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				
				// Commission and special rows do not open a detail screen; only rows from all or
				// win mode do, identified by their sequence number.
				if(displayMode == DISPLAY_TOTAL || displayMode == DISPLAY_SPECIAL)
				{

					return;
				}
				
				List<AgentOrderInfo> agentOrderInfoList = agentOrderAdapter.getAgentOrderInfoList();
				
				AgentOrderInfo agentOrderInfo = agentOrderInfoList.get(position);
				if(agentOrderInfo!=null)
				{
					String seqno = agentOrderInfo.getSequenceNo();
					Intent intent = new Intent(AgentOrderActivity.this, AgentOrderDetailActivity.class);
					intent.putExtra("seqno",seqno);
					AgentOrderActivity.this.startActivity(intent);
				}
			}
			
		});
		
		xRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() 
		{
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) 
			{
				// Commission mode has no paging, so both gestures only end the pull indicator
				// without querying.
				if(displayMode == DISPLAY_TOTAL)
				{
					xRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
					
					return ;
				}
				
				// Pull-down reloads page 1 and replaces the whole list.
				currentPageNum = 1;
				isUpdate = true;
				
				searchRecordsByPeriods(searchPeriod, currentPageNum, currentPeriodsType);
				
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) 
			{
				if(displayMode == DISPLAY_TOTAL)
				{
					xRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
					return ;
				}
				
				
				// Asks for the next page and appends it; if that request fails, the records task
				// lowers the page again so the same page is requested on the next pull.
				currentPageNum = currentPageNum + 1;
				isUpdate = false;
				
				searchRecordsByPeriods(searchPeriod, currentPageNum, currentPeriodsType);				
			}
		});
		
	}
	
	/**
	 * Resets paging, marks all four tabs clickable and unselected, then disables and selects only
	 * the chosen one, so tapping the active tab cannot re-query. The totals label defaults to the
	 * win text, and all and commission modes switch it to the paid text. Commission mode hides the
	 * totals row and bottom line and leaves the bottom summary's visibility to the commission
	 * result.
	 */
	private void setDisplayMode(int mode)
	{
		isUpdate = true;
		currentPageNum = 1;
		
		displayMode = mode;
		headView.showPageByType(mode);
		
		xRefreshView.setVisibility(View.VISIBLE);
		
		bottomLine.setVisibility(View.VISIBLE);
		
		orderAll.setClickable(true);
		orderWin.setClickable(true);
		orderSpecial.setClickable(true);
		orderTotalAmount.setClickable(true);
		
		orderAll.setSelected(false);
		orderWin.setSelected(false);
		orderSpecial.setSelected(false);
		orderTotalAmount.setSelected(false);
		
		totalAmount.setText(getResources().getString(R.string.agent_order_tv_total_win));
		
		errorText.setVisibility(View.GONE);
		
		switch(mode)
		{
		case DISPLAY_ALL:
			
			orderAll.setClickable(false);
			orderAll.setSelected(true);
			totalAmount.setText(getResources().getString(R.string.agent_order_tv_total_pay));
			totalLinear.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.GONE);
			
			break;
			
		case DISPLAY_WIN:
			
			orderWin.setClickable(false);
			orderWin.setSelected(true);
			totalLinear.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.GONE);
			
			break;
			
		case DISPLAY_SPECIAL:
			
			orderSpecial.setClickable(false);
			orderSpecial.setSelected(true);
			totalLinear.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.GONE);
			
			break;
			
		case DISPLAY_TOTAL:
			
			orderTotalAmount.setClickable(false);
			orderTotalAmount.setSelected(true);
			totalAmount.setText(getResources().getString(R.string.agent_order_tv_total_pay));
			totalLinear.setVisibility(View.GONE);
			
			bottomLine.setVisibility(View.GONE);
			
			break;
		}
			
	}
	
	/**
	 * Without a connection it only shows a toast, so no period list loads and no records query
	 * starts.
	 */
	private void getLotteryPeriods(String searchPeriodsType)
	{			
		if(NetWorkUtil.isNetworkConnected(this))
		{
			new SearchPeriodsAsyncTask().execute(searchPeriodsType);
		}
		else
		{
			showToast(getResources().getString(R.string.checkNetWork));
		}
	}
	
	/**
	 * Three outcomes: a null period does nothing; a matching type starts a records or commission
	 * task; a different type switches currentPeriodsType, empties both lists and reloads periods,
	 * and that task's result calls back here with the matching type to finish the query.
	 */
	private void searchRecordsByPeriods(AnnouncePeriodsInfo periods,int pageNum,String searchPeriodsType)
	{	
		if(periods != null)
		{
			if(currentPeriodsType.equals(searchPeriodsType))
			{
				if(searchPeriodsType.equals(PERIODS_NORMAL))
				{
					// Remembering the normal period lets a later normal period reload select it
					// again instead of the first entry.
					SessionCache.getInstance().setPreviousPeriod(periods);
				}
				if(displayMode == DISPLAY_TOTAL)//销售佣金
				{
					// The commission query needs a period string longer than 8 characters and
					// sends only characters 0 to 7 with the subscriber ID; a 10-character period
					// sends its first 8.
					if(!TextUtils.isEmpty(periods.getPeriods())&&periods.getPeriods().length()>8)
						new SearchDividendResultAsync().execute(SessionCache.getInstance().getSubsID(),periods.getPeriods().substring(0, 8));
				}
				else
				{
					// The period, page and mode all travel as strings; doInBackground parses the
					// page and mode back to integers.
					new SearchRecordAsyncTask().execute(periods.getPeriods(),String.valueOf(pageNum),String.valueOf(displayMode),searchPeriodsType);
				}
			}
			else
			{
				currentPeriodsType = searchPeriodsType;
				// Rows of the old type are cleared before the reload, and the totals are recounted
				// over the emptied adapter list.
				agentOrderAdapter.updateAgentOrderList(new ArrayList<AgentOrderInfo>(), displayMode);
				updateTotalOrder();
				periodsAdapter.updatePeriodsList(new ArrayList<AnnouncePeriodsInfo>());
				getLotteryPeriods(searchPeriodsType);
			}
		}			
	}

	/**
	 * In replace mode the result overwrites the list; in append mode an empty page shows an
	 * end-of-list toast before being appended. Totals are recomputed either way.
	 */
	private void showAgentOrder(List<AgentOrderInfo> agentOrderList)
	{
		if(isUpdate)
		{
			agentOrderAdapter.updateAgentOrderList(agentOrderList, displayMode);
		}
		else
		{
			if(agentOrderList==null||agentOrderList.size()==0)
			{
				showToast(getResources().getString(R.string.agent_order_slide_to_bottem));
			}
			agentOrderAdapter.addAgentOrderList(agentOrderList);
		}
		
		updateTotalOrder();
	}
	
	/**
	 * 更新代理彩票订单
	 * 
	 */
	public void updateTotalOrder()
	{
		// The order count is the list size. All mode sums each row's total amount, and the other
		// modes sum its total reward, each folded in with PublicUtil.sum starting from "0". If the
		// adapter returns null, both labels keep their old text.
		List<AgentOrderInfo> agentOrderInfoList = agentOrderAdapter.getAgentOrderInfoList();
		if(displayMode == DISPLAY_ALL)
		{
			String total = "0";
			if(agentOrderInfoList!=null)
			{
				totalOrder.setText(""+agentOrderInfoList.size());
				for(int i=0;i<agentOrderInfoList.size();i++)
				{
					AgentOrderInfo agentOrderInfo = agentOrderInfoList.get(i);
					total = PublicUtil.getInstance().sum(total, agentOrderInfo.getTotalAmount());
				}
				totalAmountNum.setText(total);
			}
	
			
		}
		else
		{
			String totalReward = "0";
			if(agentOrderInfoList!=null)
			{
				totalOrder.setText(""+agentOrderInfoList.size());
				for(int i=0;i<agentOrderInfoList.size();i++)
				{
					AgentOrderInfo agentOrderInfo = agentOrderInfoList.get(i);
					totalReward = PublicUtil.getInstance().sum(totalReward, agentOrderInfo.getTotalReward());
				}
				totalAmountNum.setText(totalReward);
			}
			
	
		}
	}

	/**
	 * 查询销售佣金
	 */
	private class SearchDividendResultAsync extends AsyncTask<String, Integer, ParseDividendPresentInfo>
	{		
		/**
		 * params[0] is the subscriber ID and params[1] the 8-character period prefix; any
		 * exception becomes a null result.
		 */
		@Override
		protected void onPreExecute() 
		{
			showProgressDialog();
		}
		
		@Override
		protected ParseDividendPresentInfo doInBackground(String... params)
		{
			ParseDividendPresentInfo result = null;
					
			try{
				result = CooDrawServiceFactory.getQuerySpecialService().queryDividendRecord(params[0],params[1]);	
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
				
			return result;
		}
		
		@Override
		protected void onPostExecute(ParseDividendPresentInfo result) 
		{
			dismisProgressDialog();
			// Ends the pull indicator whatever the outcome.
			xRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
			
			if(result!=null)
			{
				if(result.getRetCode() == 0)
				{
					List<DividendPresentInfo> responseList = result.getResponseInfo();

					DividendPresentInfo totalInfo = null;
					errorText.setVisibility(View.GONE);
					xRefreshView.setVisibility(View.VISIBLE);
					
					// the entry with status 3 holds the totals and is taken out of the list
					if(responseList!=null&&responseList.size()>0)
					{
						for(DividendPresentInfo info : responseList)
						{
							if(info.getStatus()==3)
							{
								totalInfo = info;
								
								// Breaking right after the removal is needed, because continuing a
								// for-each over a list after removing from it throws
								// ConcurrentModificationException; only the first status-3 entry
								// is taken.
								responseList.remove(info);
								
								break;
							}
						}
					}
					
					// Without a totals entry the bottom summary and line stay hidden.
					if(totalInfo == null){
						bottomView.setVisibility(View.GONE);
						bottomLine.setVisibility(View.GONE);
					}
					else
					{
						bottomView.setVisibility(View.VISIBLE);
						bottomLine.setVisibility(View.VISIBLE);
						bottomView.setTotalAmount(String.valueOf(totalInfo.getBuyMoney()));
						bottomView.setTotalOrder(String.valueOf(totalInfo.getOrderCount()));
						bottomView.setTotalReword(String.valueOf(totalInfo.getPrizeMoney()));
						bottomView.setSalesCommission(totalInfo.getPresentMoney());
						bottomView.setTvContent(totalInfo.getRemark());
					}
					
					
					// Even with a totals entry, an empty remaining list hides the summary.
					if((responseList==null)||(responseList.size()==0))
					{
						bottomView.setVisibility(View.GONE);
						bottomLine.setVisibility(View.GONE);
					}
					
					// Commission rows always replace the list, never append; a null response list
					// gives an empty list.
					agentOrderAdapter.updateAgentOrderList(changeDividendList2AgentOrderList(responseList), displayMode);
				}
				else if(result.getRetCode()==10502){
					
					// Code 10502 hides the list, summary and bottom line and shows the failure
					// panel; any other non-zero code leaves the screen unchanged.
					bottomView.setVisibility(View.GONE);
					errorText.setVisibility(View.VISIBLE);
					xRefreshView.setVisibility(View.GONE);
					bottomLine.setVisibility(View.GONE);

				}
					
			}
			else
			{
				// Reached when the service threw or returned null.
				showToast(getResources().getString(R.string.agent_order_search_agent_commission_failed));					
			}
		}
	}		
	
	/**
	 * 将分红列表转换为代理彩票订单列表
	 * @param responseInfo
	 * @return
	 */
	private List<AgentOrderInfo> changeDividendList2AgentOrderList(List<DividendPresentInfo> responseInfo) 
	{
		// Each dividend entry becomes an order row holding its period as order time, order count,
		// buy money as total amount and prize money as total reward; no sequence number is set.
		List<AgentOrderInfo> result = new ArrayList<AgentOrderInfo>();
		if(responseInfo!=null&&responseInfo.size()>0)
		{
			for(DividendPresentInfo info : responseInfo)
			{
				AgentOrderInfo agentOrderInfo = new AgentOrderInfo();
				agentOrderInfo.setOrderTime(info.getBuyPeriods());
				agentOrderInfo.setOrderCount(info.getOrderCount());
				agentOrderInfo.setTotalAmount(String.valueOf(info.getBuyMoney()));
				agentOrderInfo.setTotalReward(String.valueOf(info.getPrizeMoney()));
				result.add(agentOrderInfo);
			}
		}
		return result;
	}

	/*---------------------------------------------异步处理类---------------------------------------------*/	
	/**
	 *	查询期数 
	 */
	private class SearchPeriodsAsyncTask extends AsyncTask<String, Void, QueryLuckDrawRecordsResult>
	{		
		@Override
		protected void onPreExecute() 
		{
			showProgressDialog();
		}
		
		@Override
		protected QueryLuckDrawRecordsResult doInBackground(String... searchPeriodsType) 
		{
			// With no logged-in user, it returns a not-logged-in code without calling the service.
			// Otherwise, for each period type, it fetches from the service only when more than
			// SEARCH_INTERVAL_TIME has passed since the stored fetch time. It stores the new time
			// before the call, and between fetches it reuses the cached list.
			QueryLuckDrawRecordsResult result = new QueryLuckDrawRecordsResult();
			
			try 
			{				
				String userId = SessionCache.getInstance().getSubsID();
				if(null == userId || userId.equals(""))
				{
					result.setResultCode(KhmerLotteryErroCode.USER_IS_NOT_LOGIN);
					result.setResultMessage("User is not login");
					
					return result;
				}
				List<AnnouncePeriodsInfo> periodsList = null;
				if(null!=searchPeriodsType[0]&&searchPeriodsType[0].equals(PERIODS_SPECIAL))
				{
					//重新查询特殊期数
					if((System.currentTimeMillis()-SessionCache.getInstance().getSearchSpecialDate())>LuckDrawConst.SEARCH_INTERVAL_TIME)
					{
						SessionCache.getInstance().setSearchSpecialDate(System.currentTimeMillis());

						List<String> strPeriodsInfo = CooDrawServiceFactory.getCooDrawOptService().queryLuckdrawSpecialPeriods();
						periodsList = PublicUtil.getInstance().getPeriodsListFromStr(strPeriodsInfo);
						
					}
					else//用已保存的特惠期数
					{
						periodsList = SessionCache.getInstance().getSpecialPeriodsList();		
					}
				}
				else
				{
					if((System.currentTimeMillis()-SessionCache.getInstance().getSearchDate())>LuckDrawConst.SEARCH_INTERVAL_TIME)
					{
						SessionCache.getInstance().setSearchDate(System.currentTimeMillis());
						
						List<String> strPeriodsInfo = CooDrawServiceFactory.getCooDrawOptService().queryLuckdrawPeriods();
						periodsList = PublicUtil.getInstance().getPeriodsListFromStr(strPeriodsInfo);
						
						
					}
					else
					{
						periodsList = SessionCache.getInstance().getPeriodsList();		
					}
				}
				
				
				//返回结果
				result.setResultCode(KhmerLotteryErroCode.RESULT_OK);
				result.setResultMessage("Success");
				result.setPeriodsList(periodsList);
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				// A null result makes onPostExecute show the failure toast.
				result = null;
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(QueryLuckDrawRecordsResult result) 
		{
			dismisProgressDialog();
			
			if(result != null)
			{
				if(result.getResultCode() == KhmerLotteryErroCode.USER_IS_NOT_LOGIN)
				{
					// Brings the login screen to the front and closes this one.
					Intent loginIntent = new Intent(AgentOrderActivity.this, LoginActivity.class);					
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);					
					AgentOrderActivity.this.startActivity(loginIntent);
					
					AgentOrderActivity.this.finish();					
				}
				else if(result.getResultCode() == KhmerLotteryErroCode.USER_PASSWD_PHONE_NUM_ERRO)
				{
					showToast(getResources().getString(R.string.user_name_passwd_ero));					
				}				
				else if(result.getResultCode() == KhmerLotteryErroCode.RESULT_OK)
				{							
					// The title shows the session's phone value.
					getNavigation_title().setText(SessionCache.getInstance().getSimplePhone());
					
					List<AnnouncePeriodsInfo> periodsList = result.getPeriodsList();
					if(periodsList != null && periodsList.size() > 0)
					{
						// Branches on currentPeriodsType, which searchRecordsByPeriods has already
						// set to the type being reloaded, so the list is cached under the right
						// key.
						if(currentPeriodsType.equals(PERIODS_NORMAL))
						{
							periodsAdapter.updatePeriodsList(periodsList);
							SessionCache.getInstance().setPeriodsList(periodsList);
							
							// The normal list selects the previously queried period if one is
							// stored, otherwise its first entry; the special list always selects
							// its first entry.
							AnnouncePeriodsInfo previousPeriods = SessionCache.getInstance().getPreviousPeriod();
							if(previousPeriods != null)
							{
								searchPeriod = previousPeriods;
							}
							else
							{
								searchPeriod = periodsList.get(0);
							}
							periodsAdapter.addToSelectList(searchPeriod);
							
							// The type now matches, so this starts the records or commission query
							// for page currentPageNum.
							searchRecordsByPeriods(searchPeriod, currentPageNum, currentPeriodsType);
						}
						else
						{
							periodsAdapter.updatePeriodsList(periodsList);
							SessionCache.getInstance().setSpecialPeriodsList(periodsList);
							
							searchPeriod = periodsList.get(0);
							periodsAdapter.addToSelectList(searchPeriod);
							
							searchRecordsByPeriods(searchPeriod, currentPageNum, currentPeriodsType);
						}

						
					}
					else
					{
						// An empty period list shows a toast and starts no records query.
						showToast(getResources().getString(R.string.agent_order_search_periods_not_award));	
					}
			
				}
			}
			else
			{
				showToast(getResources().getString(R.string.agent_order_search_periods_fail));				
			}	
		}
	}	
	
	/**
	 *	查询代理彩票订单
	 */
	private class SearchRecordAsyncTask extends AsyncTask<String, Void, List<AgentOrderInfo>>
	{		
		@Override
		protected void onPreExecute() 
		{
			showProgressDialog();
		}
		
		@Override
		protected List<AgentOrderInfo> doInBackground(String... items) 
		{
			List<AgentOrderInfo> resultlist = null;
			
			try 
			{								
				// A missing user returns null, which onPostExecute treats as a failed load.
				String userId = SessionCache.getInstance().getSubsID();
				if(null == userId || userId.equals(""))
				{
					return null;
				}
				
				// All mode passes no filter to the paged order query, win mode passes 2, and
				// special mode uses the special-order query; commission mode is handled before
				// this task runs, so it would leave the result null.
				if(Integer.valueOf(items[2]) == DISPLAY_ALL)
				{
					resultlist = CooDrawServiceFactory.getCooDrawOptService().queryAgentedOrdersByPage(userId, items[0], null, Integer.valueOf(items[1]), LuckDrawConst.REQUEST_PAGE_SIZE);
					
				}
				else if(Integer.valueOf(items[2]) == DISPLAY_WIN)
				{
					resultlist = CooDrawServiceFactory.getCooDrawOptService().queryAgentedOrdersByPage(userId, items[0], 2, Integer.valueOf(items[1]), LuckDrawConst.REQUEST_PAGE_SIZE);	
				}
				else if(Integer.valueOf(items[2]) == DISPLAY_SPECIAL)
				{
					resultlist = CooDrawServiceFactory.getCooDrawOptService().querySpecialOrdersByUser(userId, items[0], 2, Integer.valueOf(items[1]), LuckDrawConst.REQUEST_PAGE_SIZE, 88888L);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				resultlist = null;
			}
			
			return resultlist;
		}
		
		@Override
		protected void onPostExecute(List<AgentOrderInfo> result) 
		{
			dismisProgressDialog();
			// Ends the pull indicator for both success and failure.
			xRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
			
			if(result!=null) 
			{
				// showAgentOrder replaces or appends the rows depending on isUpdate.
				showAgentOrder(result);
			}
			else
			{
				// A failed load-more page is asked for again on the next load-more.
				if(!isUpdate) currentPageNum--;
				showToast(getResources().getString(R.string.agent_order_search_orders_fail));					
			}
		}
	}	
	
}
