/*
 * Shows the lottery products' rules in a list. After the layout is built, a background task asks
 * the service for all products when a network is connected. It falls back to the local SQL store
 * when offline or when the service reply is null or carries a non-zero result. A non-empty result
 * is handed to RuleAdapter. The buy button closes this screen through finishActivity.
 */
package com.ixsarex.lottery.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.adapter.RuleAdapter;
import com.ixsarex.lottery.bean.LuckDrawInfo;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.service.CooDrawServiceFactory;
import com.ixsarex.lottery.util.NetWorkUtil;

import java.util.List;

public class RuleActivity extends HeadActivity{
	private TextView buy_now;
	private ListView productDetailList;
	private RuleAdapter ruleAdapter;
	
	
	String TAG = "RuleActivity:"; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initLayout();
		getRule();
		super.onCreate(savedInstanceState);
		
		// The navigation title is set only after super.onCreate has returned.
		getNavigation_title().setText(getResources().getString(R.string.rules));
	}
	
	@Override
	protected void onStart() {
		Log.d(TAG,"OnStart");
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		Log.d(TAG,"OnRestart");
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		Log.d(TAG,"OnPause");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		Log.d(TAG,"OnStop");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		finish();
		Log.d(TAG,"OnDestory");
		super.onDestroy();
	}
	
	
	
	
	
	
	private void initLayout(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);//hide the title of this window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.coodraw_rules);
        Log.d(TAG, "开始初始化布局");
        buy_now = (TextView)findViewById(R.id.buy_now);
        buy_now.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finishActivity(RuleActivity.this);
			}
		});
        ruleAdapter = new RuleAdapter(this);
        productDetailList = (ListView)findViewById(R.id.ruls_list_view);
        productDetailList.setAdapter(ruleAdapter);
        Log.d(TAG, "初始化布局结束");
	}
	
	
	
	private List<LuckDrawProduct> getRuleFromSQL(){
		SQLOperateImpl sqlDao =  new SQLOperateImpl(RuleActivity.this);
		// Reads the products saved in the local database, used as the offline source.
		return sqlDao.find_Product();
	}
	
	
	private void getRule(){
		new SearchProductAsyncTask().execute();
	}
	
	
	private class SearchProductAsyncTask extends AsyncTask<String, Void, List<LuckDrawProduct>>{

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected List<LuckDrawProduct> doInBackground(String... params) {
			List<LuckDrawProduct> resultlist = null;
			try {
				// The connectivity check runs on the background thread, so the whole decision
				// between service and database happens off the UI thread.
				boolean isNetWork = NetWorkUtil.isNetworkConnected(RuleActivity.this);
				if(!isNetWork){//无网络
					resultlist = getRuleFromSQL();
				}else{
					LuckDrawInfo luckdrawInfo = CooDrawServiceFactory.getCooDrawOptService().queryAllProduct();
					// A result of 0 means the service answered normally; any other value, or a
					// null reply, falls back to the database.
					if(luckdrawInfo!=null&&luckdrawInfo.getResult() == 0){//连接正常
						resultlist = luckdrawInfo.getLuckDrawProducts();
					}else{
						resultlist = getRuleFromSQL();
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// On an exception the list stays null, so onPostExecute leaves the adapter
				// untouched.
				resultlist = null;
			}
			return resultlist;
		}
		
		@Override
		protected void onPostExecute(List<LuckDrawProduct> result) {
			dismisProgressDialog();
			// A null or empty result leaves the previous list as it was and shows no message.
			if (result!=null&&result.size()>0) {
				ruleAdapter.setLuckDrawProductList(result);
				ruleAdapter.notifyDataSetChanged();
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}
}
