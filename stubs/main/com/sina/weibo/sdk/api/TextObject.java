/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.TextObject (see BaseMediaObject).
 */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
