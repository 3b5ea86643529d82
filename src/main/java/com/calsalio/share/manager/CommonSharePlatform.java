/*
 * Targets passed to share listeners and isSupport to name each share.
 */
package com.calsalio.share.manager;

/**
 * The share targets.
 */
public enum CommonSharePlatform {
    WeixinFriend,
    WeixinFriendCircle,
    QQ_Friend,
    QQ_Zone,
    QQ_Weibo,
    SinaWeibo
}
