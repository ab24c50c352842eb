/*
 * Backs a product picker grid in which each cell shows a product label and a normal or selected
 * background, with a trailing "select all" entry. Selection state is not held in the adapter: it
 * lives in the shared SessionCache product status map, keyed by product code, with 0 for
 * unselected and 1 for selected. updateProductList must run first to load products and append the
 * select-all entry. The select and deselect methods rewrite the map for every real product.
 * updateAllStatusByOther derives the select-all entry's own status from the others, and each of
 * these methods calls notifyDataSetChanged so the cells redraw from the map.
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
import com.ixsarex.lottery.session.SessionCache;
import com.ixsarex.lottery.util.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductGirdViewAdapter extends BaseAdapter {
    private Context                         context;
    private LayoutInflater                  inflater            = null;
    private List<LuckDrawProduct>           luckDrawProductList;
    //全选按钮的商品Id
    public static final int                 SELECT_ALL_PRODUCT_ID = -1;
    /**
     * Holds the product of the row most recently bound in getView; it is overwritten on every call
     * and carries no state between rows.
     */
    private LuckDrawProduct                 luckDrawProduct;
    
    /**
     * Values stored in the session status map; a product whose map value is neither of these gets
     * no background change in getView.
     */
    private static final int PRODUCT_STATUS_INIT   = 0;
    private static final int PRODUCT_STATUS_SELECT = 1;
    
    public ProductGirdViewAdapter(Context con) {
        this.context = con;
        luckDrawProductList = new ArrayList<LuckDrawProduct>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewCache cache = null;
        // Reads the status map on every bind, so changes other code makes to the map show up on
        // the next redraw without the adapter being told.
        luckDrawProduct = luckDrawProductList.get(position);
        //获取商品的选中状态
        HashMap<String, Integer>  map=  SessionCache.getInstance().getProductStatusMap();
        // A recycled cell reuses its ViewCache from the tag, so only new cells pay for inflating
        // and looking up the TextView.
        if (convertView == null) {
            cache = new ViewCache();
            convertView = inflater.inflate(R.layout.buy_product_gird_view_item, null);
            cache.prodTextView = (TextView) convertView.findViewById(R.id.coodraw_product);
            cache.prodTextView.setTag(position);
            convertView.setTag(cache);
        } else {
            cache = (ViewCache) convertView.getTag();
        }

        if (luckDrawProduct!=null) {
            cache.prodTextView.setText(PublicUtil.getInstance().changeDrawToPrize(luckDrawProduct.getProductCode()));
            //设置选中状态
            if (map.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_INIT) {
                cache.prodTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.khmer_lottery_product_normal));
            } else if (map.get(luckDrawProduct.getProductCode())==PRODUCT_STATUS_SELECT) {
                cache.prodTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.khmer_lottery_product_select));
            }
        }
       
        return convertView;
    }

    /**
     * 更新商品列表数据，并把全选按钮放到最后
     * 
     */
    public void updateProductList(List<LuckDrawProduct> list) {
        if (list != null && list.size() > 0) {
            // The caller's list object is kept and then has the select-all entry appended, so the
            // caller sees that extra entry in its own list. A null or empty list is ignored and
            // the previous data stays.
            this.luckDrawProductList = list;

            LuckDrawProduct product = new LuckDrawProduct();
            product.setProductCode(context.getResources().getString(R.string.select_product_all));
            product.setProductId((long) SELECT_ALL_PRODUCT_ID);
            // Matching relies on LuckDrawProduct.equals. If an equal entry is already present, it
            // is removed and added again so that select-all always ends up last.
            if (!luckDrawProductList.contains(product)) {
                luckDrawProductList.add(product);
            } else {
                luckDrawProductList.remove(product);
                luckDrawProductList.add(product);
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Holder stored in each cell's tag so that recycled cells skip findViewById.
     */
    public final class ViewCache {
        public TextView  prodTextView     = null;
    }

    
    
    /**
     * 全选商品
     */
    public void selectAllProduct(){
    	// Only entries whose id is not SELECT_ALL_PRODUCT_ID are changed. Setting the select-all
    	// entry itself is left to updateAllStatusByOther.
    	HashMap<String, Integer>  map=  SessionCache.getInstance().getProductStatusMap();
    	if (luckDrawProductList!=null) {
			for (int i = 0; i < luckDrawProductList.size(); i++) {
				//不是全选按钮就改变
				if (luckDrawProductList.get(i).getProductId()!=SELECT_ALL_PRODUCT_ID) {
					//如果选中状态不是选中就选中
					if (map!=null && map.get(luckDrawProductList.get(i).getProductCode())!=PRODUCT_STATUS_SELECT) {
						map.put(luckDrawProductList.get(i).getProductCode(), PRODUCT_STATUS_SELECT);
					}
				}
			}
			notifyDataSetChanged();
		}
    }
    
    /**
     * 取消全选商品
     */
    public void desSelectAllProduct(){
    	HashMap<String, Integer>  map=  SessionCache.getInstance().getProductStatusMap();
    	if (luckDrawProductList!=null) {
			for (int i = 0; i < luckDrawProductList.size(); i++) {
				//不是全选按钮就改变
				if (luckDrawProductList.get(i).getProductId()!=SELECT_ALL_PRODUCT_ID) {
					//如果选中状态不是未选中就取消选中
					if (map!=null && map.get(luckDrawProductList.get(i).getProductCode())!=PRODUCT_STATUS_INIT) {
						map.put(luckDrawProductList.get(i).getProductCode(), PRODUCT_STATUS_INIT);
					}
				}
			}
			notifyDataSetChanged();
		}
    }
    
    /**
     * 	全选规则    当其他项发生改变时更新全选按钮：其他项全部选中时选中全选按钮，有一项未选中就取消
     */
    public void updateAllStatusByOther(){
    	HashMap<String, Integer>  map=  SessionCache.getInstance().getProductStatusMap();
    	// The select-all status starts as selected and is downgraded by any unselected product.
    	// With statuses 1, 0 and 1, for example, it ends as 0. If the list holds only the
    	// select-all entry, it stays selected.
    	map.put(context.getResources().getString(R.string.select_product_all), PRODUCT_STATUS_SELECT);
    	for (int i = 0; i < luckDrawProductList.size(); i++) {
			//不是全选按钮
			if (luckDrawProductList.get(i).getProductId()!=SELECT_ALL_PRODUCT_ID) {
				//有一项未选中就取消全选按钮
				if (map.get(luckDrawProductList.get(i).getProductCode())!=PRODUCT_STATUS_SELECT) {
					map.put(context.getResources().getString(R.string.select_product_all), PRODUCT_STATUS_INIT);
				}
			}
		}
    	notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the appended select-all entry, so callers that index into
     * it see the same positions as the grid.
     */
    public List<LuckDrawProduct> getLuckDrawProductList() {
        return luckDrawProductList;
    }

}
