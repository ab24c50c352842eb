/*
 * Static helpers that convert between Date objects and fixed-pattern date strings, reformat
 * compact digit-only date strings into display forms, and render a millisecond span as a
 * clock-style string. Each method builds its own SimpleDateFormat, so no formatter state is shared
 * between calls. Methods differ in how they treat null and unparseable input: some return null,
 * "", the input unchanged, or the current time, as noted on each.
 */
package com.ixsarex.lottery.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	public static String parseDateToStringDD_MM_YY_HH_MM(Date parseDate) {
		 SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		 return sdf.format(parseDate);
	}
	
	/**
	 * Produces a month-first, slash-separated form, unlike the day-first method above.
	 */
	public static String parseDateToStringMM_dd_YY_HH_MM(Date parseDate) {
		 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		 return sdf.format(parseDate);
	}
	
	/**
	 * Output matches the pattern read back by parseStringToDateYYMMDDHHMMSSSSS, so the two
	 * round-trip to the millisecond.
	 */
	public static String parseDateToStringYYMMDDHHMMSSSSS(Date parseDate){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return sdf.format(parseDate);
	}
	
	public static String parseDateToStrdd_MMhhmm(Date parseDate) {
		String strDate = "";
		if (parseDate == null) {
			return strDate;
		}
		SimpleDateFormat  sdf = new SimpleDateFormat("dd-MM HH:mm");
		strDate = sdf.format(parseDate);
		return strDate;
	}
	
	/**
	 * A parse failure is caught and null is returned, so callers must check for null.
	 */
	public static Date parseStringToDateYYMMDDHHMMSSSSS(String parseStr){
		Date tempDate;
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		try {
			tempDate = sdf.parse(parseStr);
		} catch (ParseException e) {
			e.printStackTrace();
			tempDate = null;
		}
		return tempDate;
	}
	
	public static Date parseStringToDateYY_MM_DD_HH_MM_SS(String parseString) {
		if(parseString == null){
			return null;
		}
		
		// Starts as the current time, so if parsing fails the current time is returned rather than
		// null.
		Date date = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = sdf.parse(parseString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Only 12-digit (yyyyMMddHHmm) and 8-digit (MMddHHmm) inputs are reformatted; other lengths
	 * come back unchanged and a failed parse returns "".
	 */
	public static String parseStringToStrddMMyyyyhhmm(String stringDate) {
		
		if (stringDate == null) {
			return stringDate;
		}
		
		if (stringDate.length() == 12) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmm");
			try {
				stringDate = sdf.format(sdf1.parse(stringDate));
			} catch (ParseException e) {
				e.printStackTrace();
				stringDate = "";
			}
			
		} else if (stringDate.length() == 8){
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM HH:mm");
			SimpleDateFormat sdf1 = new SimpleDateFormat("MMddHHmm");
			try {
				stringDate = sdf.format(sdf1.parse(stringDate));
			} catch (ParseException e) {
				e.printStackTrace();
				stringDate = "";
			}
		}
		
		return stringDate;
	}
	/**
	 * yyyyMMdd to dd-MM-yyyy
	 * @param stringDate
	 * @return
	 */
	public static String parseyyyyMMddToddMMyyyy(String stringDate){
		// Null and "" are returned as given; strings that are not 8 characters long also pass
		// through unchanged.
		if(stringDate == null || stringDate.equals("") ){
			return stringDate;
		}
		
		if (stringDate.length() == 8) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
			try {
				stringDate = sdf.format(sdf1.parse(stringDate));
			} catch (ParseException e) {
				e.printStackTrace();
				stringDate = "";
			}
			
		} 
		return stringDate;
	}
	
	/**
	 * Despite the name, output is month-first with slashes, "MM/dd/yyyy HH:mm" or "MM/dd HH:mm".
	 */
	public static String parseStringToStrdd_MM_yyyy_hh_mm(String stringDate) {
		
		if (stringDate == null) {
			return stringDate;
		}
		
		if (stringDate.length() == 12) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmm");
			try {
				stringDate = sdf.format(sdf1.parse(stringDate));
			} catch (ParseException e) {
				e.printStackTrace();
				stringDate = "";
			}
			
		} else if (stringDate.length() == 8){
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
			SimpleDateFormat sdf1 = new SimpleDateFormat("MMddHHmm");
			try {
				stringDate = sdf.format(sdf1.parse(stringDate));
			} catch (ParseException e) {
				e.printStackTrace();
				stringDate = "";
			}
		}
		
		return stringDate;
	}
	/**
	 * Whole seconds only: 3,725,000 ms gives 3725 s, 62 min and 5 s, then 1 h 2 min, so
	 * "01:02:05"; 65,000 ms gives "01:05" with no hour part, and 500 ms gives "00:00".
	 */
	public static String  convertMillToSecond(long milliSecond){
		if(milliSecond==0){
			return "0";
		}
		long tempSecond=milliSecond/1000;
		long minute=tempSecond / 60;
		long second=tempSecond % 60;
		long hour=0;
		if(minute>=60) {
			hour=minute/60;
			minute=minute%60;
		}
		if(hour==0){
			return getTimeStr(minute)+":"+getTimeStr(second);
		}else{
			return getTimeStr(hour)+":"+getTimeStr(minute)+":"+getTimeStr(second);
		}
			
	}
	/**
	 * Pads to two digits: 7 becomes "07", 123 stays "123".
	 */
	private static  String getTimeStr(long time){
		String timerStr="";
		if(time>9)
			timerStr=String.valueOf(time);
		else
			timerStr="0"+time;
		return timerStr;
	}
}
