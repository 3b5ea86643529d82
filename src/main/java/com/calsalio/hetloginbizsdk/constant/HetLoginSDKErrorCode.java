/*
 * Integer codes for login outcomes. Most are nine-digit values in the 100010xxx and 100021xxx
 * ranges, while the two login result codes are the small values 201 and 202.
 */
package com.calsalio.hetloginbizsdk.constant;

public final class HetLoginSDKErrorCode {
    public final static int NO_ACCESS_TOKEN = 100010100;
    public final static int LOGIN_SUCCESS_RESULT_CODE = 201; //增加登录结果接口
    public final static int LOGIN_FAILURE_RESULT_CODE = 202; //增加登录结果接口
    public final static int REGISTERED = 100021000; //已注册
    public final static int UN_REGISTER = 100021001; //表示未注册
    public final static int GO_BIND_PHONE_NUM = 100010112; //前往绑定手机号
    /**
     * Shares its description with the next constant but has a different value, so each has to be
     * checked separately.
     */
    public final static int LOGIN_EXCEPTION_SAFETY = 100021104; //异地登录/登录安全性异常
    public final static int LONG_DISTANCE_LOGIN = 100021103; //异地登录/登录安全性异常
    public final static int USER_REGISTERED = 100021400;  //第三方jd用户，已注册（默认鉴定jd注册用户的绑定和注册都是同一方法操作）

    public final static int CHECK_VERY_CODE_RESNED = 100021304;    //验证码状态异常（验证码为空或重复请求）不能重新验证
    public final static int SEND_VERY_CODE_FAIL = 100021300;//发送验证码失败
    public final static int VERY_CODE_WRONG = 100021301;//验证码错误

    public final static int CURRENT_PWD_WRONG = 100021500;//当前密码错误（旧密码错误）

    public final static int THIRD_LOGIN_FAIL = 100021408;//第三方登录失败异常
}
