/*
 * Stand-in for the old Sina Weibo SDK's com.sina.weibo.sdk.exception.WeiboException (that API is not
 * served by any registry): a failed Weibo request.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
