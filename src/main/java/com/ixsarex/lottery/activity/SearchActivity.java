/*
 * Lets the user enter a sequence code and lists the bet records that match it. The search button
 * starts a background query for the first page of LuckDrawConst.REQUEST_PAGE_SIZE records. A
 * non-empty result is converted by AgentOrderDetailActivity.changeLottery2Exchange before it
 * reaches SearchSpecialCodeAdapter. Empty and failed replies are reported with toasts.
 */
package com.ixsarex.lottery.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsarex.crm.lottery.domain.LotteryRecord;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.SearchSpecialCodeAdapter;
import com.ixsarex.lottery.constant.LuckDrawConst;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.util.PublicUtil;

import java.util.List;

public class SearchActivity extends HeadActivity{
	
	//编号
	private EditText sequenceCodeEd;
	//确认搜索
	private TextView confirmSearcTV;
	//订单列表
	private ListView orderListView;
	//适配器
	private SearchSpecialCodeAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout();
		setOnListener();
		super.onCreate(savedInstanceState);
	}
	
	private void initLayout(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);//hide the title of this window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.coodraw_search);
        sequenceCodeEd = (EditText)findViewById(R.id.activity_search_sequence_code);
        confirmSearcTV = (TextView)findViewById(R.id.activity_search_button);
        orderListView = (ListView)findViewById(R.id.activity_search_list);
        adapter = new SearchSpecialCodeAdapter(this);
        orderListView.setAdapter(adapter);
	}
	
	private void setOnListener(){
		confirmSearcTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String sequenceCode = sequenceCodeEd.getText().toString();
				searchOrderBySequence(sequenceCode);
				// This toast appears even when the input is empty and searchOrderBySequence starts
				// no query.
				PublicUtil.getInstance().showCustomToast(SearchActivity.this,"开始查找",Toast.LENGTH_LONG);
			}
		});
	}
	/**
	 * 根据指定编号查询订单
	 */
	private void searchOrderBySequence(String sequence){
		// A null or empty code starts no task, and the current list stays as it is.
		if(sequence !=null&&!sequence.equals("")){
			new searchOrderBySequence().execute(sequence);
		}
		
	}
	
	/**
	 * 根据指定编码查询订单
	 */
	public class searchOrderBySequence extends AsyncTask<String, Integer, List<LotteryRecord>>{

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected List<LotteryRecord> doInBackground(String... params) {
			// Always asks for page 1, so more than REQUEST_PAGE_SIZE matches are never all shown;
			// exceptions from the service are not caught here.
			return CooDrawServiceFactory.getCooDrawOptService().queryBetRecordBySenqenceCodeByPage(params[0], 1, LuckDrawConst.REQUEST_PAGE_SIZE);
		}

		@Override
		protected void onPostExecute(List<LotteryRecord> result) {
			dismisProgressDialog();
			// An empty reply clears the earlier results before the toast, while a null reply shows
			// the failure toast and leaves the earlier list on screen.
			if (result != null && result.isEmpty()) {
				adapter.clearList();
				showToast(getResources().getString(R.string.exchange_no_subinfo));
			} else if (result != null) {
				adapter.updateListData(AgentOrderDetailActivity.changeLottery2Exchange(result));
			} else {
				showToast(getResources().getString(R.string.show_agent_order_fail));
			}
			super.onPostExecute(result);
		}	
	}
}
