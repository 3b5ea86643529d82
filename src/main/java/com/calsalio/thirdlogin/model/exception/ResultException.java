package com.calsalio.thirdlogin.model.exception;

/**
 * A platform's error answer (WeChat errcode, Weibo error_code), thrown by the converters.
 */
public class ResultException extends RuntimeException {
    private final int code;

    public ResultException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
