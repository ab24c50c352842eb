/*
 * Extends the operation-result type with lucky-draw data, namely the current period, the product
 * list and the subscription response, so one object carries both the outcome and its payload.
 */
package com.ixsarex.lottery.bean;

import com.ixsarex.boss.framework.model.OperResult;
import com.ixsarex.boss.luckdraw.model.LuckDrawProduct;
import com.ixsarex.boss.luckdraw.model.LuckDrawSubscribeResp;

import java.util.List;

/**
 * 幸运购信息
 */
public class LuckDrawInfo extends OperResult {
	private String period; //当前幸运购期次
	private List<LuckDrawProduct> luckDrawProducts; //商品信息
	private LuckDrawSubscribeResp luckDrawSubscribeResp; //购买信息
	
	
	/**
	 * Returns the stored list reference itself, so a caller that modifies it changes this object's
	 * contents.
	 */
	public List<LuckDrawProduct> getLuckDrawProducts() {
		return luckDrawProducts;
	}
	public void setLuckDrawProducts(List<LuckDrawProduct> luckDrawProducts) {
		this.luckDrawProducts = luckDrawProducts;
	}
	public LuckDrawSubscribeResp getLuckDrawSubscribeResp() {
		return luckDrawSubscribeResp;
	}
	public void setLuckDrawSubscribeResp(LuckDrawSubscribeResp luckDrawSubscribeResp) {
		this.luckDrawSubscribeResp = luckDrawSubscribeResp;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	
	@Override
	public String toString() {
		// result and msgInfo are inherited fields read directly, which needs them to stay
		// accessible from the parent class.
		return "LuckDrawInfo [period=" + period + ", luckDrawProducts="
				+ luckDrawProducts + ", luckDrawSubscribeResp="
				+ luckDrawSubscribeResp + ", result=" + result + ", msgInfo="
				+ msgInfo + "]";
	}
	
	
}
