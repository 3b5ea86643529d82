/*
 * Collects fixed string and int constants for the login SDK. They cover preference and push keys,
 * default profile values, login and binding type codes, page-origin codes for the profile editor,
 * avatar file names, shared preference keys and push channel codes. Many are strings even where
 * they hold numbers, so they compare as text, not as integers.
 */
package com.calsalio.hetloginbizsdk.constant;

public final class HetLoginSDKConstant {


    public final static String SEX_MAN = "1";//1:男 2：女
    public final static String SEX_WOMAN = "2";

    public final static String PUSH_AVAILABLE = "push_available";
    public final static String PUSH_CHANNELID = "push_channel_id";
    public final static String PUSH_DEVICE_ID = "push_deviceId";
    public final static String PUSH_PATTERN = "push_pattern";
    public final static String IS_THIRD_LOGIN = "isThirdLogin";
    public final static String ACCOUNT = "account";//SDK + APP 用户登陆输入框的账号

    /**
     * Profile defaults are strings, not numbers, so any caller that needs arithmetic has to parse
     * them.
     */
    public final static String DEF_HEIGHT = "163";
    public final static String DEF_WEIGHT = "48000";
    public final static String DEF_BIRTHDAY = "1990-01-01";
    public final static String RADOM = "radom";

    /*****api 接口的 参数 ******/
    public final static String LOGIN_ACCOUNT = "loginAccount";
    public final static String LOGIN_TYPE = "loginType";
    public final static String IS_BIND_EMAIL = "is_bind_email";
    public final static String IS_BIND_MOBILE = "is_bind_mobile";
    public final static String IS_BIND_BEFORE = "is_bind_before";
    /**
     * 个人中心 -->  提示信息展示绑定第三方账号：微信、微博、QQ
     * */
    public final static String TYPE = "type";//type=1->微信   type=2->微博  type=3->QQ
    /**
     * These three values match the TYPE codes noted above and, like them, are strings.
     */
    public final static String LOGIN_WEIXIN = "1";
    public final static String LOGIN_WEIBO = "2";
    public final static String LOGIN_QQ = "3";
    /**
     * 标识用户所登录的账户类型：4-手机号登录,5-邮箱登录
     */
    public final static String LOGIN_MOBILE = "4";
    public final static String LOGIN_EMAIL = "5";
    public final static String LOGIN_SMS_CODE = "6";//短信验证码登录
    public final static int THIRD_BIND_PUONENUM = 9;//非验证登录的第三账户绑定手机
    /**
     * 用户所在的不同区域
     */
    public static final int USER_CHINESE_CITY = 0;
    public static final int USER_COUNTRY_STATE = 1;


    /**
     * File names for avatar images: a directory name plus a temporary and a cropped image.
     */
    public final static class Dir {
        public final static String AVATAR_DIR_NAME = "Avatar";
        public final static String AVATAR_TEMP_NAME = "temp.jpg";
        public final static String AVATAR_CROP_NAME = "crop.jpg";
    }

    /**
     * 个人中心 -->  个人信息编辑页，标识设置个人信息来自那个页面进行展示
     */
    public final static int FROM_REG_MOBILE = 1;
    public final static int FROM_REG_EMAIL = 2;
    public final static int FROM_FIND_MOBILE = 3;
    public final static int FROM_FIND_EMAIL = 4;
    public final static int FROM_CHANGE_MOBILE = 5;
    public final static int FROM_CHANGE_EMAIL = 6;
    public final static int FROM_BIND_MOBILE = 7;
    public final static int FROM_BIND_EMAIL = 8;

    /**
     * These are keys for stored preferences, not the stored values.
     */
    public static class SP_Key {
        public final static String SP_USE_THIRD_ACCOUNT = "useThirdAccount";
        public final static String SP_USE_PHONE = "userPhone";
        public final static String SP_USE_EMAIL = "userEmail";
        public final static String SP_USER_PHONE_AND_SMSCODE = "userAccountAndSmsCode";//当第三方登录，用户未绑定手机时，保留绑定手机及验证码
        public final static String SP_HIDE_TOPBAR = "isHideTopBar";//隐藏头部TopBar
        public final static String SP_BIND_PWD = "bind_pwd_md5";//保存的绑定密码

        //新账号第一次登录就停留在完善信息界面而非主页
        public final static String SP_USER_REGISTER_NOT_SET_USERMESSAGE = "userRegisterNotSetUserMessage";
    }

    /**
     * Push channel codes as the strings "0", "1" and "2", the same codes described for the
     * pushPattern request parameter.
     */
    public static class PUSH_TYPE{
        public final static String BAIDU = "0";
        public final static String APNS = "1";
        public final static String JIGUANG = "2";
    }
}
