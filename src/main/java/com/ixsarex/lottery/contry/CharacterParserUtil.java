package com.ixsarex.lottery.contry;

/**
 * 文件名：CharacterParserUtil.java
 *
 * 文件描述：取名称排序用的拼写。国家名是英文，拉丁文字原样返回；没有拼音表，
 * 其他文字也原样返回。
 *
 */
public class CharacterParserUtil {

	public CharacterParserUtil() {
	}

	/**
	 * 取排序用的拼写
	 * @param text 名称
	 * @return 拼写，text为null时返回空串
	 */
	public String getSelling(String text) {
		if (text == null) {
			return "";
		}
		return text;
	}
}
