/*
 * Holds one country's name, dialing code, sort key and photo. The constructor also derives a
 * compact form of the code.
 */
package com.ixsarex.lottery.contry;

import android.graphics.drawable.Drawable;

/**
 * 文件名：CountryModel.java
 *
 * 文件描述：国家名和区号实体类
 *
 */
public class CountryModel {

	/**
	 * 国家名称
	 */
	public String countryName;
	

	/**
	 * 国家区号
	 */
	public String countryNumber;
	

	/**
	 * 去掉横线和空白后的国家区号
	 */
	public String simpleCountryNumber;
	
	/**
	 * 国家名称排序用简拼音
	 */
	public String countrySortKey;

	/**
	 * 联系人头像
	 */
	public Drawable contactPhoto;
	
	
	public CountryModel(String cName, String cNumber, String cSortKey) {
		
		this.countryName		= cName;
		this.countryNumber	= cNumber;
		this.countrySortKey	= cSortKey;
		if(cNumber != null){
			// Strips every hyphen and whitespace character, so "1-23 4" becomes "1234". A null
			// code leaves simpleCountryNumber null.
			this.simpleCountryNumber = cNumber.replaceAll("\\-|\\s", "");
		}
	}
}
