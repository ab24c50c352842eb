/*
 * List adapter for the lines of one agent order: each row shows the product, bet number, lucky
 * number, single-note amount, winnings and result. getView converts the amounts to whole numbers
 * and colours the row by its lottery result. The list is replaced through updateListData, emptied
 * in place through clearList, and exposed live through getList.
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

public class AgentOrderDetailAdapter extends BaseAdapter
{

    String TAG = "OnLineAdapter";

    private Context context;

    /**
     * Backing list; updateListData swaps in the caller's list itself rather than copying it.
     */
    private List<ExchangeSubscrebeInfo> orderDetailList = new ArrayList<ExchangeSubscrebeInfo>();

    public AgentOrderDetailAdapter(Context context)
    {
        super();
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return orderDetailList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return orderDetailList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ExchangeSubscrebeInfo subscrebeInfo = orderDetailList.get(position);
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.agent_order_list_item, null);

            viewHolder.back = (LinearLayout) convertView.findViewById(R.id.exchange_back);
            viewHolder.products = (TextView) convertView.findViewById(R.id.exchange_produces);
            viewHolder.betNumber = (TextView) convertView.findViewById(R.id.exchange_bet_number);
            viewHolder.luckNumber = (TextView) convertView.findViewById(R.id.exchange_luck_number);
            viewHolder.single = (TextView) convertView.findViewById(R.id.exchange_single);
            viewHolder.winning = (TextView) convertView.findViewById(R.id.exchange_winning);
            viewHolder.prize_level = (TextView) convertView.findViewById(R.id.exchange_prize_level);

            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The product code and bet number are shown after conversion by PublicUtil's helpers
        // rather than raw.
        viewHolder.products.setText(PublicUtil.getInstance().changeDrawToPrize(subscrebeInfo.getProductCode()));

        String betNumber = subscrebeInfo.getBetNumber();

        betNumber = PublicUtil.getInstance().changeAToNumber(betNumber);

        viewHolder.betNumber.setText(betNumber);
        viewHolder.luckNumber.setText(subscrebeInfo.getLuckNum());
        // The single-note amount is shown with its fraction cut off, e.g. 12.9 is shown as 12.
        viewHolder.single.setText(String.valueOf(Double.valueOf(subscrebeInfo.getSingleNoteAmount()).longValue()));
        // 0 —— 未投注
        // 1——已经投注未中奖
        // 2——已经中奖
        BigDecimal bigDecimal = new BigDecimal("" + subscrebeInfo.getWinningAmount());
        viewHolder.winning.setText(String.valueOf(Double.valueOf(bigDecimal.toPlainString()).longValue()));
        // The background is set in both branches because recycled rows would otherwise keep
        // another row's colour.
        if (subscrebeInfo.getLotteryResult() == 2)
        {
            // 中奖
            viewHolder.back.setBackgroundResource(R.color.yello);
            viewHolder.prize_level.setText(R.string.purchase_order_status_Lucky_you);

        }
        else
        {
            // Result 1 shows try-again, 255 shows not-signed-in, and any other non-winning value
            // shows to-be-announced.
            viewHolder.back.setBackgroundResource(R.color.exchange_back_color);
            if (subscrebeInfo.getLotteryResult() == 1)
            {
                viewHolder.prize_level.setText(context.getResources().getString(
                        R.string.purchase_order_status_try_again));
            }
            else if (subscrebeInfo.getLotteryResult() == 255)
            {
                viewHolder.prize_level.setText(context.getResources().getString(
                        R.string.purchase_order_status_not_sign_in));
            }
            else
            {
                viewHolder.prize_level.setText(context.getResources().getString(R.string.purchase_order_status_to_announced));
            }
        }

        return convertView;
    }

    /**
     * Empties the current list in place, including a list that was handed in by a caller.
     */
    public void clearList()
    {
        this.orderDetailList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and the old rows stay on screen, so clearList is the way to
     * empty the view.
     */
    public void updateListData(List<ExchangeSubscrebeInfo> list)
    {
        if (list != null && list.size() > 0)
        {
            this.orderDetailList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * The live backing list, not a copy.
     */
    public List<ExchangeSubscrebeInfo> getList()
    {
        return orderDetailList;

    }

    private class ViewHolder
    {

        LinearLayout back;

        TextView products;

        TextView betNumber;

        TextView luckNumber;

        TextView single;

        TextView winning;

        TextView prize_level;

    }
}
