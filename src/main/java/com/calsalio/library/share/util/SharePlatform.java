/*
 * The six platforms that OnShareListener names in its callbacks.
 */
package com.calsalio.library.share.util;

public enum SharePlatform {
    WeixinFriend,
    WeixinFriendCircle,
    QQ_Friend,
    QQ_Zone,
    QQ_Weibo,
    SinaWeibo
}
