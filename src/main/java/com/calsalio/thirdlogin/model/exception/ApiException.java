package com.calsalio.thirdlogin.model.exception;

/**
 * A failed platform API call as AbsAPICallback reports it: code and the message to show.
 */
public class ApiException extends com.calsalio.basic.data.http.retrofit2.exception.ApiException {
    public ApiException(int code, String message) {
        super(code, message);
        setDisplayMessage(message);
    }
}
