/*
 * Country entry with a sort letter: the constructor passes its three values straight to
 * CountryModel and leaves sortLetters null until it is set.
 */
package com.ixsarex.lottery.contry;

/**
 * 文件名：CountrySortModel.java
 *
 * 文件描述：带排序首字母的国家名和区号实体类
 *
 */
public class CountrySortModel extends CountryModel {

	/**
	 * 排序用的首字母(A-Z)，名称不以字母开头时为null
	 */
	public String sortLetters;

	public CountrySortModel(String cName, String cNumber, String cSortKey) {
		super(cName, cNumber, cSortKey);
	}
}
