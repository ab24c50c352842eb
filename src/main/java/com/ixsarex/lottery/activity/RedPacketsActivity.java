/*
 * Shows the user's red packets in three tabs (unused, used, expired), each with a count label. On
 * creation it needs a subscriber id from SessionCache; without one it opens LoginActivity and
 * finishes. With one, SearchAllRedPack fetches all three kinds in one background pass into
 * SessionCache and fills in the counts. A tab click reads SessionCache first and runs
 * SearchRedPackByType for that one kind only when its cached list is missing or empty.
 * Pull-to-refresh and tapping the error page always refetch the current tab. currentSelect is the
 * shared state that decides which tab a late result is stored under, and showEmptyPage switches
 * between the list, empty and error views.
 */
package com.ixsarex.lottery.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.RedPacketAdapter;
import com.ixsarex.lottery.bean.CommonResult;
import com.ixsarex.lottery.bean.SearchRedPacketResult;
import com.ixsarex.lottery.constant.KhmerLotteryErroCode;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.NetWorkUtil;
import com.ixsarex.lottery.view.refresh.PullToRefreshLayout;
import com.ixsarex.lottery.view.refresh.PullToRefreshLayout.OnRefreshListener;
import com.ixsarex.lottery.view.refresh.PullableListView;

public class RedPacketsActivity extends HeadActivity{
	//点击选择未使用红包
	public static final int SELECT_TYPE_UNUSED = 0;
	//点击选择已使用红包
	public static final int SELECT_TYPE_USED = 1;
	//点击选择过期红包
	public static final int SELECT_TYPE_EXPIRED = 2;
	//显示内容为空
	public static final int DISPLAY_EMPTY = 100;
	//显示错误页面
	public static final int DISPLAY_ERROR = 101;
	//显示正常
	public static final int DISPLAY_NORMAL = 102;
	
	//红包条目列表
	private PullableListView contentList;
	//用的红包控件
	private TextView usedPack;
	//未用的红包控件
	private TextView unUsedPack;
	//过期的红包控件
	private TextView expiredPack;
	//空页面
	private TextView emptyPage;
	//错误页面
	private TextView errorPage;
	//当前选中红包
	private int currentSelect = SELECT_TYPE_UNUSED;
	//适配器
	private RedPacketAdapter adapter;
	//下拉刷新
	private PullToRefreshLayout xRefreshView;
	
	/**
	 * Views are found and listeners attached before the first query starts, so the task's
	 * onPreExecute can already write into the tab labels.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout();
		setOnClieck();
		searchAllRedPacket();
		super.onCreate(savedInstanceState);
	}
	
	private void initLayout(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);//hide the title of this window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_red_packets_layout); 
        
        contentList = (PullableListView)findViewById(R.id.activity_red_packets_list);
        adapter = new RedPacketAdapter(this);
        contentList.setAdapter(adapter);
        
        usedPack = (TextView)findViewById(R.id.activity_red_packets_bar_used);
        unUsedPack = (TextView)findViewById(R.id.activity_red_packets_bar_unuse);
        expiredPack = (TextView)findViewById(R.id.activity_red_packets_bar_expire);
        
        // setCurrentTab touches only the three tab views found above, so it can run before the
        // empty, error and refresh views are looked up.
        setCurrentTab(SELECT_TYPE_UNUSED);//默认选择未使用的红包
        
        emptyPage = (TextView)findViewById(R.id.activity_red_packet_null);
        errorPage = (TextView)findViewById(R.id.activity_red_packet_erro);
        
        xRefreshView = (PullToRefreshLayout)findViewById(R.id.activity_red_packet_ref_layout);
	}
	
	private void setOnClieck(){
		unUsedPack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setCurrentTab(SELECT_TYPE_UNUSED);
				showRedPackByType(SELECT_TYPE_UNUSED);
			}
		});
		expiredPack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setCurrentTab(SELECT_TYPE_EXPIRED);
				showRedPackByType(SELECT_TYPE_EXPIRED);
			}
		});
		usedPack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setCurrentTab(SELECT_TYPE_USED);
				showRedPackByType(SELECT_TYPE_USED);
			}
		});
		contentList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every row leads to the main screen; the position and id of the tapped packet are
				// not used.
				toMainActivity();
			}
		});
		
		errorPage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//重新查询当前类型的红包
				reSearchRedPacket();    
			}
		});
		
		xRefreshView.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				//重新查询当前类型的红包
				reSearchRedPacket();   
				// The refresh header is marked SUCCEED as soon as the task has started, not when
				// it ends; the actual outcome shows up later through showEmptyPage.
				xRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);	
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// There is no paging, so load-more only closes the footer.
				xRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		});
	}
	
	/**
	 * 查询用户所有的红包，
	 */
	private void searchAllRedPacket(){
		// A null or empty subscriber id counts as not logged in.
		String subsId = SessionCache.getInstance().getSubsID();
		if(subsId == null || subsId.equals("")){
			Intent loginIntent = new Intent(this,LoginActivity.class);
			// REORDER_TO_FRONT brings an existing LoginActivity in the task to the front instead
			// of stacking a new one.
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(loginIntent);
			finish();
		}else{
			boolean isNetWork = NetWorkUtil.isNetworkConnected(this);
			if(isNetWork){
				new SearchAllRedPack().execute(subsId);
			}else{
				// Without a network only a toast appears; no query runs and currentSelect stays on
				// the unused tab.
				showToast(getResources().getString(R.string.checkNetWork));
			}
		}
	}
	
	/**
	 * 查询所有红包结果
	 */
	private class SearchAllRedPack extends AsyncTask<String, Integer, CommonResult>{

		@Override
		protected void onPreExecute() {
			showProgressDialog();//显示加载框
			// Each label string has a placeholder such as "[unused]" that is replaced with the
			// count; it is reset to 0 here so old counts don't show while loading.
			unUsedPack.setText(getResources().getString(R.string.activity_red_packets_unuse).replace("[unused]", "0"));
			expiredPack.setText(getResources().getString(R.string.activity_red_packets_expired).replace("[expired]", "0"));
			usedPack.setText(getResources().getString(R.string.activity_red_packets_used).replace("[used]", "0"));
			super.onPreExecute();
		}

		@Override
		protected CommonResult doInBackground(String... params) {
			CommonResult result = new CommonResult();
			try {
				//查询未用红包的结果
				SearchRedPacketResult searchUnUsedResult = CooDrawServiceFactory.getCooDrawOptService().queryUserRedPacket(params[0], "1");
				if(searchUnUsedResult!=null&&searchUnUsedResult.getResultCode() == 0){
					SessionCache.getInstance().setUnUsedRedPacket(searchUnUsedResult);
				}
			
				//查询已用红包的结果
				SearchRedPacketResult searchUsedResult = CooDrawServiceFactory.getCooDrawOptService().queryUserRedPacket(params[0], "2");
				if(searchUsedResult !=null&&searchUsedResult.getResultCode() == 0){
					SessionCache.getInstance().setUsedRedPacket(searchUsedResult);
				}
				
				//查询过期红包结果
				SearchRedPacketResult searchExpireResult = CooDrawServiceFactory.getCooDrawOptService().queryUserRedPacket(params[0], "3");
				if(searchExpireResult !=null&&searchExpireResult.getResultCode() == 0){
					SessionCache.getInstance().setExpireRedPacket(searchExpireResult);
				}
				
				
				// RESULT_OK is set even when some replies were rejected above; onPostExecute
				// catches the missing kinds through its null checks on the cache.
				result.setResultCode(KhmerLotteryErroCode.RESULT_OK);
				
			} catch (Exception e) {
				// An exception in any query skips the queries after it, but kinds already stored
				// in SessionCache stay there.
				result = new CommonResult();
				result.setResultCode(-1);
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(CommonResult result) {
			dismisProgressDialog();
			if(result!=null&&result.getResultCode() == KhmerLotteryErroCode.RESULT_OK){
				SearchRedPacketResult unUsedRedPacket = SessionCache.getInstance().getUnUsedRedPacket();
				SearchRedPacketResult usedRedPacket = SessionCache.getInstance().getUsedRedPacket();
				SearchRedPacketResult expireRedPacket = SessionCache.getInstance().getExpireRedPacket();
				// All three kinds must be in the cache to show counts; if any is missing, the
				// error page shows and every label stays at 0.
				if(unUsedRedPacket == null||usedRedPacket==null||expireRedPacket==null){
					showEmptyPage(DISPLAY_ERROR);//显示错误页面
					return;
				}else{
					unUsedPack.setText(getResources().getString(R.string.activity_red_packets_unuse).replace("[unused]", unUsedRedPacket.getBonusPacketCount()+""));
					expiredPack.setText(getResources().getString(R.string.activity_red_packets_expired).replace("[expired]", expireRedPacket.getBonusPacketCount()+""));
					usedPack.setText(getResources().getString(R.string.activity_red_packets_used).replace("[used]", usedRedPacket.getBonusPacketCount()+""));
				}
				// Renders the selected tab from the cache just filled. If that kind's list is
				// empty, this starts one more SearchRedPackByType fetch.
				showRedPackByType(currentSelect);
			}else{
				showEmptyPage(DISPLAY_ERROR);//显示错误页面
			}
			
			super.onPostExecute(result);
		}	
	}
	/**
	 * 重新刷新数据
	 */
	private void reSearchRedPacket(){
		// Always goes to the network, ignoring the cache. A currentSelect outside the three types
		// starts nothing.
		switch (currentSelect) {
		case SELECT_TYPE_UNUSED:
			//查询未用红包
			new SearchRedPackByType().execute(SessionCache.getInstance().getSubsID(),"1");
			break;
		case SELECT_TYPE_USED:
			//查询已用红包
			new SearchRedPackByType().execute(SessionCache.getInstance().getSubsID(),"2");
			break;
		case SELECT_TYPE_EXPIRED:
			//过期的红包
			new SearchRedPackByType().execute(SessionCache.getInstance().getSubsID(),"3");
			break;
		}
	}
	
	/**
	 * 根据类型显示红包
	 */
	private void showRedPackByType(int selectType){
		// The list view is shown first; when a fetch is started below, its onPostExecute later
		// switches to the empty or error page if needed.
		showEmptyPage(DISPLAY_NORMAL);//先显示正常页面，以备后面查询出现异常，用来显示
		switch (selectType) {
		case SELECT_TYPE_UNUSED:
			//查询未用红包在本地有没有
			SearchRedPacketResult unUsedRedPacket = SessionCache.getInstance().getUnUsedRedPacket();
			// A cached list of size 0 counts as absent. For example, a user with no unused packets
			// sends a new type "1" query on every click of that tab.
			if (unUsedRedPacket!=null&&unUsedRedPacket.getBonusIdList()!=null&&unUsedRedPacket.getBonusIdList().size()>0) {
				adapter.updateResultView(selectType, unUsedRedPacket.getBonusIdList());
			}else{
				//查询获取未用红包
				new SearchRedPackByType().execute(SessionCache.getInstance().getSubsID(),"1");
			}
			break;
		case SELECT_TYPE_EXPIRED:
			//查询过期红包
			SearchRedPacketResult expireRedPacket = SessionCache.getInstance().getExpireRedPacket();
			if (expireRedPacket!=null&&expireRedPacket.getBonusIdList()!=null&&expireRedPacket.getBonusIdList().size()>0) {
				adapter.updateResultView(selectType, expireRedPacket.getBonusIdList());
			}else{
				//过期的红包
				new SearchRedPackByType().execute(SessionCache.getInstance().getSubsID(),"3");
			}
			break;
		case SELECT_TYPE_USED:
			//查询已用的红包
			SearchRedPacketResult usedRedPacket = SessionCache.getInstance().getUsedRedPacket();
			if (usedRedPacket!=null&&usedRedPacket.getBonusIdList()!=null&&usedRedPacket.getBonusIdList().size()>0) {
				adapter.updateResultView(selectType, usedRedPacket.getBonusIdList());
			}else{
				//查询获取已用红包
				new SearchRedPackByType().execute(SessionCache.getInstance().getSubsID(),"2");
			}
			break;
		}
	}
	
	/**
	 * Stores the selection, resets all three tabs to white with red text, then inverts only the
	 * chosen one. The end tabs use left and right drawables, while the middle one uses a plain
	 * colour. An unknown type leaves all three white.
	 */
	private void setCurrentTab(int selectType){
		currentSelect = selectType;
		unUsedPack.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_red_packet_bar_white_left));
		unUsedPack.setTextColor(getResources().getColor(R.color.red));
		expiredPack.setBackgroundColor(getResources().getColor(R.color.white));
		expiredPack.setTextColor(getResources().getColor(R.color.red));
		usedPack.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_red_packet_bar_white_right));
		usedPack.setTextColor(getResources().getColor(R.color.red));
		
		switch (selectType) {
		case SELECT_TYPE_UNUSED:
			unUsedPack.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_red_packet_bar_red_left));
			unUsedPack.setTextColor(getResources().getColor(R.color.white));
			break;
		case SELECT_TYPE_USED:
			usedPack.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_red_packet_bar_red_right));
			usedPack.setTextColor(getResources().getColor(R.color.white));
			break;
		case SELECT_TYPE_EXPIRED:
			expiredPack.setBackgroundColor(getResources().getColor(R.color.red));
			expiredPack.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}
	
	/**
	 * 按类型显示页面（空页面、错误页面或正常列表）
	 */
	private void showEmptyPage(int displsyType){
		//将三个部分全部隐藏，以便后面按照类型显示出想要显示的部分
		xRefreshView.setVisibility(View.GONE);
		emptyPage.setVisibility(View.GONE);
		errorPage.setVisibility(View.GONE);
		
		// Any other value leaves all three views hidden.
		switch (displsyType) {
		case DISPLAY_EMPTY:
			emptyPage.setVisibility(View.VISIBLE);
			break;
		case DISPLAY_ERROR:
			errorPage.setVisibility(View.VISIBLE);
			break;
		case DISPLAY_NORMAL:
			xRefreshView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * 根据类型查询红包
	 */
	private class SearchRedPackByType extends AsyncTask<String, Integer, SearchRedPacketResult>{

		@Override
		protected void onPreExecute() {
			showProgressDialog();//显示加载框
			super.onPreExecute();
		}

		@Override
		protected SearchRedPacketResult doInBackground(String... params) {
			// A null reply from the service passes through to onPostExecute, which shows the error
			// page.
			SearchRedPacketResult result = null;
			try {
				result = CooDrawServiceFactory.getCooDrawOptService().queryUserRedPacket(params[0], params[1]);
			} catch (Exception e) {
				// Exceptions become a reply with result code -1, which onPostExecute treats as an
				// error.
				result = new SearchRedPacketResult();
				result.setResultCode(-1);
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(SearchRedPacketResult result) {
			dismisProgressDialog();
			if(result!=null){
				// The reply is filed under the tab selected when it arrives, not when it was
				// requested, so both the adapter and SessionCache follow currentSelect at this
				// point.
				if(result.getResultCode() == 0){
					// An empty list is cached and counted too, so the tab shows nothing stale.
					if(result.getBonusIdList()!=null){
						// A list with no entries shows the empty page; with entries, the list
						// stays visible.
						showEmptyPage(result.getBonusIdList().size()>0 ? DISPLAY_NORMAL : DISPLAY_EMPTY);
						adapter.updateResultView(currentSelect, result.getBonusIdList());
						// The tab label takes getBonusPacketCount from the reply, not the size of
						// the returned list.
						int count = result.getBonusPacketCount();
						switch (currentSelect) {
						case SELECT_TYPE_UNUSED:
							SessionCache.getInstance().setUnUsedRedPacket(result);
							unUsedPack.setText(getResources().getString(R.string.activity_red_packets_unuse).replace("[unused]", count+""));
							break;
						case SELECT_TYPE_EXPIRED:
							SessionCache.getInstance().setExpireRedPacket(result);
							expiredPack.setText(getResources().getString(R.string.activity_red_packets_expired).replace("[expired]", count+""));
							break;
						case SELECT_TYPE_USED:
							SessionCache.getInstance().setUsedRedPacket(result);
							usedPack.setText(getResources().getString(R.string.activity_red_packets_used).replace("[used]", count+""));
							break;
						}
						
					}else{
						// A success without a list leaves the cache and the count label unchanged.
						showEmptyPage(DISPLAY_EMPTY);
					}
				}else if(result.getResultCode() == KhmerLotteryErroCode.CONNECT_OR_READ_TIME_OUT){
					// A timeout and any other non-zero result code both lead to the same error
					// page, where a tap retries the current tab.
					showEmptyPage(DISPLAY_ERROR);
				}else{
					showEmptyPage(DISPLAY_ERROR);
				}
			}else{
				showEmptyPage(DISPLAY_ERROR);
			}
			super.onPostExecute(result);
		}	
	}
}
