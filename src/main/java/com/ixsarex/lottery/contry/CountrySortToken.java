/*
 * Plain holder of a short spelling, a full spelling and a Chinese name, each starting as an empty
 * string.
 */
package com.ixsarex.lottery.contry;

public class CountrySortToken {
	
	//简拼音
	public String simpleSpell = "";
	//完整拼音
	public String wholeSpell = "";
	//汉语
	public String chName = "";
}
