/*
 * Integer result codes for three steps, each with its own range: prepare charge 1–3 (fail,
 * timeout, success), write-off 11–12 and product save 21–22. Because no code is shared between
 * steps, one int gives both step and outcome. Two strings give the type and cmd values for the
 * product subscription record.
 */
package com.ixsarex.boss.subscribe.model.Const;

public class ProdSubscribeConst {

    // 失败返回码
    public static final int PREPARE_CHARGE_FAIL = 1;
    // 超时返回码
    public static final int PREPARE_CHARGE_TIMEOUT = 2;
    // 成功返回码
    public static final int PREPARE_CHARGE_SUCC = 3;

    // 失败返回码
    public static final int WOFF_FAIL = 11;
    // 成功返回码
    public static final int WOFF_SUCC = 12;

    // 失败返回码
    public static final int SAVE_PRODUCT_FAIL = 21;
    // 成功返回码
    public static final int SAVE_PRODUCT_SUCC = 22;
    
    // 产品订购流水表type
    public static String PROD_SUBSCRIBE_TYPE = "prod:subscribe";
    // 产品订购流水表cmd
    public static String PROD_SUBSCRIBE_CMD = "luck_draw";

}
