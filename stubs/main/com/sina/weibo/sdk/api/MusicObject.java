/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.api.MusicObject (see BaseMediaObject).
 */
package com.sina.weibo.sdk.api;

public class MusicObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public String defaultText;
    public int duration;
}
