/*
 * Lazily created singleton that builds the main server paths from the first root returned by
 * RequestUrlConst.getURLSNoSuffix. It gives the root with a trailing slash, that root plus
 * PalmHallServer_kl/ for the service, and the service path plus photo/ for pictures. Each getter
 * reads the root again, so the paths follow the stored IP list. KHMERLOTTERY_URL is used only when
 * that list is empty.
 */
package com.ixsarex.lottery.constant;

/**
 * 文件名：RequestUrlConstant.java
 *
 * 文件描述：请求URL
 *
 */
public class RequestUrlConstant {

    /**
     * 包类型：Google版本
     */
    public static final int PACKAGE_TYPE_GOOGLE = 0;

    /**
     * 包类型：Coo版本
     */
    public static final int PACKAGE_TYPE_COOGAME = 1;

    /**
     * 当前apk包的类型，0:google, 1:coogame
     */
    public static int PACKAGE_TYPE = PACKAGE_TYPE_GOOGLE;

    private static RequestUrlConstant instance;

    /**
     * 默认服务器根路径
     */
    private String KHMERLOTTERY_URL = "http://node10.example/";

    /**
     * 单例
     *
     * @return RequestUrlConstant
     */
    public static RequestUrlConstant getInstance() {
        if (instance == null) {
            instance = new RequestUrlConstant();
        }
        return instance;
    }

    /**
     * 获取服务器完整路径
     *
     * @return String
     */
    public String getPalmHallServerUrl() {
        return getCurrentArawdUrl() + "PalmHallServer_kl/";
    }


    /**
     * 获取当前服务器根路径
     *
     * @return String
     */
    public String getCurrentArawdUrl() {
        String[] urls = RequestUrlConst.getURLSNoSuffix();
        if (urls.length > 0) {
            return urls[0] + "/";
        } else {
            return KHMERLOTTERY_URL;
        }
    }

    /**
     * 获取服务器图片完整路径
     *
     * @return String
     */
    public String getMotoPictureUrl() {
        return getPalmHallServerUrl() + "photo/";
    }
}
