/*
 * Holds the two fields of a Weibo error body, both as strings, read through plain getters.
 */
package com.calsalio.thirdlogin.model.exception;

/**
 * Weibo's error body: {"error_code": .., "error": ..}.
 */
public class SinaErrorResponse {
    private String error_code;
    private String error;

    public String getError_code() {
        return error_code;
    }

    public String getError() {
        return error;
    }
}
