/*
 * Lists announcement periods, each formatted as a date, with one highlighted selection.
 * updatePeriodsList copies the incoming periods into the adapter's own list and drops duplicates
 * by equals. addToSelectList makes one period the only selection, and getView paints that row
 * yellow and all others white. For product code 88888 the period is treated as a date prefix plus
 * extra characters. A marker view is shown for such periods only when the adapter was built with
 * page type 0.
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
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;
import com.ixsarex.lottery.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultPeriodsAdapter extends BaseAdapter
{

	private Context						context	= null;

	private LayoutInflater				layoutInflater;

	private static String				TAG		= "ResultPeriodsAdapter";

	private List<AnnouncePeriodsInfo>	periodsList;

	private List<AnnouncePeriodsInfo>	selectList;

	/**
	 * Fixed at construction; only a value of 0 lets the marker view appear.
	 */
	private int							pageType = 0;
	
	private class ViewHolder
	{
		private LinearLayout rootLinear;

		private TextView     periodsText,motoImage;
	}

	/**
	 * @param con
	 * @param type 页面类型，为 0 时显示 moto 标识
	 */
	public ResultPeriodsAdapter(Context con, int type)
	{
		pageType = type;
		this.context = con;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		periodsList = new ArrayList<AnnouncePeriodsInfo>();
		selectList = new ArrayList<AnnouncePeriodsInfo>();
	}

	@Override
	public int getCount()
	{
		return periodsList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return periodsList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		AnnouncePeriodsInfo periods = periodsList.get(position);
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.lottery_periods_data_item, null);
			viewHolder.periodsText = (TextView) convertView.findViewById(R.id.itemText);
			viewHolder.motoImage = (TextView)convertView.findViewById(R.id.item_moto);
			viewHolder.rootLinear = (LinearLayout)convertView.findViewById(R.id.periods_adapter_item_root);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (periods != null && !periods.equals(""))
		{
			String tmp = periods.getPeriods();
			// The marker is hidden first on every bind, so a recycled row never keeps it from an
			// earlier period.
			viewHolder.motoImage.setVisibility(View.GONE);
			if (periods.getProductCode().equals("88888")) {
				// For product 88888, a period longer than 8 characters has only its first 8 parsed
				// as yyyyMMdd and shown as ddMMyyyy. A period of 8 characters or fewer is shown
				// unchanged.
				if (tmp.length()>8) {
					if (pageType	==	0) {
						viewHolder.motoImage.setVisibility(View.VISIBLE);
					}
					viewHolder.periodsText.setText(DateUtil.parseyyyyMMddToddMMyyyy(tmp.substring(0, 8)));
				} else {
					viewHolder.periodsText.setText(tmp);
				}
			}else{
				// Periods of all other products go through DateUtil's day-month-year-hour-minute
				// formatter.
				viewHolder.periodsText.setText(DateUtil.parseStringToStrddMMyyyyhhmm(tmp));
			}
		}

		// Highlighting depends on equals against the single selected period, so a fresh object
		// equal to the selected one is also highlighted.
		if (selectList.contains(periods))
		{
			viewHolder.rootLinear.setBackgroundColor(context.getResources().getColor(R.color.yello_buynow));
		}
		else
		{
			viewHolder.rootLinear.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

	public AnnouncePeriodsInfo getPeriods(int position)
	{
		// Returns null for an empty list or a negative position. Other positions go straight to
		// List.get.
		AnnouncePeriodsInfo result = null;
		if (periodsList != null && periodsList.size() > 0)
		{
			if (position >= 0)
			{
				result = periodsList.get(position);
			}
		}
		return result;
	}

	/*
	 * 更新期号列表，去掉重复项
	 */
	public void updatePeriodsList(List<AnnouncePeriodsInfo> lists)
	{
		if (lists != null)
		{
			// The list is rebuilt in the adapter's own object and keeps the first occurrence of
			// each equal period in input order. A null argument keeps the old periods but still
			// refreshes.
			periodsList.clear();
			for (int i = 0; i < lists.size(); i++)
			{
				if (!periodsList.contains(lists.get(i)))
				{
					periodsList.add(lists.get(i));
				}
			}
		}
		notifyDataSetChanged();
	}

	/*
	 * 选中期号，更新颜色
	 */
	public void addToSelectList(AnnouncePeriodsInfo period)
	{
		if (period != null && !period.equals(""))
		{
			// Clearing before adding keeps at most one period selected, so each new call replaces
			// the earlier highlight.
			selectList.clear();
			selectList.add(period);
			notifyDataSetChanged();
		}
	}

}
