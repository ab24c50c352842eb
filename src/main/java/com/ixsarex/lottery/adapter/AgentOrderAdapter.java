/*
 * List adapter that shows agent orders in one of four column layouts picked by a display-mode
 * code. getView fills every field of a recycled or new row, then updateDisplayMode hides all
 * columns and shows only those of the current mode. The list and mode are replaced together by
 * updateAgentOrderList; addAgentOrderList appends items not already present, and both refresh the
 * view.
 */
package com.ixsarex.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.AgentOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class AgentOrderAdapter extends BaseAdapter
{

    String TAG = "AgentOrderAdapter";

    private Context mContext;

    /**
     * Backing list; updateAgentOrderList swaps in the caller's list itself, so changes the caller
     * makes to that list later show up on the next refresh.
     */
    private List<AgentOrderInfo> agentOrderInfoList = new ArrayList<AgentOrderInfo>();

    public AgentOrderAdapter(Context context)
    {
        this.mContext = context;
    }

    /**
     * Column layout code, 1000 until updateAgentOrderList is given a non-null list; codes 1000 to
     * 1003 each show a set of columns and any other code hides them all.
     */
    private int curDisPlayMode = 1000;

    @Override
    public int getCount()
    {
        return agentOrderInfoList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return agentOrderInfoList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AgentOrderInfo agentOrderInfo = agentOrderInfoList.get(position);
        ViewHolder viewHolder;
        // New rows inflate the layout and cache their views in a ViewHolder stored as the tag;
        // recycled rows read that holder back instead of calling findViewById again.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.agent_order_list, null);

            viewHolder.time = (TextView) convertView.findViewById(R.id.order_time);
            viewHolder.order = (TextView) convertView.findViewById(R.id.order_count);
            viewHolder.phone = (TextView) convertView.findViewById(R.id.order_agent_phone);
            viewHolder.seqNum = (TextView) convertView.findViewById(R.id.order_order_id);
            viewHolder.totalAmount = (TextView) convertView.findViewById(R.id.order_amount);
            viewHolder.specialChances = (TextView) convertView.findViewById(R.id.order_special);
            viewHolder.totalReward = (TextView) convertView.findViewById(R.id.order_total_reward);
            viewHolder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
            viewHolder.claimTime = (TextView) convertView.findViewById(R.id.order_claim_time);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        if (agentOrderInfo != null)
        {
            viewHolder.time.setText(agentOrderInfo.getOrderTime());
            viewHolder.phone.setText(agentOrderInfo.getPhoneNo());
            viewHolder.totalAmount.setText(String.valueOf(agentOrderInfo.getTotalAmount()));
            viewHolder.totalReward.setText(String.valueOf(agentOrderInfo.getTotalReward()));

            String sequenceNo = agentOrderInfo.getSequenceNo();
            // Only the part before the first underscore is shown, e.g. "A12_3" becomes "A12". A
            // value of just "_" splits to an empty array, so the length check leaves it as "_".
            if (sequenceNo != null && !sequenceNo.equals("") && sequenceNo.contains("_"))
            {
                String[] sequence = sequenceNo.split("_");
                if (sequence != null && sequence.length > 0)
                {
                    sequenceNo = sequence[0];
                }
            }
            viewHolder.seqNum.setText(sequenceNo);

            String specialChances = agentOrderInfo.getSpecialChances();
            // An empty special-chances value is shown as "1".
            viewHolder.specialChances.setText(((specialChances.equals("")) ? "1" : specialChances));

            String statusString;
            // Status 0 shows to-be-announced, 1 shows try-again, and every other value shows the
            // winning text.
            if (agentOrderInfo.getStatues() == 0)
            {
                statusString = mContext.getResources().getString(R.string.purchase_order_status_to_announced);
            }
            else if (agentOrderInfo.getStatues() == 1)
            {
                statusString = mContext.getResources().getString(R.string.purchase_order_status_try_again);
            }
            else
            {
                statusString = mContext.getResources().getString(R.string.purchase_order_status_Lucky_you);
            }
            viewHolder.orderStatus.setText(statusString);
            viewHolder.claimTime.setText(agentOrderInfo.getClaimTime());
            viewHolder.order.setText(String.valueOf(agentOrderInfo.getOrderCount()));

        }
        // Runs for every row, even when the item is null, so the column visibility always matches
        // the current mode.
        updateDisplayMode(curDisPlayMode, viewHolder);

        return convertView;
    }

    public class ViewHolder
    {
        TextView time; // 订单时间

        TextView phone; // 代理帐户

        TextView totalAmount; // 购买总额

        TextView totalReward; // 总奖额

        TextView orderStatus; // 订单状态——对奖结果；购买列表；

        TextView claimTime; // 领奖时间

        TextView seqNum;

        TextView specialChances;

        TextView order;
    }

    /**
     * A null list leaves both the list and the mode unchanged, but the view is still refreshed.
     */
    public void updateAgentOrderList(List<AgentOrderInfo> agentList, int disPlayMode)
    {
        if (agentList != null)
        {
            this.curDisPlayMode = disPlayMode;
            this.agentOrderInfoList = agentList;
        }
        notifyDataSetChanged();

    }

    /**
     * Items are appended only when contains, which uses equals, finds no match, so a page fetched
     * twice adds no repeated rows.
     */
    public void addAgentOrderList(List<AgentOrderInfo> agentList)
    {
        if (agentList != null && agentList.size() > 0)
        {
            for (int i = 0; i < agentList.size(); i++)
            {
                if (!agentOrderInfoList.contains(agentList.get(i)))
                {
                    agentOrderInfoList.add(agentList.get(i));
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list when it has items; when it is empty a new list is returned,
     * and adding to that list does not reach the adapter.
     */
    public List<AgentOrderInfo> getAgentOrderInfoList()
    {
        return (agentOrderInfoList != null && agentOrderInfoList.size() > 0) ? agentOrderInfoList
                : new ArrayList<AgentOrderInfo>();
    }

    /**
     * Adds without a duplicate check and without notifyDataSetChanged, so the row appears only
     * after the next refresh.
     */
    public void addAgentedOrderInfo(AgentOrderInfo agentOrderInfo)
    {
        agentOrderInfoList.add(agentOrderInfo);
    }

    private void updateDisplayMode(int disPlayMode, ViewHolder v)
    {
        if (v != null)
        {
            // Every column is hidden first because a recycled row may still carry the visibility
            // of another mode; the switch below then shows only the current mode's columns.
            v.time.setVisibility(View.GONE);
            v.order.setVisibility(View.GONE);
            v.phone.setVisibility(View.GONE);
            v.seqNum.setVisibility(View.GONE);
            v.specialChances.setVisibility(View.GONE);
            v.totalAmount.setVisibility(View.GONE);
            v.totalReward.setVisibility(View.GONE);
            v.orderStatus.setVisibility(View.GONE);
            v.claimTime.setVisibility(View.GONE);

            // 建立数据显示联系
            switch (disPlayMode)
            {
                case 1000:// 彩民端购买列表模式
                    v.time.setVisibility(View.VISIBLE);
                    v.phone.setVisibility(View.VISIBLE);
                    v.totalAmount.setVisibility(View.VISIBLE);
                    v.totalReward.setVisibility(View.VISIBLE);
                    v.orderStatus.setVisibility(View.VISIBLE);
                    break;
                case 1001: // 彩民端领奖列表模式
                    v.time.setVisibility(View.VISIBLE);
                    v.phone.setVisibility(View.VISIBLE);
                    v.totalAmount.setVisibility(View.VISIBLE);
                    v.totalReward.setVisibility(View.VISIBLE);
                    v.claimTime.setVisibility(View.VISIBLE);
                    break;

                case 1002: // 代理端订单列表模式
                    v.time.setVisibility(View.VISIBLE);
                    v.phone.setVisibility(View.VISIBLE);
                    v.seqNum.setVisibility(View.VISIBLE);
                    v.specialChances.setVisibility(View.VISIBLE);
                    v.totalReward.setVisibility(View.VISIBLE);
                    break;

                case 1003: // 代理端数据统计模式
                    v.time.setVisibility(View.VISIBLE);
                    v.order.setVisibility(View.VISIBLE);
                    v.totalAmount.setVisibility(View.VISIBLE);
                    v.totalReward.setVisibility(View.VISIBLE);
                    break;
                // An unknown mode leaves every column hidden.
                default:
                    break;
            }
        }
    }
}
