/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.WebpageObject (see BaseMediaObject).
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
