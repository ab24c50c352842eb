/*
 * Declares the LuckDrawProduct persistence calls: list all, update one, and look one up either by
 * product code string or by numeric product id.
 */
package com.ixsarex.boss.luckdraw.persistence;

import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;

import java.util.List;

public interface LuckDrawProductMapper{

	public List<LuckDrawProduct> queryAllLuckDrawProduct();

	public void updateLuckDrawProdInfo(LuckDrawProduct luckDrawProduct);

	public LuckDrawProduct queryByProductCode(String productCode);

	public LuckDrawProduct queryLuckDrawProductBy(long productId);

}
