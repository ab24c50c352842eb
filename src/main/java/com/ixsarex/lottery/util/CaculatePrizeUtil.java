/*
 * Expands a bet string into the ticket numbers it covers, then derives the ticket count and total
 * prize from that list. parseKhmerComplexLuckNumReq first checks whether A's pad the front (two
 * A's and three digits) or the back (two digits and three A's), and strips every A. It then
 * expands a range such as 36-38, a permutation such as 346X or a W wildcard such as 0W0, and puts
 * the A's back on each result. Unparseable input yields null, which the count and prize methods
 * turn into 0.
 */
package com.ixsarex.lottery.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * CaculatePrizeUtil : CaculatePrizeUtil for bet input
 * 
 */

public class CaculatePrizeUtil {

	private static final int X1 = 1;
	private static final int X100 = 100;
	private static final int X1000 = 1000;

	public CaculatePrizeUtil() {
		super();
	}

	/**
	 * Example: "36-38" with prize 2.0 expands to 36, 37 and 38, giving 6.0.
	 */
	public double caculatePrize(String luckNumReq, double prize) {

		String[] numArray = parseKhmerComplexLuckNumReq(luckNumReq);
		if (numArray != null) {
			return numArray.length * prize;
		}
		return 0;
	}

	public int caculateBetNumSize(String luckNumReq) {

		String[] numArray = parseKhmerComplexLuckNumReq(luckNumReq);
		if (numArray != null) {
			return numArray.length;
		}
		return 0;
	}

	public String[] parseKhmerComplexLuckNumReq(String luckNumReq) {
		String subCutStr = luckNumReq;
		// Reduces the text to plain digits and A's for getFlag. "AA100-AA200" is cut to "AA100",
		// and "AA0W0" becomes "AA000", both giving X100. A null luckNumReq throws
		// NullPointerException here, outside the try.
		if (luckNumReq.contains("-")) { // 36-38
			subCutStr = luckNumReq.split("-")[0];
		} else if (luckNumReq.toLowerCase().endsWith("x")) { // 346X
			subCutStr = luckNumReq.substring(0, luckNumReq.length() - 1);
		} else if (luckNumReq.toLowerCase().contains("w")) { // 0W0
			subCutStr = luckNumReq.toUpperCase().replace("W", "0");
		}
		// get flag from the position of the A's in the luck num; the A's are
		// added back to every expanded ticket
		int flagInt = getFlag(subCutStr);
		// With the A's gone, "AA346X" expands as "346X" into six numbers, each later prefixed with
		// "AA".
		luckNumReq = luckNumReq.toUpperCase().replace("A", "");
		String[] numArray;
		try {
			numArray = parseComplexLuckNumReq(luckNumReq);
		} catch (RuntimeException e) {
			// a non-digit, or a range without its end, will not parse
			numArray = null;
		}
		String[] tempStrArray = null;
		if (numArray != null) {
			tempStrArray = new String[numArray.length];
			// X100 means put A in the front
			if (flagInt == X100) {
				for (int i = 0; i < numArray.length; i++) {
					tempStrArray[i] = "AA" + numArray[i];
				}
			} else if (flagInt == X1000) {
				// X1000 means put A in the back
				for (int i = 0; i < numArray.length; i++) {
					tempStrArray[i] = numArray[i] + "AAA";
				}
			} else {
				// With the X1 flag, numbers are returned as expanded; stray A's that match neither
				// pattern, as in "A123", are simply dropped.
				tempStrArray = numArray;
			}
		}
		return tempStrArray;
	}

	private int getFlag(String subCutStr) {
		String tempUpcase = subCutStr.toUpperCase();
		int flagInt = X1;
		// Only exact matches count, so "AAA12" or "A1234" stay X1.
		if (tempUpcase.matches("[A]{2}[\\d]{3}")) {
			flagInt = X100;
		} else if (tempUpcase.matches("[\\d]{2}[A]{3}")) {
			flagInt = X1000;
		}
		return flagInt;
	}

	/**
	 * parseComplexLuckNumReq : parse complex luck num to String array
	 * 
	 * @param luckNumReq
	 * @return
	 */
	private static String[] parseComplexLuckNumReq(String luckNumReq) {
		String[] array = null;
		if (luckNumReq.contains("-")) { // 36-38
			String[] startEnd = luckNumReq.split("-");
			// Bounds of unequal width such as "9-10" are rejected. A start above the end yields an
			// empty array, so the count is 0.
			if (startEnd[0].length() != startEnd[1].length()) {
				return null;
			}
			StringBuilder mask = new StringBuilder();
			for (int i = 0; i < startEnd[0].length(); i++) {
				mask.append("0");
			}
			List<String> luckNumList = new ArrayList<String>();
			for (int i = Integer.parseInt(startEnd[0]); i <= Integer
					.parseInt(startEnd[1]); i++) {
				// Left-pads each value to the bound width: "08-11" gives 08, 09, 10, 11.
				luckNumList.add(mask.toString().substring(("" + i).length())
						+ i);
			}
			array = luckNumList.toArray(new String[] {});

		} else if (luckNumReq.toLowerCase().endsWith("x")) { // 346X
			// Every character except the trailing X must be a digit; otherwise parseInt throws,
			// and the caller maps that to null.
			int[] intArray = new int[luckNumReq.length() - 1];
			for (int i = 0; i < intArray.length; i++) {
				intArray[i] = Integer.parseInt(String.valueOf(luckNumReq
						.charAt(i)));
			}
			// The set drops the repeats that repeated digits produce while keeping generation
			// order: "112X" gives 112, 121, 211 rather than six entries.
			Set<String> resultSet = new LinkedHashSet<String>();
			permutation("", intArray, intArray.length, resultSet);
			List<String> luckNumList = new ArrayList<String>();
			for (String luckNum : resultSet) {
				luckNumList.add(luckNum);
			}
			array = luckNumList.toArray(new String[] {});
		} else if (luckNumReq.toLowerCase().contains("w")) { // 0W0
			// Each W takes the digits 0 to 9, so one W gives 10 numbers and two give 100.
			List<String> luckNumList = parseWildCardLuckNum(luckNumReq);
			array = luckNumList.toArray(new String[] {});
		} else {
			array = new String[] { luckNumReq };
		}
		return array;
	}

	private static List<String> parseWildCardLuckNum(String source) {
		String wildCardNum = source.toLowerCase();
		// Counts the w's as the length lost by removing them.
		int num = wildCardNum.length()
				- wildCardNum.replace("w", "").length();
		List<String> result = new ArrayList<String>();
		result.add(wildCardNum);
		for (int i = 0; i < num; i++) {
			List<String> temp = new ArrayList<String>();
			for (String pre : result) {
				char[] ch = pre.toCharArray();
				// Each pass fills the leftmost remaining w: "0w0" becomes "000" to "090".
				int index = pre.indexOf("w");
				for (int j = 0; j < 10; j++) {
					char[] ch1 = new char[wildCardNum.length()];
					for (int k = 0; k < ch.length; k++) {
						char a = ch[k];
						if (k == index) {
							a = ("" + j).charAt(0);
						}
						ch1[k] = a;
					}
					temp.add(new String(ch1));
				}
			}
			result = temp;
		}
		return result;
	}

	/**
	 * Adds every ordering of n digits from digits, each following prefix, to retSet.
	 */
	private static void permutation(String prefix, int[] digits, int n,
			Set retSet) {
		// Called with n equal to digits.length, so here exactly one digit remains to complete the
		// ordering.
		if (n == 1) {
			for (int i = 0; i < digits.length; i++) {
				retSet.add(prefix + digits[i]);
			}
		} else {
			for (int i = 0; i < digits.length; i++) {
				String newPrefix = prefix + digits[i];
				// Excludes position i rather than the value, so a repeated digit is still used
				// once per occurrence.
				int[] remaining = new int[digits.length - 1];
				int index = 0;
				for (int j = 0; j < digits.length; j++) {
					if (j != i)
						remaining[index++] = digits[j];
				}
				permutation(newPrefix, remaining, n - 1, retSet);
			}
		}
	}
}
