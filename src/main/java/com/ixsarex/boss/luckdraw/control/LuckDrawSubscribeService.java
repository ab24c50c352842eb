/*
 * Contract for the lucky draw product catalogue and its cache: lookups by id or for all products,
 * a full cache reload returning an OperResult, and two update paths for changed products, one
 * taking a list and returning an int, one taking a single product.
 */
package com.ixsarex.boss.luckdraw.control;

import com.ixsarex.boss.framework.model.OperResult;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.boss.luckdraw.model.LuckDrawProductQryResult;

import java.util.List;

public interface LuckDrawSubscribeService {	
	
	public LuckDrawProductQryResult queryLuckDrawProductBy(long product_id);
	/**
	 * 更新幸运抽奖产品缓存
	 */
	public OperResult reloadLuckDrawProductList();
	public LuckDrawProductQryResult queryAllLuckDrawProduct();
	/**
	 * 修改产品时根据产品ID更新产品缓存
	 * @param luckDrawProductList
	 * @return
	 */
	public int updateLuckDrawDatailById(List<LuckDrawProduct> luckDrawProductList);
	/**
	 * 修改产品时更新本地产品缓存
	 * @param product
	 */
	public void updateLuckDrawProdInfo(LuckDrawProduct product);
	
}
