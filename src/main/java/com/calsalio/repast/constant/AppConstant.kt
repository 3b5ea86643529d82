/*
 * Holds the app's shared constants: request paths for the meal-assistant and core services, keys
 * for stored values, credentials for the app, the face engine and the share platforms, and a
 * password rule. Most request paths are built by putting COMMON_PATH in front at compile time, so
 * they change together with it.
 */
package com.calsalio.repast.constant

import com.calsalio.library.share.ShareArgsBean

object AppConstant {
    /**
     * Every const path below that starts with this prefix gets it at compile time, so changing it
     * here moves all of those paths at once.
     */
    const val COMMON_PATH = "/v1/saas/senior/mealAsst"

    /**
     * Declared var, not const, so any code can reassign this key at runtime and all later readers
     * see the new value; the same holds for the next two keys.
     */
    var HAVE_A_VIEW = "have_a_view"

    var NO_LONGER_REMIND = "no_longer_remind"

    var VOICE_ERROR = "voice_error"

    var DB_VERSION = 2

    const val CUSTOM_HOST_KEY = "customHost"

    const val LOGIN_TOKEN_KEY = "loginToken"

    /**
     * 获取食堂的信息
     */
    const val GET_CANTEEN_LIST = "$COMMON_PATH/machine/listCanteenByOrgId"

    /**
     * 获取配置的菜品数据
     */
    const val GET_FOOD_LIST = "$COMMON_PATH/machine/listFoods"

    /**
     * 获取老人的信息
     */
    const val GET_OLD_MAN = "$COMMON_PATH/oldMan/getCanteenOldMan"

    val APP_ID = "YOUR_APP_ID"
    val APP_SECRET = "YOUR_APP_SECRET"

    /**
     * 人脸识别引擎激活信息
     */
    val FACE_APP_ID = "YOUR_FACE_APP_ID"
    val FACE_SDK_KEY = "YOUR_FACE_SDK_KEY"

    /**
     * 分享平台的 key (微信、QQ、新浪微博)
     */
    val SHARE_KEYS: ShareArgsBean = ShareArgsBean().weixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET")
        .QQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_SECRET")
        .sinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "YOUR_SINA_REDIRECT_URL")

    /**
     * 插菜点餐
     */
    const val INSERT_URL = "$COMMON_PATH/machine/addOrder"

    /**
     * 保存菜品温度
     */
    const val SAVE_TEMPERATURE_URL = "$COMMON_PATH/canteenFood/saveFoodTemplature"

    /**
     * 获取订单的信息
     */
    const val GET_ORDER_DETAIL = "$COMMON_PATH/canteenOrder/getGoodOrderInfo"

    /**
     * 获取口味 厨房类型
     */
    const val GET_GOODS_LABEL = "$COMMON_PATH/goods/pageGoodsLabel"

    /**
     * 获取用户信息
     */
    const val GET_USER_INFO = "/v1/saas/senior/core/user/getByLoginUser"
    /**
     * Login, logout and GET_USER_INFO use the core service path instead of COMMON_PATH, so
     * changing COMMON_PATH does not affect them.
     */
    const val LOGIN = "/v1/saas/senior/core/login"
    const val LOGOUT = "/v1/saas/senior/core/logout"
    /**
     * 密码规则正则，8-20字数包含字母数字
     */
    const val PASSWORD_RULES = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,20}\$"
}
