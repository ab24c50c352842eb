package com.ixsarex.lottery.bean;

/**
 * 红包标识: one red packet used for a purchase. Gson sends it by the field name bonusId.
 */
public class BonusIdList {
	// 红包id
	private String bonusId;

	public String getBonusId() {
		return bonusId;
	}
}
