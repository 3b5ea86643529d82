package com.calsalio.thirdlogin.callback;

import com.calsalio.thirdlogin.model.exception.ApiException;
import com.calsalio.thirdlogin.model.exception.ResultException;

import rx.Subscriber;

/**
 * A subscriber to a platform API call (WeChat, Weibo) whose errors arrive as one ApiException:
 * the platform's own error (ResultException) keeps its code and message, others get -1.
 */
public abstract class AbsAPICallback<T> extends Subscriber<T> {

    protected abstract void onError(ApiException e);

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            onError(new ApiException(((ResultException) e).getCode(), e.getMessage()));
        } else if (e instanceof com.calsalio.basic.data.http.retrofit2.exception.ApiException) {
            com.calsalio.basic.data.http.retrofit2.exception.ApiException ex = (com.calsalio.basic.data.http.retrofit2.exception.ApiException) e;
            onError(new ApiException(ex.getCode(), ex.getDisplayMessage()));
        } else {
            onError(new ApiException(-1, e.getMessage()));
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
    }
}
