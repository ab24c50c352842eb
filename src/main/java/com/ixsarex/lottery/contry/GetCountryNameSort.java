/*
 * Stateless country search and sort letter: search returns a new list filtered either by exact
 * calling code or by case-insensitive substring of the name or sort key, and
 * getSortLetterBySortKey gives an upper-case A to Z initial or null.
 */
package com.ixsarex.lottery.contry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 文件名：GetCountryNameSort.java
 *
 * 文件描述：国家名和区号的搜索，以及排序首字母
 *
 */
public class GetCountryNameSort {

	public GetCountryNameSort() {
	}

	/**
	 * 搜索国家。输入像区号("+855"或"855")时按区号精确匹配，否则按名称或排序拼写
	 * 包含输入(不区分大小写)匹配。输入为空时返回全部。
	 * @param text 输入内容
	 * @param list 全部国家
	 * @return 匹配的国家，是ArrayList
	 */
	public List<CountrySortModel> search(String text, List<CountrySortModel> list) {
		ArrayList<CountrySortModel> result = new ArrayList<CountrySortModel>();
		if (list == null) {
			return result;
		}
		String key = text == null ? "" : text.trim();
		if (key.length() == 0) {
			result.addAll(list);
			return result;
		}
		// Dashes and whitespace are dropped first, so "+85 5" becomes "+855" and counts as a code;
		// the name search below still uses the trimmed key with its spaces.
		String code = key.replaceAll("\\-|\\s", "");
		if (code.matches("\\+?\\d+")) {
			code = stripPlus(code);
			for (CountrySortModel country : list) {
				// Both sides lose one leading "+", so "855" and "+855" both match an entry "+855",
				// while "85" matches nothing because codes must match whole.
				if (country.simpleCountryNumber != null
						&& stripPlus(country.simpleCountryNumber).equals(code)) {
					result.add(country);
				}
			}
			return result;
		}
		// Locale.ENGLISH keeps the lower-casing the same whatever the device language.
		String lowerKey = key.toLowerCase(Locale.ENGLISH);
		for (CountrySortModel country : list) {
			if (contains(country.countryName, lowerKey) || contains(country.countrySortKey, lowerKey)) {
				result.add(country);
			}
		}
		return result;
	}

	/**
	 * 取排序首字母
	 * @param sortKey 排序拼写
	 * @return 首字符是字母时返回大写的A-Z，否则返回null
	 */
	public String getSortLetterBySortKey(String sortKey) {
		if (sortKey == null || sortKey.trim().length() == 0) {
			return null;
		}
		// Only the first character after trimming counts: " zambia" gives "Z", "1st" gives null.
		char letter = Character.toUpperCase(sortKey.trim().charAt(0));
		if (letter >= 'A' && letter <= 'Z') {
			return String.valueOf(letter);
		}
		return null;
	}

	private static String stripPlus(String number) {
		return number.startsWith("+") ? number.substring(1) : number;
	}

	private static boolean contains(String value, String lowerKey) {
		return value != null && value.toLowerCase(Locale.ENGLISH).contains(lowerKey);
	}
}
