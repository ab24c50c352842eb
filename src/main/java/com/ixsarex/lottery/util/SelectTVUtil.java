/*
 * Reads the stored TV selection and returns V_MODE only when the stored value equals it; any other
 * value, including an empty or missing one, gives T_MODE.
 */
package com.ixsarex.lottery.util;

import android.text.TextUtils;

import com.ixsarex.lottery.constant.SharedPreferenceConstant;

public class SelectTVUtil {
    public static final String SELECT_T = "T_MODE";
    public static final String SELECT_V = "V_MODE";

    public static String getCurrentSelectType(){
        String selectType = SharedPreferenceUtil.getInstance().getSharePreferenceString(SharedPreferenceConstant.TV_SELECT);
        if (!TextUtils.isEmpty(selectType) && selectType.equals(SELECT_V)){
            return SELECT_V;
        }
        return SELECT_T;
    }
}
