/*
 * Lists the bets being built for an online order, one row per OnlineSubscribeInfo. Each row shows
 * draw digits, the converted bet number, the combination count, the amount per combination and a
 * total equal to the stored amount times the combination count. setDeleteShow marks at most one
 * row, and that row swaps its total for a delete bar. The bar's button removes the bet from the
 * database and the list, then has MainActivity update its online money. addList holds every bet to
 * the first bet's agent phone, and updatePhoneNumber rewrites that phone on all of them.
 */
package com.ixsarex.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.bean.OnlineSubscribeInfo;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.util.CaculatePrizeUtil;
import com.ixsarex.lottery.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class OnLineAdapter extends BaseAdapter{

	String TAG = "OnLineAdapter";
	private Context mContext;
	
	private List<OnlineSubscribeInfo> onlineList = new ArrayList<OnlineSubscribeInfo>();
	
	private OnlineSubscribeInfo onlineSubscribeInfo;
	SQLOperateImpl sqlOperateImpl;
	/**
	 * One SQLOperateImpl is made here and reused by every delete; the context must be a
	 * MainActivity or the cast throws.
	 */
	public OnLineAdapter(Context context) { 
		this.mContext = context;
		sqlOperateImpl = new SQLOperateImpl(mContext);
		mainActivity = (MainActivity) context;
	}

	@Override
	public int getCount() {
		return onlineList.size(); 
	}

	@Override
	public Object getItem(int position) {
		return onlineList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override  
	public View getView( final int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			CaculatePrizeUtil caculatePrizeUtil = new CaculatePrizeUtil();
			// Kept in a field, so it always names the row bound last.
			onlineSubscribeInfo = onlineList.get(position);
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.lottery_online_list_item, null);

				holder.deleteImageView = (TextView) convertView.findViewById(R.id.delete_item);
				holder.deleteLinear = (LinearLayout) convertView.findViewById(R.id.buy_delete_linear);
				holder.drawText = (TextView) convertView.findViewById(R.id.buy_online_draw);
				holder.betText = (TextView) convertView.findViewById(R.id.buy_online_bet);
				holder.betAmtText = (TextView) convertView.findViewById(R.id.buy_online_bet_amount);
				holder.totalBetAmtText = (TextView) convertView.findViewById(R.id.buy_online_total_bet_amount);
				holder.totalBetText = (TextView) convertView.findViewById(R.id.buy_online_total_bet);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			if(onlineSubscribeInfo != null){
				String productCode = onlineSubscribeInfo.getProductCode();
				productCode = PublicUtil.getInstance().getStringNumFromString(productCode);
				holder.drawText.setText(productCode);
				
				String lucky_num = onlineSubscribeInfo.getLucky_num();
				lucky_num = PublicUtil.getInstance().changeAToNumber(lucky_num);
				
				holder.betText.setText(lucky_num);
				lucky_num = onlineSubscribeInfo.getLucky_num();
				int multiple = 1;
				// AAA is tested first because any AAA number also contains AA; e.g. a count of 3
				// for an AA number becomes 300.
				if (lucky_num.contains("AAA")) {
					multiple = 1000;
				} else if (lucky_num.contains("AA")) {
					multiple = 100;
				}
				String numSize = String.valueOf(PublicUtil.getInstance().multiply(multiple,caculatePrizeUtil.caculateBetNumSize(lucky_num)));
				// Text from the dot on is cut, so 300.0 shows as 300.
				if(numSize.contains(".")){
					numSize = numSize.substring(0,numSize.indexOf("."));
				}
				holder.totalBetText.setText(numSize);
				
				double singleAmount = 0;
				if (onlineSubscribeInfo.getLucky_num().contains("AAA")) {
					singleAmount = PublicUtil.getInstance().divide(String.valueOf(onlineSubscribeInfo.getAmount()),"1000", 1);
				} else if(onlineSubscribeInfo.getLucky_num().contains("AA")) {
					singleAmount = PublicUtil.getInstance().divide(String.valueOf(onlineSubscribeInfo.getAmount()),"100", 1);
				} else {
					singleAmount = onlineSubscribeInfo.getAmount();
				}
				String singleAmountNoDot = String.valueOf(singleAmount);
				
				if (singleAmountNoDot.contains(".")) {
					// Tests for a zero tenths digit: 25.0 becomes 25R, while 2.5 × 10 = 25 leaves
					// 5 and shows as 2.5R.
					if (PublicUtil.getInstance().multiply(singleAmount, 10.0) % 10 == 0) {
						singleAmountNoDot = singleAmountNoDot.substring(0,singleAmountNoDot.indexOf(".")) + "R";
					}else{
						singleAmountNoDot = singleAmountNoDot + "R";
					}
				}
				holder.betAmtText.setText(singleAmountNoDot);
				String singleAmount1 = String.valueOf(onlineSubscribeInfo.getAmount());
				
				String luckyNum = onlineSubscribeInfo.getLucky_num();
				int num = 0;
				// Count for the total: a number without the letter a in either case is counted as
				// is; otherwise lucky_num, which again holds the unconverted number, has its
				// lowercase a characters removed before counting.
				if (!luckyNum.toLowerCase().contains("a")) {
					num = caculatePrizeUtil.caculateBetNumSize(luckyNum);
				} else {
					luckyNum = lucky_num.replace("a","");
					num = caculatePrizeUtil.caculateBetNumSize(luckyNum);
				}
				
				// Total = stored amount × count, multiplied as strings by PublicUtil; e.g. amount
				// 1000 and count 3 show as 3000R once any fraction is cut.
				singleAmount1 = PublicUtil.getInstance().multiply(singleAmount1,String.valueOf(num));
				
				if(singleAmount1.contains(".")){
					singleAmount1 = singleAmount1.substring(0,singleAmount1.indexOf("."))+"R";
				}else{
					singleAmount1 = singleAmount1+"R";
				}
				holder.totalBetAmtText.setText(singleAmount1);
				
				// contains uses equals, so the marked bet is found by equality, not by position.
				if(selectList.contains(onlineSubscribeInfo)){
					holder.deleteLinear.setVisibility(View.VISIBLE);
					holder.totalBetAmtText.setVisibility(View.GONE);
				}else{
					holder.deleteLinear.setVisibility(View.GONE);
					holder.totalBetAmtText.setVisibility(View.VISIBLE);
					
				}
				
			}
		
			
		holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ViewHolder itemHolder = (ViewHolder) v.getTag();
				if(itemHolder != null){
					if(itemHolder.deleteImageView.getVisibility() == View.VISIBLE){
						itemHolder.deleteImageView.setVisibility(View.GONE);
					}
				}
				try {
					// The database row is keyed by the bet's local sequence.
					sqlOperateImpl.delete_From_OnLine(onlineList.get(position).getLocal_Suquence());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// If the position is past the end, the lookup above fails inside the try and this
				// check skips the removal.
				if(onlineList.size() > position){
					onlineList.remove(position);
				}
				
				notifyDataSetChanged();
				
				mainActivity.updateOnlineMoney();
				
			}
		});
		
		return convertView;
	}
	/**
	 * Toggles the mark: a marked bet is unmarked, and any other bet replaces the selection with a
	 * new list holding only it, so at most one row shows its delete bar.
	 */
	public void setDeleteShow(int positon){
		if(onlineList != null && selectList != null){
			if(selectList.contains(onlineList.get(positon))){
				selectList.remove(onlineList.get(positon));
			}else{
				selectList = new ArrayList<OnlineSubscribeInfo>();
				selectList.add(onlineList.get(positon));
			}
		}
		notifyDataSetChanged();
	}
	
	public void clearList(){
		onlineList.clear();
		// Also drops the mark, so no delete bar remains.
		selectList.clear();
		notifyDataSetChanged();
	}
	
	// Returns "ok" when added, otherwise the phone number already used by the list
	public String addList(OnlineSubscribeInfo coodraw){
		// Stays empty when the bet or the list is null.
		String phoneNumber = "";
		
		if(coodraw != null && onlineList != null){
			if(onlineList.size() == 0){
				onlineList.add(coodraw);
				notifyDataSetChanged();
				phoneNumber = "ok";
			}else{
				// The first bet fixes the agent phone that every later bet must equal.
				if(onlineList.get(0).getAgentedPhone().equals(coodraw.getAgentedPhone())){
					onlineList.add(coodraw);
					notifyDataSetChanged();
					phoneNumber = "ok";
				}else{
					phoneNumber = onlineList.get(0).getAgentedPhone();
				}
			}
		}
		return phoneNumber;
	}
	
	/**
	 * Rewriting the phone on every bet lets bets for the new phone pass the check in addList.
	 */
	public void updatePhoneNumber(String phoneNum){
		if(onlineList != null && onlineList.size() > 0){
			for(int i = 0 ; i < onlineList.size() ; i++){
				onlineList.get(i).setAgentedPhone(phoneNum);
			}
			notifyDataSetChanged();
		}
		
	}
	
	
	/**
	 * A null argument keeps the current rows; otherwise the caller's list object is used directly.
	 * The rows are redrawn either way.
	 */
	public void updateListData(List<OnlineSubscribeInfo> coodrawSubscrebeInfoList){
		if(coodrawSubscrebeInfoList != null){
			this.onlineList = coodrawSubscrebeInfoList;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<OnlineSubscribeInfo> getList(){
		return onlineList;
	}
	
	/**
	 * Unlike clearList, this leaves the selection as it is.
	 */
	public void removeList(){
		onlineList.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Holds at most the one marked bet, which setDeleteShow sets.
	 */
	private List<OnlineSubscribeInfo> selectList = new ArrayList<OnlineSubscribeInfo>();
	
	private class ViewHolder{
		LinearLayout deleteLinear;
		TextView deleteImageView;
		TextView drawText;
		TextView betText;
		TextView betAmtText;
		TextView totalBetText;
		TextView totalBetAmtText;
	}

	MainActivity mainActivity;
	float x ; float up_x; 
	boolean flag = false;
}
