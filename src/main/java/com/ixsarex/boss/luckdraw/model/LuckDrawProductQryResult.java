/*
 * Extends OperResult with a product list that starts as an empty ArrayList; toString prints only
 * the OperResult part.
 */
package com.ixsarex.boss.luckdraw.model;

import com.ixsarex.boss.framework.model.OperResult;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawProductQryResult extends OperResult{
	
	/*幸运号码产品列表*/
	private List<LuckDrawProduct> LuckDrawProductList = new ArrayList<LuckDrawProduct>();

	public String toString() {
		return super.toString();
	}
	public List<LuckDrawProduct> getLuckDrawProductList() {
		return LuckDrawProductList;
	}
	/**
	 * Replaces the list reference, possibly with null; the getter hands out the live list.
	 */
	public void setLuckDrawProductList(List<LuckDrawProduct> LuckDrawProductList) {
		this.LuckDrawProductList = LuckDrawProductList;
	}

}
