/*
 * Column header row for the agent order table: it inflates a header layout with nine labelled
 * columns and keeps a reference to each. showPageByType picks which columns appear for a display
 * type. It first hides every column, then shows the set for that type. For DISPLAY_TOTAL it also
 * swaps the stake and payout captions.
 */
package com.ixsarex.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.activity.AgentOrderActivity;

/**
 * @ClassName AgentOrderHeadView
 * @Description 代理商帐户中心--标题头 
 */
public class AgentOrderHeadView extends LinearLayout {

	private View view; 
	/**
	 * Used to read the caption strings that showPageByType restores and swaps.
	 */
	private Context context;
	private TextView time;                  //时间
	private TextView order;                 //订单号
	private TextView amount;                //投注金额
	private TextView reward;                //总派奖
	private TextView status;                //状态
	private TextView claimTime;             //领奖日期
	private TextView phoneNum;              //手机号码
	private TextView seqNumber;             //期号
	private TextView chance;                //抽奖机会
	
	public AgentOrderHeadView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public AgentOrderHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	private void initView(){
	     // Inflated without a parent, so the full-width, wrap-height params are applied here
	     // before the view is added.
	     view = LayoutInflater.from(getContext()).inflate(R.layout.view_agent_order_header,null);
	     LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	     view.setLayoutParams(layoutParams);
	     addView(view);
	     //绑定页面元素
	     time=(TextView) view.findViewById(R.id.lottery_fragment_order_table_time);
	     order=(TextView) view.findViewById(R.id.lottery_fragment_order_table_order);
	     phoneNum=(TextView) view.findViewById(R.id.lottery_fragment_order_table_phone);
	     seqNumber=(TextView) view.findViewById(R.id.lottery_fragment_order_table_sequence);
	     chance=(TextView) view.findViewById(R.id.lottery_fragment_order_table_chance);
	     amount=(TextView) view.findViewById(R.id.lottery_fragment_order_table_amount);
	     reward=(TextView) view.findViewById(R.id.lottery_fragment_order_table_reward);
	     status=(TextView) view.findViewById(R.id.lottery_fragment_order_table_status);
	     claimTime=(TextView) view.findViewById(R.id.lottery_fragment_order_table_claim_time);
	}
	
	/**
	 * 根据type显示不同类型页面
	 * @param type  页面类型 1000~1003
	 */
	public void showPageByType(int type){
		//隐藏所有项目
		time.setVisibility(View.GONE);
		order.setVisibility(View.GONE);
		phoneNum.setVisibility(View.GONE);
		seqNumber.setVisibility(View.GONE);
		chance.setVisibility(View.GONE);
		amount.setVisibility(View.GONE);
		reward.setVisibility(View.GONE);
		status.setVisibility(View.GONE);
		// Hiding all columns and restoring both default captions first means a switch between
		// types never keeps columns or the captions set by DISPLAY_TOTAL. A type that matches no
		// case leaves every column hidden.
		claimTime.setVisibility(View.GONE);
	    //默认投注金额
		amount.setText(context.getResources().getString(R.string.agent_order_tv_order_amount));
		//默认总派奖
		reward.setText(context.getResources().getString(R.string.agent_order_tv_total_reward));
		//根据type显示不同的内容
		switch(type){
		
		// Shown here: time, phone, stake, payout and status; order number, sequence, chance and
		// claim time stay hidden.
		case AgentOrderActivity.DISPLAY_ALL:
			time.setVisibility(View.VISIBLE);
		    phoneNum.setVisibility(View.VISIBLE);
		    amount.setVisibility(View.VISIBLE);
		    reward.setVisibility(View.VISIBLE);
		    status.setVisibility(View.VISIBLE);
			break;
			
		// Same as 1000, except the claim time is shown in place of the status.
		case AgentOrderActivity.DISPLAY_WIN:
			time.setVisibility(View.VISIBLE);
		    phoneNum.setVisibility(View.VISIBLE);
		    amount.setVisibility(View.VISIBLE);
		    reward.setVisibility(View.VISIBLE);
		    claimTime.setVisibility(View.VISIBLE);
			break;
		// Sequence and chance columns are shown instead of stake and status, so stake is hidden
		// for this type while payout stays.
		case AgentOrderActivity.DISPLAY_SPECIAL:	
			time.setVisibility(View.VISIBLE);
		    phoneNum.setVisibility(View.VISIBLE);
		    seqNumber.setVisibility(View.VISIBLE);
		    chance.setVisibility(View.VISIBLE);
		    reward.setVisibility(View.VISIBLE);
			break;
		// The only case that shows the order-number column and leaves out phone. It also swaps
		// both captions for the _usa string variants, which the reset at the top undoes on the
		// next call.
		case AgentOrderActivity.DISPLAY_TOTAL:	
			time.setVisibility(View.VISIBLE);
		    order.setVisibility(View.VISIBLE);
		    amount.setVisibility(View.VISIBLE);
		    reward.setVisibility(View.VISIBLE);
		    //更改默认投注金额
		    amount.setText(context.getResources().getString(R.string.agent_order_tv_order_amount_usa));
		    //更改默认总派奖
		    reward.setText(context.getResources().getString(R.string.agent_order_tv_total_reward_usa));
			break;
		}
	}
}
