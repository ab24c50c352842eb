/*
 * Shows lucky-number results in a grid. Each cell has a prize label taken from its position and a
 * NumberTickerView holding the record's lucky number. setAnim sets a flag that is passed to every
 * ticker on the next bind, so it must be set before the data changes to take effect.
 * updateResultView replaces the records and triggers a redraw. sortList and getStringNum together
 * order records by the digits in their product names.
 */
package com.ixsarex.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsarex.crm.lottery.domain.LuckNumberRecord;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.util.PublicUtil;
import com.ixsarex.lottery.view.NumberTickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultGridViewAdapter extends BaseAdapter {

    private Context             context     = null;

    private LayoutInflater      layoutInflater;
    /**
     * Passed to NumberTickerView.setText for each cell as it is bound, and applies to all cells
     * until it is changed again.
     */
    private boolean             isAnim      = false;
    List<LuckNumberRecord>      luckNumberRecordList;

    private class ViewHolder {
        public TextView      productNameTv;
        public NumberTickerView productNumTv;
    }

    public ResultGridViewAdapter(Context con){
        this.context = con;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        luckNumberRecordList = new ArrayList<LuckNumberRecord>();
    }

    public void setAnim(boolean mAnim) {
        isAnim = mAnim;
    }

    @Override
    public int getCount() {
        return luckNumberRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return luckNumberRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        LuckNumberRecord result = luckNumberRecordList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.result_gridview_item, null);
            viewHolder.productNameTv = (TextView) convertView
                    .findViewById(R.id.announcement_product);
            viewHolder.productNumTv = (NumberTickerView) convertView
                    .findViewById(R.id.announcement_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (result != null) {
            // The label comes from the position, not the record: position 0 becomes "Prize1"
            // before changeDrawToPrize. The list order therefore decides which prize a number is
            // shown under.
            viewHolder.productNameTv.setText(PublicUtil.getInstance().changeDrawToPrize(
                    "Prize" + (position + 1)));
            viewHolder.productNumTv.setText(result.getLuckNumber(), isAnim);
        }
        return convertView;
    }

    /**
     * 数据更新
     * @param lists
     */
    public void updateResultView(List<LuckNumberRecord> lists) {
        // A null or empty list keeps the previous records, but the grid is still refreshed.
        if (lists != null && lists.size() > 0) {
            luckNumberRecordList = lists;
        }
        notifyDataSetChanged();
    }

   

    /**
     * Sorts in place and returns the same list, in ascending order of the number taken from each
     * product name. Names that yield no number sort as 0.
     */
    private List<LuckNumberRecord> sortList(List<LuckNumberRecord> luckRecords){
        Collections.sort(luckRecords, new Comparator<LuckNumberRecord>() {
            @Override
            public int compare(LuckNumberRecord o1, LuckNumberRecord o2) {
                int int1 = getStringNum(o1.getProductName());
                int int2 = getStringNum(o2.getProductName());
                if (int1>int2) {
                    return 1;
                }else{
                    if (int1==int2) {
                        return 0;
                    }else{
                        return -1;
                    }
                }
            }
        });
        return luckRecords;
    }
    
    /**
     * Strips ASCII letters and parses what is left; for example, "Prize3" becomes "3", which
     * parses to 3. A null or empty string gives 0, and so does leftover text that fails to parse,
     * with the exception caught.
     */
    private int getStringNum(String str){
        int result = 0;
        if (str!=null && !str.equals("")) {
            try {
                String tmp = str.replaceAll("[a-zA-Z]", "");
                result = Integer.valueOf(tmp);
            } catch (Exception e) {
                result = 0;
                e.printStackTrace();
            }
        }else{
            result = 0;
        }
       
        return result;
    }
    
    public List<LuckNumberRecord> getLuckNumberRecordList() {
        return luckNumberRecordList;
    }
}
