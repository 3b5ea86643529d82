package com.calsalio.hetloginbizsdk.constant;

/**
 * @name com.calsalio.hetloginbizsdk.constant
 * @class name：HetLoginSDKRequestParams
 * @class describe
 */
public final class HetLoginSDKRequestParams {

    /**
     * Same "account" string as HetLoginSDKConstant.ACCOUNT, sent here as a request parameter.
     */
    public final static String ACCOUNT = "account";

    /**
     * Client type values: 0, 1 and 2.
     */
    public final static String TYPE = "type";//类型(0 WEB | 1 PC | 2 APP)

    public final static String OLD_PWD = "oldPassword";//旧密码

    public final static String PASSWORD = "password";

    public final static String VERSION = "version";

    public final static String AVATAR = "avatar";

    public final static String CODE = "code";

    public final static String MOBILEPHONE = "mobilePhone";

    /**
     * The parameter name sent is "random". The constant's name alone does not show this.
     */
    public final static String RADOM = "random";

    /**
     * deviceType is always "1". keyVersion is a long, so send it as a number, not free text.
     */
    public static class Push{
//        deviceId	是	string	设备ID
//        channelId	是	string	百度推送云推送channelId
//        pushPattern	是	string	标识推送通道类型-0 百度推送1 苹果apns2 极光
//        deviceType	是	string	固定值是1（标识移动端）
//        keyVersion	是	long	推送秘钥版本

        public final static String DEVICEID = "deviceId";
        public final static String CHANNELID = "channelId";
        public final static String PUSHPATTERN = "pushPattern";
        public final static String DEVICETYPE = "deviceType";
        public final static String KEYVERSION = "keyVersion";
    }

    public static class UserInfo{
        public final static String USERNAME = "userName";

        public final static String SEX = "sex";

        public final static String BIRTHDAY = "birthday";

        public final static String WEIGHT = "weight";

        public final static String HEIGHT = "height";

        public final static String CITY = "city";
    }


}
