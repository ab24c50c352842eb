/*
 * Shows rule entries that pair each product's code with its description. It inflates a fresh row
 * on every getView call rather than recycling. The list can be replaced or appended to, but none
 * of these methods calls notifyDataSetChanged, so callers must do that after changing data.
 */
package com.ixsarex.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.khmer.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class RuleAdapter extends BaseAdapter {
    /**
     * Starts empty. After setLuckDrawProductList it is the caller's own list, so later appends
     * change that list too.
     */
    private List<LuckDrawProduct>   luckDrawProductList   = new ArrayList<LuckDrawProduct>();
    private Context                 mContext;

    public RuleAdapter(Context context){
        this.mContext = context;
    }



    @Override
    public int getCount() {
        return luckDrawProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return luckDrawProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each bind inflates and looks up its views again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ruls_item,null);  
        TextView product = (TextView) view.findViewById(R.id.ruls_product);
        TextView productDetail = (TextView) view.findViewById(R.id.ruls_product_detail);
        LuckDrawProduct luckDrawProduct = luckDrawProductList.get(position);
        product.setText(luckDrawProduct.getProductCode());
        productDetail.setText(luckDrawProduct.getProductDesc());
        return view;
    }
    


    public List<LuckDrawProduct> getLuckDrawProductList() {
        return luckDrawProductList;
    }


    public void setLuckDrawProductList(List<LuckDrawProduct> luckDrawProductList) {
        this.luckDrawProductList = luckDrawProductList;
    }



	/**
	 * Appends to the current list in place. This overload takes a whole list, and the next one
	 * takes a single product.
	 */
	public void addLuckDrawProductLists(List<LuckDrawProduct> luckDrawProductList) {
		this.luckDrawProductList.addAll(luckDrawProductList) ;
	} 
	
	public void addLuckDrawProductLists(LuckDrawProduct luckDrawProduct) {
		this.luckDrawProductList.add(luckDrawProduct) ;
	} 

}
