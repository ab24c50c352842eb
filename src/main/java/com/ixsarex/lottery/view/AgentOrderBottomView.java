/*
 * Footer strip for an agent order list: it inflates a summary layout and lets its owner fill in
 * totals for orders, stake and payout, plus a sales-commission line and an optional content line,
 * both built from string resources. A tap on the commission-rules text is passed to a
 * TotalAmountOnClick callback that the owner registers.
 */
package com.ixsarex.lottery.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.khmer.lottery.R;

public class AgentOrderBottomView extends LinearLayout {
	
	private Context mContext;
	private TextView totalOrder;
	private TextView totalAmount;
	//总派奖金额
	private TextView totalReward;
	private TextView tvContent;
	//销售提成显示
	private TextView salesCommission;
    //销售提成规则
	private TextView salesCommissionRules;
	
    /**
     * Set through setTotalAmountOnClick; the rules click handler calls it directly, so it has to
     * be set before that text can be tapped.
     */
    private TotalAmountOnClick totalAmountOnClick;
	public AgentOrderBottomView(Context context) {
		super(context);
		mContext=context;
		initView();
	}

	public AgentOrderBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}

	private void initView(){
		 // The layout is inflated without a parent, so full-width, wrap-height params are set by
		 // hand before it is added to this LinearLayout.
		 View view = LayoutInflater.from(getContext()).inflate(R.layout.total_amount_footer,null);
		 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		 view.setLayoutParams(layoutParams);
	     addView(view);
	     bindView(view);
	     setOnclick();
	}
	
	private void bindView(View view){
		 totalOrder = (TextView)view.findViewById(R.id.total_amount_footer_total_order);
		 totalAmount = (TextView)view.findViewById(R.id.total_amount_footer_total_amount);
		 totalReward = (TextView)view.findViewById(R.id.total_amount_footer_total_reward);
		 tvContent = (TextView)view.findViewById(R.id.total_amount_footer_cntent);
		 salesCommission = (TextView) view.findViewById(R.id.total_amount_footer_sales_commission);
		 salesCommissionRules = (TextView) view.findViewById(R.id.total_amount_footer_sales_commission_rules);
	}
	
	/**
	 * 设置点击view
	 */
	private void setOnclick(){
		salesCommissionRules.setOnClickListener(new OnClickListener() {
			/**
			 * 销售提成规则
			 */
			@Override
			public void onClick(View v) {
				totalAmountOnClick.showRules();
			}
		});
	}
	
	
   /**
    * 设置订单总数量
    * @param order
    */
	public void setTotalOrder(String order){
		totalOrder.setText(order);
	}
	
   /**
    * 设置总投注金额
    * @param amount
    */
	public void setTotalAmount(String amount){
		totalAmount.setText(amount);
	}
	
   /**
    * 设置总派奖金额
    * @param reword
    */
	public void setTotalReword(String reword){
		totalReward.setText(reword);
	}
	
   /**
    * 显示合买方案
    * @param html
    */
	public void setTvContent(String html){
		// TextUtils.isEmpty treats null and empty alike and hides the line; any other text
		// replaces the [amount] placeholder in the agent_order_tv_content string.
		if(TextUtils.isEmpty(html)==true){
			tvContent.setVisibility(GONE);
		}else{
			tvContent.setVisibility(VISIBLE);
			String format=mContext.getResources().getString(R.string.agent_order_tv_content);
			tvContent.setText(format.replace("[amount]", html));
		}
	}
	
   /**
    * 设置销售提成显示
    * @param amount
    */
	public void setSalesCommission(double amount){
		String format=mContext.getResources().getString(R.string.dividend_order_search_commission_str);
		// -1 marks a missing commission and is shown as "--"; any other value is printed by
		// String.valueOf, so 12.5 shows as 12.5 and 12 as 12.0.
		if(amount==-1){
			salesCommission.setText(format.replace("[commission]", "--"));
		}else{
			salesCommission.setText(format.replace("[commission]", String.valueOf(amount)));
		}
	}
	
	public void setTotalAmountOnClick(TotalAmountOnClick totalAmountOnClick) {
		this.totalAmountOnClick = totalAmountOnClick;
	}

	public interface TotalAmountOnClick{
		//显示销售提成规则
		public void showRules();
	}
}
