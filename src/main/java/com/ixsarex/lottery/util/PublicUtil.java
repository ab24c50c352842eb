/*
 * Shared helpers for the lottery screens: exact decimal arithmetic done through BigDecimal, digit
 * and letter extraction from product codes and lucky numbers, assembly of an SMS bet code, phone
 * and label rewriting, a custom toast, click debouncing and parsing of announced period strings.
 * Most methods are stateless and reached through the lazily created singleton. The instance keeps
 * the current toast and the time of the last fast click, and a static field keeps the double-click
 * time shared by all callers. Several helpers feed one another, such as getSMSCode calling
 * getStringNumFromString.
 */
package com.ixsarex.lottery.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixsarex.khmer.lottery.R;
import com.ixsarex.lottery.bean.AnnouncePeriodsInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublicUtil {
    private static PublicUtil instance = null;

    /**
     * Creates the instance on first call and returns that same object afterwards, so the toast and
     * lastClickTime state lives on it.
     */
    public static PublicUtil getInstance() {
        if (instance == null) {
            instance = new PublicUtil();
        }
        return instance;
    }

    /**
     * Static, so a single timestamp is shared by every caller of isFirstDoubleClickEvent across
     * the app.
     */
    private static long firstClickTime = 0;


    public static boolean isFirstDoubleClickEvent() {
        long secondClickTime = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted click returns true and leaves the timestamp
        // unchanged, so the window runs from the last accepted click rather than from the most
        // recent one.
        if (secondClickTime - firstClickTime < 1000) {
            return true;
        }
        firstClickTime = secondClickTime;
        return false;
    }

    private Toast toastCustom;

    /**
     * Cancels any toast still showing before the new one appears, then inflates the custom layout
     * with the application context and sets the text and duration.
     */
    public void showCustomToast(Context context, String content, int toastLength) {
        if (toastCustom == null) {
            toastCustom = new Toast(context.getApplicationContext());
        } else {
            toastCustom.cancel();
        }
        toastCustom = new Toast(context.getApplicationContext());
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.coogame_toast_dailog, null);
        TextView toast_tv = (TextView) view.findViewById(R.id.coogame_toast_content);
        toast_tv.setText(content);
        toastCustom.setView(view);
        toastCustom.setDuration(toastLength);
        toastCustom.show();
    }


    public String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    public String getCurrentTime() {

        return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    /**
     * double类型数据相加
     *
     * @param v1
     * @param v2
     * @return
     */
    public double sum(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form, so 0.1 + 0.2 gives 0.3
        // rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Unparseable input, including null, is caught and gives "", unlike subtract(String), which
     * lets the NumberFormatException escape.
     */
    public String sum(String v1, String v2) {
        String result = "";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            result = b1.add(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public String subtract(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).toString();
    }

    public double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public String multiply(String v1, String v2) {
        // Bad input gives "0" here rather than "".
        String result = "0";
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            result = b1.multiply(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    public double divide(double v1, double v2, int scale) {
        // Concatenation uses Double.toString, so 1.0E-5 becomes "1.0E-5", which BigDecimal still
        // parses.
        return divide(v1 + "", v2 + "", scale);

    }

    public double divide(String v1, String v2, int scale) {
        double result = 0;
        // Null or empty operands give 0. A zero divisor is not checked and throws
        // ArithmeticException; for example, divide("10", "3", 2) gives 3.33 with HALF_UP.
        if (v1 == null || v1.equals("") ||
                v2 == null || v2.equals("")) {
            return result;
        }
        v1 = v1.trim();
        v2 = v2.trim();
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        result = b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
        return result;
    }

    /***
     * 计算总金额
     *
     * @param luckNum1
     * @param luckNum2
     * @param productDiscount
     * @return
     */
    public double caculateTotalPaymemtDiscount(String luckNum1, String luckNum2, String betMoney, double productDiscount) {
        String luckNum = "";
        // A second number joins the first with a dash, so "12" and "34" become "12-34"; without
        // one, the first is used alone.
        if (luckNum2 != null && !luckNum2.equals("")) {
            luckNum = luckNum1 + "-" + luckNum2;
        } else {
            luckNum = luckNum1;
        }

        CaculatePrizeUtil caculate = new CaculatePrizeUtil();

        // Double.valueOf throws on a null or non-numeric betMoney.
        double totalPayment = caculate.caculatePrize(luckNum, Double.valueOf(betMoney));

        return PublicUtil.getInstance().multiply(totalPayment, productDiscount);

    }

    public double caculateTotalPaymemt(String luckNum1, String luckNum2, String betMoney) {
        String luckNum = "";
        if (luckNum2 != null && !luckNum2.equals("")) {
            luckNum = luckNum1 + "-" + luckNum2;
        } else {
            luckNum = luckNum1;
        }

        CaculatePrizeUtil caculate = new CaculatePrizeUtil();

        return caculate.caculatePrize(luckNum, Double.valueOf(betMoney));


    }


    /**
     * 推送事件到Umeng
     *
     * @param cont
     * @param keyString
     */
    public void sendUmengMsg(final Context cont, final String keyString) {
        // Each event is sent from a new thread, so the caller does not wait on the analytics call.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                MobclickAgent.onEvent(cont, keyString);

            }
        });
        thread.start();
    }

    /**
     * 在右侧补空格直到长度达到strLength
     *
     * @param str
     * @param strLength
     * @return
     */
    public String addSpaceForNum(String str, int strLength) {
        int strLen = str.length();
        // Only pads; a string already at or past strLength comes back unchanged, so "ab" with 4
        // gives "ab  " and "abcde" with 4 stays "abcde".
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append(str).append(" ");
            str = sb.toString();
            strLen = str.length();
        }
        return str;
    }

    /**
     * Builds "digits#type#number#amount". For example, "V10", "AA24" and "1000.0" give
     * "10#3#24#1000". amount must be non-null.
     */
    public String getSMSCode(String productCode, String luckNum, String amount) {
        String smsCode = "";
        StringBuffer buffer = new StringBuffer();

        if (productCode == null || productCode.equals("") || luckNum == null || luckNum.equals("")) {
            return smsCode;
        }
        productCode = productCode.toLowerCase();
        //got V10
        buffer.append(PublicUtil.getInstance().getStringNumFromString(productCode)); //num 10
        buffer.append("#");
        //got 5
        if (luckNum.contains("AAA")) {
            buffer.append("2");
        } else if (luckNum.contains("AA")) {
            buffer.append("3");

        } else {
            buffer.append("5");
        }
        //got 2468
        buffer.append("#");
        buffer.append(luckNum.contains("A") ? luckNum.replace("A", "") : luckNum);
        //got 1000
        buffer.append("#");
        buffer.append(amount.contains(".") ? amount.substring(0, amount.indexOf(".")) : amount);

        smsCode = buffer.toString();


        return smsCode;
    }

    public String getSimplePhoneNum(String phoneNum) {
        String simplePhoneNum = "";
        if (phoneNum == null || phoneNum.equals("")) {
            return simplePhoneNum;
        }
        // Keeps the text from the first "00855" on, drops every "00855" and prefixes a 0, so
        // "00855123456" gives "0123456"; other numbers pass through unchanged.
        if (phoneNum.contains("00855")) {
            simplePhoneNum = phoneNum.substring(phoneNum.indexOf("00855"), phoneNum.length());
            simplePhoneNum = "0" + simplePhoneNum.replace("00855", "");
        } else {
            simplePhoneNum = phoneNum;
        }

        return simplePhoneNum;
    }

    public int getAndroidSDKVersion() {
        int version = 0;
        try {
            // A non-numeric SDK string is caught and reported as version 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
        }
        return version;
    }

    /**
     * 获取字符串中的数字
     *
     * @param str
     * @return
     */

    public String getStringNumFromString(String str) {
        String digits = "";
        if (str == null || "".equals(str)) {
            return str;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                digits = digits + str.charAt(i);
            }
        }
        // When the string has no digits, the input itself is returned rather than "", so "abc"
        // gives "abc" and "v10" gives "10".
        return (!digits.equals("")) ? digits : str;
    }


    public String getNumABFromString(String str) {

        String numAB = "";
        if (str == null || "".equals(str)) {
            return numAB;
        }
        for (int i = 0; i < str.length(); i++) {
            // Only lowercase a and b are kept, so "V1a2B" gives "1a2".
            if ((str.charAt(i) >= '0' && str.charAt(i) <= '9') || (str.charAt(i) == 'a' || str.charAt(i) == 'b')) {
                numAB = numAB + str.charAt(i);
            }
        }
        return numAB;
    }

    public int getNumerFromString(String str) {
        String digits = "";
        if (str == null || "".equals(str)) {
            digits = "";
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                    digits += str.charAt(i);
                }
            }
        }
        // No digits gives 0. More digits than an int can hold throw NumberFormatException, which
        // is not caught.
        return digits.equals("") ? 0 : Integer.valueOf(digits).intValue();
    }

    public int getVersionCode(Context context) {
        int version = 0;// 版本号
        try {
            // Returns 0 if the package cannot be found.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public String changeDrawToPrize(String productName) {
        String reStr = "";

        if (productName == null || productName.equals("")) {
            return reStr;
        }
        // Once "draw" appears in any case, the whole name is lowercased before replacement, so
        // "Evening Draw" gives "evening Prize"; names without it keep their case.
        if (productName.toLowerCase().contains("draw")) {

            reStr = productName.toLowerCase().replace("draw", "Prize");

        } else {
            reStr = productName;
        }

        return reStr;
    }

    public String changeAToNumber(String luckNumber) {

        String reStr = "";

        if (luckNumber == null || luckNumber.equals("")) {
            return reStr;
        }

        // As in getSMSCode, AAA is checked first; "AA5" gives "(00-99)5".
        if (luckNumber.contains("AAA")) {
            reStr = luckNumber.replace("AAA", "(000-999)");
        } else if (luckNumber.contains("AA")) {
            reStr = luckNumber.replace("AA", "(00-99)");
        } else {
            reStr = luckNumber;
        }

        return reStr;
    }

    public String replace(String allText, String oldString, String neString) {
        String reString = "";
        if (allText == null || allText.equals("")) {
            return reString;
        }
        // Returns "" rather than allText when oldString is absent or neString is null.
        if (!allText.contains(oldString)) {
            return reString;
        }
        if (neString == null) {
            return reString;
        }
        reString = allText.replace(oldString, neString);
        return reString;

    }

    //最近两次点击时间
    private long lastClickTime;

    /**
     * Per-instance counterpart of isFirstDoubleClickEvent, synchronized so concurrent callers see
     * a consistent lastClickTime.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public byte[] concatAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        // copyOf both copies first and zero-fills up to the total length, and the loop then
        // overwrites that tail; [1,2] with [3] gives [1,2,3].
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;

    }

    public int getStringNum(String targetStr) {
        int number = 0;
        if (targetStr != null && !targetStr.equals("")) {
            try {

                // Letters are stripped and the rest parsed, so "V10" gives 10 and a letters-only
                // "VN" gives 4. Leftovers that are not an integer, such as "1.5", are caught and
                // give 0.
                String result = targetStr.replaceAll("[a-zA-Z]", "");
                if (!result.equals("")) {
                    number = Integer.valueOf(result);
                } else {
                    number = 4;
                }
            } catch (Exception e) {
                number = 0;
                e.printStackTrace();
            }
        }
        return number;
    }

    public String getString(String targetStr) {
        String number = "";

        if (targetStr != null && !targetStr.equals("")) {
            try {
                // Strips the digits, so "V10" gives "V" and "123" gives "".
                String result = targetStr.replaceAll("[0-9]", "");

                if (result != "") {
                    number = result;
                }
            } catch (Exception e) {
                number = "";
                e.printStackTrace();
            }
        }
        return number;


    }

    /**
     * Keeps the part before the decimal point, so 1000.5 gives "1000" and 1.0E7 gives "10000000".
     * NaN and infinities give "".
     */
    public String changeDoubleToString(double target) {
        String number = "";
        try {
            // Plain digits with one decimal, never scientific notation.
            String targetStr = new BigDecimal(target).setScale(1, RoundingMode.DOWN).toPlainString();
            // The setScale(1) form always has a point for finite input, and DOWN truncates toward
            // zero, so 1000.99 gives "1000.9" and then "1000", and -2.5 gives "-2".
            if (targetStr.contains(".")) {
                number = targetStr.substring(0, targetStr.indexOf("."));

            }
        } catch (Exception e) {
            number = "";
            e.printStackTrace();
        }
        return number;

    }

    /**
     * 格式化获取本期号码
     *
     * @param list
     * @return
     */
    public List<AnnouncePeriodsInfo> getPeriodsListFromStr(List<String> list) {

        List<AnnouncePeriodsInfo> periodInfoList = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return periodInfoList;
        }
        // Empty strings are skipped. Each other entry adds one item, even when its fields stay
        // unset.
        for (String str : list
                ) {
            AnnouncePeriodsInfo info = new AnnouncePeriodsInfo();
            if (!TextUtils.isEmpty(str)){
                if (str.contains("*")){
                    // "V10*123" sets product code V10 and periods 123. "V10*" splits to a single
                    // element, so its item is added with no fields set.
                    String[] periodArry = str.split("\\*");
                    if (periodArry != null && periodArry.length>1){
                        info.setProductCode(periodArry[0]);
                        info.setPeriods(periodArry[1]);
                    }
                }else{
                    info.setPeriods(str);
                }

                periodInfoList.add(info);
            }
        }
        return periodInfoList;


    }

}
