/*
 * Shows the bets of one offline order, one row per OffLineSubscribeInfo, using the online list
 * item layout. Each row shows the draw digits taken from the product name and the bet number with
 * its A markers converted. It also shows the combination count, the amount per combination and the
 * stored amount, the two amounts followed by R. Rows are appended through addList and redrawn on
 * each call.
 */
package com.ixsarex.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.OffLineSubscribeInfo;
import com.ixsarex.lottery.util.CaculatePrizeUtil;
import com.ixsarex.lottery.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class OffLineDetailAdapter extends BaseAdapter {

	private Context myContext;
	private List<OffLineSubscribeInfo> offLineSubsList;
	/**
	 * Holds the item of the row bound last; every getView call overwrites it.
	 */
	private OffLineSubscribeInfo offLineSubscribeInfo;
	
	private class ViewHolder{
		
		TextView drawText;
		TextView betText;
		TextView betAmtText;
		TextView totalBetText;
		TextView totalBetAmtText;
	}	
	
	public OffLineDetailAdapter(Context context){
		
		this.myContext = context;
		
		this.offLineSubsList = new ArrayList<OffLineSubscribeInfo>();
	}

	@Override
	public int getCount() {
		return offLineSubsList.size();
	}

	@Override
	public Object getItem(int position) {
		return offLineSubsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new calculator per bind, used only for the combination count of the bet number.
		CaculatePrizeUtil caculatePrizeUtil = new CaculatePrizeUtil();
		offLineSubscribeInfo = offLineSubsList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(myContext).inflate(R.layout.lottery_online_list_item,null);
			holder.drawText = (TextView) convertView.findViewById(R.id.buy_online_draw);
			holder.betText = (TextView) convertView.findViewById(R.id.buy_online_bet);
			holder.betAmtText = (TextView) convertView.findViewById(R.id.buy_online_bet_amount);
			holder.totalBetAmtText = (TextView)convertView.findViewById(R.id.buy_online_total_bet_amount);
			holder.totalBetText = (TextView) convertView.findViewById(R.id.buy_online_total_bet);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		if(offLineSubscribeInfo != null){
				String productCode = offLineSubscribeInfo.getProduct_Name();
				productCode = PublicUtil.getInstance().getStringNumFromString(productCode);
				holder.drawText.setText(productCode);
				
				String lucky_num = offLineSubscribeInfo.getNumber();
				lucky_num = PublicUtil.getInstance().changeAToNumber(lucky_num);
				holder.betText.setText(lucky_num);
				lucky_num = offLineSubscribeInfo.getNumber();
				int multiple = 1;
				// AAA is tested first because any AAA number also contains AA; e.g. if
				// caculateBetNumSize returns 3 for an AA number, 100 × 3 gives 300 combinations.
				if (lucky_num.contains("AAA")) {
					multiple = 1000;
				} else if (lucky_num.contains("AA")) {
					multiple = 100;
				}
				String numSize = String.valueOf(PublicUtil.getInstance().multiply(multiple,caculatePrizeUtil.caculateBetNumSize(lucky_num)));
				// The product becomes text and everything from the dot on is cut, so 300.0 shows
				// as 300.
				if(numSize.contains(".")){
					numSize = numSize.substring(0,numSize.indexOf("."));
				}
				holder.totalBetText.setText(numSize);
				double singleAmount = 0;
				// Amount per combination: the stored amount divided by the same 1000 or 100
				// multiple, otherwise the amount itself.
				if (offLineSubscribeInfo.getNumber().contains("AAA")) {
					singleAmount = PublicUtil.getInstance().divide(String.valueOf(offLineSubscribeInfo.getAmount()),"1000", 1);
				} else if(offLineSubscribeInfo.getNumber().contains("AA")) {
					singleAmount = PublicUtil.getInstance().divide(String.valueOf(offLineSubscribeInfo.getAmount()),"100", 1);
				} else {
					singleAmount = offLineSubscribeInfo.getAmount();
				}
				String singleAmountNoDot = String.valueOf(singleAmount);
				
				if (singleAmountNoDot.contains(".")) {
					// Tests for a zero tenths digit: 25.0 × 10 = 250 leaves no remainder and shows
					// as 25R, while 2.5 × 10 = 25 leaves 5 and shows as 2.5R.
					if (PublicUtil.getInstance().multiply(singleAmount, 10.0) % 10 == 0) {
						singleAmountNoDot = singleAmountNoDot.substring(0,singleAmountNoDot.indexOf(".")) + "R";
					}else{
						singleAmountNoDot = singleAmountNoDot + "R";
					}
				}
				holder.betAmtText.setText(singleAmountNoDot);
				// The stored amount is shown as the row total, cut at any dot, e.g. 2500.0 becomes
				// 2500R.
				String singleAmount1 = String.valueOf(offLineSubscribeInfo.getAmount());
				if(singleAmount1.contains(".")){
					singleAmount1 = singleAmount1.substring(0,singleAmount1.indexOf(".")) + "R";
				}else{
					singleAmount1 = singleAmount1+"R";
				}
				holder.totalBetAmtText.setText(singleAmount1);
		}
		return convertView;
	}

	/**
	 * Null items are skipped, yet the rows are redrawn either way.
	 */
	public void addList(OffLineSubscribeInfo orderForm){
		if(orderForm != null){
			if(offLineSubsList != null){
				offLineSubsList.add(orderForm);
			}
		}
		notifyDataSetChanged();
	}
	
}
