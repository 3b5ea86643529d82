package com.calsalio.hetloginuisdk.utils;

/**
 * desc:用户注册登录扩展的参数
 */
public class UserConstants {
    /**
     * 注册、登录用户的javaBean
     */
    public static final String USER_BEAN = "USER_BEAN";

    /**
     * 用户协议的名称
     */
    public static final String USER_AGREEMENT_NAME = "USER_AGREEMENT_NAME";
    /**
     * 用户协议的地址
     */
    public static final String USER_AGREEMENT_URL = "USER_AGREEMENT_URL";
    /**
     * 用户协议的公司信息
     */
    public static final String USER_AGREEMENT_COMPANY = "USER_AGREEMENT_COMPANY";
    /**
     * 用户协议的标题
     */
    public static final String USER_AGREEMENT_TITLE = "USER_AGREEMENT_TITLE";

}
