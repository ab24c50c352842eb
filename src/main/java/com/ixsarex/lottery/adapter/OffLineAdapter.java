/*
 * Lists offline orders as rows showing order time, phone number, a whole-number total and total
 * minutes, each with an action bar holding detail and delete actions. A touch listener on each row
 * closes the bar opened last. On release it flips one adapter-wide flag that shows or hides the
 * touched row's bar, and it remembers that row's bar and phone view in fields shared by every row.
 * The detail action opens OffLineDetailActivity with the order's time and local sequence. The
 * delete action asks for confirmation, removes the order from the database and the list, then has
 * MainActivity update its offline money.
 */
package com.ixsarex.lottery.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.MainActivity;
import com.ixsarex.lottery.activity.OffLineDetailActivity;
import com.ixsarex.lottery.bean.OfferLineOrderInfo;
import com.ixsarex.lottery.db.SQLOperateImpl;
import com.ixsarex.lottery.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OffLineAdapter extends BaseAdapter{

	String TAG = "OffLineAdapter";
	private Context mContext;
	
	private List<OfferLineOrderInfo> listOffLineOrderInfo = new ArrayList<OfferLineOrderInfo>();
	
	public static HashMap<Integer, Boolean> isCheckedMap;  
	
	/**
	 * The context must be a MainActivity, or the cast throws ClassCastException; the delete path
	 * calls back into it through mainActivity.
	 */
	public OffLineAdapter(Context context) { 
		this.mContext = context;
		mainActivity = (MainActivity) context;
	}

	@Override
	public int getCount() {
		return listOffLineOrderInfo.size(); 
	}

	@Override
	public Object getItem(int position) {
		return listOffLineOrderInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override  
	public View getView( final int position, View convertView, ViewGroup parent) {
			// The click handlers read the list at the captured position when they run, not when the
			// row was bound.
			ViewHolder holder ;
			// Only the detail, delete and bar views are cached in the holder, because those are
			// what the touch and click handlers need to reach.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.lottery_offline_list_item, null);

				holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.offline_lineaer);
				holder.offLineDetail = (TextView) convertView.findViewById(R.id.offline_detail);
				holder.offLineDelete = (TextView) convertView.findViewById(R.id.offline_delete);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// These four views are not cached, so they are looked up again on every bind, recycled
			// or not.
			TextView order_time = (TextView) convertView.findViewById(R.id.order_time);
			final TextView sub_phoneNo = (TextView) convertView.findViewById(R.id.sub_phoneNo);
			TextView order_Amount = (TextView) convertView.findViewById(R.id.order_Amount);
			TextView total_minite = (TextView) convertView.findViewById(R.id.total_minite);
			// Tapping a row toggles its action bar; only one row's bar is shown at a time
			convertView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent e) {
					// The row's tag is the ViewHolder set at inflation, so this reaches the
					// touched row's own bar.
					ViewHolder holderTouch = (ViewHolder) v.getTag();
					if (e.getAction() == MotionEvent.ACTION_DOWN) {
			            // On press, whichever bar was opened last, in any row, is closed and its
			            // phone re-shown before the release decides what this row shows.
			            x = e.getX();
			            if(linearLayout != null)
			            {
				            linearLayout.setVisibility(View.GONE);
							phoneNo.setVisibility(View.VISIBLE);
			            }
			        } 
			        else if(e.getAction() == MotionEvent.ACTION_UP) 
			        {
			            up_x = e.getX();
			            if(holderTouch.linearLayout != null)
				            {
			            	if ((Math.abs(x - up_x) >= 0 ))
			            	{
			            		// One flag serves all rows, so its new value, not this row's
			            		// current state, decides whether this bar opens or closes; either
			            		// way this row becomes the remembered one.
			            		flag = !flag;
			    				if(flag)
			    				{
			    					holderTouch.linearLayout.setVisibility(View.VISIBLE);
			    					sub_phoneNo.setVisibility(View.GONE);
			    					linearLayout = holderTouch.linearLayout;
			    					phoneNo = sub_phoneNo;
			    				}else{
			    					holderTouch.linearLayout.setVisibility(View.GONE);
			    					sub_phoneNo.setVisibility(View.VISIBLE);
			    					linearLayout = holderTouch.linearLayout;
			    					phoneNo = sub_phoneNo;
			    				}
			            	}
				            }
			        }
			        else if(e.getAction() == MotionEvent.ACTION_MOVE) {
			        }
					// Returning true consumes every touch event, so the row view's own click
					// handling does not run.
					return true;
				}
			});
			
			holder.offLineDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the remembered bar and re-shows this row's phone before leaving for
					// the detail screen.
					if(linearLayout != null)
					{
						linearLayout.setVisibility(View.GONE);
					}
					sub_phoneNo.setVisibility(View.VISIBLE);
					OfferLineOrderInfo offerLineOrderInfo = listOffLineOrderInfo.get(position);
					String local_Suquence = offerLineOrderInfo.getLocalSequence();
					Date date = offerLineOrderInfo.getOrderTime();
					System.out.println("local_Suquence = " + local_Suquence);
					Intent intent = new Intent(mContext,OffLineDetailActivity.class);
					// The Date travels as a Serializable extra, under the keys "date" and
					// "local_Suquence".
					intent.putExtra("date", date);
					intent.putExtra("local_Suquence", local_Suquence);
					mContext.startActivity(intent);
				}
			});
			
			holder.offLineDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setMessage(R.string.delete_confirm);
					builder.setTitle(R.string.delete);
					builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// On OK the remembered bar closes and this row's phone shows before
							// the order is deleted.
							if(linearLayout != null)
							{
								linearLayout.setVisibility(View.GONE);
							}
							sub_phoneNo.setVisibility(View.VISIBLE);
							SQLOperateImpl sqlOperateImpl = new SQLOperateImpl(mContext);
							try {
								// The database row is keyed by the order's local sequence; an
								// exception here is printed and the steps below still run.
								sqlOperateImpl.delete_From_OffLine(listOffLineOrderInfo.get(position).getLocalSequence());
							} catch (Exception e) {
								e.printStackTrace();
							}
							// remove(Object) drops the first element equal to the order now at
							// this position; the redraw and MainActivity's money update follow.
							listOffLineOrderInfo.remove(listOffLineOrderInfo.get(position));
							notifyDataSetChanged();
							mainActivity.updateOffLineMoney();
						}
					});
					// Cancel only closes the dialog; nothing is deleted.
					builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							return;
						}
					});
					builder.create().show();
				}
			});
			
				OfferLineOrderInfo coodraw = listOffLineOrderInfo.get(position);
				String orderTime = DateUtil.parseDateToStrdd_MMhhmm(coodraw.getOrderTime());
				
				order_time.setText(orderTime);
				sub_phoneNo.setText(coodraw.getPhoneNo());
				// A recycled row starts with its bar closed and its phone shown.
				holder.linearLayout.setVisibility(View.GONE);
				sub_phoneNo.setVisibility(View.VISIBLE);
				// The total pay is read as a double and cut to its whole part, e.g. 1500.75 shows
				// as 1500.
				order_Amount.setText(String.valueOf(Double.valueOf(coodraw.getTotalPay()).longValue()));
				total_minite.setText(coodraw.getTotalMinite());
		
		return convertView;
	}
	
	/**
	 * Null orders are ignored; each accepted one is appended and the rows redrawn.
	 */
	public void addList(OfferLineOrderInfo coodraw){
		if(coodraw != null){
			listOffLineOrderInfo.add(coodraw);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * A null or empty argument keeps the current rows; otherwise the caller's list object itself
	 * becomes the backing list, so later changes to it appear on the next redraw.
	 */
	public void setList(List<OfferLineOrderInfo> offLineList){
		if(offLineList != null && offLineList.size() > 0){
			this.listOffLineOrderInfo = offLineList;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<OfferLineOrderInfo> getList(){
		return listOffLineOrderInfo;
	}
	
	public void clearList(){
		listOffLineOrderInfo.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Same effect as clearList.
	 */
	public void removeList(){
		listOffLineOrderInfo.clear();
		notifyDataSetChanged();
	}
	
	public void remove( Object object)  
    {  
    	listOffLineOrderInfo.remove(object);  
        notifyDataSetChanged();  
    } 
	
	static final class ViewHolder {
		CheckBox checkBox ;
		public TextView offLineDetail;
		public TextView offLineDelete;
		public LinearLayout linearLayout;
	}
    
    /**
     * Press and release positions of the latest gesture.
     */
    float x ; float up_x; 
	/**
	 * Shared open/closed toggle for every row, flipped on each release.
	 */
	boolean flag = false;
	/**
	 * Bar of the row touched last; it is closed on the next press, detail or delete.
	 */
	private LinearLayout linearLayout;
	/** Phone number of that row, hidden while its bar is open. */
	private TextView phoneNo;
	MainActivity mainActivity;
}
