/*
 * Lists exchange or purchase records, showing the product label, the bet number, the lucky number,
 * the per-bet amount, the winning amount, and a status. The status, taken from the lottery result
 * value, picks both the row background and its text. updateListData swaps in a new list and
 * clearList empties the current one, and both refresh the view. Rows are recycled through a
 * ViewHolder stored in the view's tag.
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
import com.ixsarex.lottery.bean.ExchangeSubscrebeInfo;
import com.ixsarex.lottery.util.PublicUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchSpecialCodeAdapter extends BaseAdapter {
    private Context                  context;
    String TAG="OnLineAdapter";
    public SearchSpecialCodeAdapter(Context context){
        this.context = context;
    }
    private List<ExchangeSubscrebeInfo> orderDetailList = new ArrayList<ExchangeSubscrebeInfo>();

    @Override
    public int getCount() {
        return orderDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Caches the row's views; back is the container whose background reflects the result.
     */
    private class ViewHolder{
        TextView     betNumber,luckNumber,single,winning,products,prize_level;
        LinearLayout back;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder  holder;
        ExchangeSubscrebeInfo subscrebeInfo = orderDetailList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.agent_order_list_item, null);
            holder.back = (LinearLayout) convertView.findViewById(R.id.exchange_back);
            holder.products = (TextView) convertView.findViewById(R.id.exchange_produces);
            holder.betNumber = (TextView) convertView.findViewById(R.id.exchange_bet_number);
            holder.luckNumber = (TextView) convertView.findViewById(R.id.exchange_luck_number);
            holder.single = (TextView) convertView.findViewById(R.id.exchange_single);
            holder.winning = (TextView) convertView.findViewById(R.id.exchange_winning);

            holder.prize_level = (TextView) convertView.findViewById(R.id.exchange_prize_level);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.products.setText(PublicUtil.getInstance().changeDrawToPrize(subscrebeInfo.getProductCode()));
        String betNumber = subscrebeInfo.getBetNumber();
        // The raw bet number is passed through PublicUtil.changeAToNumber before display.
        betNumber = PublicUtil.getInstance().changeAToNumber(betNumber);
        holder.betNumber.setText(betNumber);
        holder.luckNumber.setText(subscrebeInfo.getLuckNum());

        // The amount is shown as a whole number by truncating any fraction, so 12.9 is displayed
        // as 12.
        holder.single.setText(String.valueOf(Double.valueOf(subscrebeInfo.getSingleNoteAmount()).longValue()));
        // toPlainString expands exponent notation before truncation; for example, "1.5E3" becomes
        // "1500" and is shown as 1500.
        BigDecimal bigDecimal = new BigDecimal(""+subscrebeInfo.getWinningAmount());
        holder.winning.setText(String.valueOf(Double.valueOf(bigDecimal.toPlainString()).longValue()));

        // A result of 2 gets the yellow background and the lucky text. A result of 1 gets the
        // try-again text, and any other value gets the to-be-announced text.
        if(subscrebeInfo.getLotteryResult()==2 ) {
            holder.back.setBackgroundResource(R.color.yello);
            holder.prize_level.setText(R.string.purchase_order_status_Lucky_you);
        }else {
            holder.back.setBackgroundResource(R.color.exchange_back_color);
            if(subscrebeInfo.getLotteryResult() ==1) {
                holder.prize_level.setText(context.getResources().getString(R.string.purchase_order_status_try_again));
            }else {
                holder.prize_level.setText(context.getResources().getString(R.string.purchase_order_status_to_announced));
            }
        }
        return convertView;
    }

    /**
     * 清空列表
     */
    public void clearList() {

        // Clears whatever list is current, which after updateListData is the caller's own list
        // object.
        orderDetailList.clear();
        notifyDataSetChanged();
    }


    /**
     * 更新列表数据
     *
     */
    public void updateListData(List<ExchangeSubscrebeInfo> list) {

        // A null or empty list keeps the previous rows, though the view is still refreshed.
        if(list != null && list.size() > 0) {
            this.orderDetailList = list;
        }
        notifyDataSetChanged();
    }

    public List<ExchangeSubscrebeInfo> getList() {
        return orderDetailList;
    }
}
