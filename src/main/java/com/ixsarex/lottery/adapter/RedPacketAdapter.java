/*
 * Lists red packets, showing each one's amount and validity period through string templates. A
 * single mode value set by updateResultView colours every row alike: 0 gives black text and a red
 * icon, and any other value greys out the text and icon. getView fills the text and then applies
 * the mode through setCurrentSelect. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.ixsarex.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.RedPacketInfo;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {

    private Context             context     = null;

    private LayoutInflater      layoutInflater;
    private List<RedPacketInfo> redPacketList;
    /**
     * Caches the row's views. The content view is only recoloured here, never given text.
     */
    private class ViewHolder {
        public TextView  redPakAmount;
        public TextView  redPakTime;
        public TextView  content;
        public ImageView redPacketType;
    }
    
    /**
     * Mode shared by all rows rather than a per-row selection. It is replaced only when
     * updateResultView receives a non-null list.
     */
    private int     currentSelect   =   0;

    public RedPacketAdapter(Context con){
        this.context = con;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        redPacketList = new ArrayList<RedPacketInfo>();
    }

    @Override
    public int getCount() {
        return redPacketList.size();
    }

    @Override
    public Object getItem(int position) {
        return redPacketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        RedPacketInfo result = redPacketList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_red_packets_list_item, null);
            viewHolder.redPakAmount = (TextView) convertView
                    .findViewById(R.id.activity_red_packets_amount);
            viewHolder.redPakTime = (TextView) convertView
                    .findViewById(R.id.activity_red_packets_date);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.activity_red_packets_content);
            
            viewHolder.redPacketType = (ImageView) convertView.findViewById(R.id.activity_red_packet_image);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (result != null) {
            // Joins the start and end validity times with an em dash. The result fills the
            // "[periods]" placeholder of the date template.
            String time = result.getValidTime()+"—"+result.getInValidTime();
            viewHolder.redPakAmount.setText(
                    context.getResources().getString(R.string.activity_red_packets_amount).replace("[amount]", result.getAmount().toString()));

            String tmp = context.getResources().getString(R.string.activity_red_packets_date);
            viewHolder.redPakTime.setText(tmp.replace("[periods]",
                    time));
            // The colours are set again on every bind, because a recycled row may still carry the
            // other mode's colours.
            setCurrentSelect(viewHolder,currentSelect);
        }
        return convertView;
    }
    
    /**
     * A selectType of 0 means the active style (black text, red icon); every other value means the
     * grey style.
     */
    private void setCurrentSelect(ViewHolder viewHolder,int selectType){
    	if (viewHolder!=null) {
    		if (selectType!=0) {
    			viewHolder.redPakAmount.setTextColor(context.getResources().getColor(R.color.activity_red_packets_gray_color));
    			viewHolder.content.setTextColor(context.getResources().getColor(R.color.activity_red_packets_gray_color));
    			viewHolder.redPakTime.setTextColor(context.getResources().getColor(R.color.activity_red_packets_gray_color));
    			viewHolder.redPacketType.setImageDrawable(context.getResources().getDrawable(R.drawable.activity_red_packets_list_item_icon_gray));
			}else{
				viewHolder.redPakAmount.setTextColor(context.getResources().getColor(R.color.black));
    			viewHolder.content.setTextColor(context.getResources().getColor(R.color.black));
    			viewHolder.redPakTime.setTextColor(context.getResources().getColor(R.color.black));
    			viewHolder.redPacketType.setImageDrawable(context.getResources().getDrawable(R.drawable.activity_red_packets_list_item_icon_red));
			}
		}
    }


    /**
     * 数据更新
     * @param type
     * @param lists
     */
    public void updateResultView(int type,List<RedPacketInfo> lists) {
        // A null list leaves both the mode and the data unchanged. An empty list is accepted and
        // clears the display.
        if (lists != null) {
            currentSelect	=	type;
            redPacketList = lists;
            notifyDataSetChanged();
        }
    }

   
    
    /**
     * Returns the list currently displayed, which is the same object last passed to
     * updateResultView.
     */
    public List<RedPacketInfo> getRedPacketList() {
        return redPacketList;
    }
}
