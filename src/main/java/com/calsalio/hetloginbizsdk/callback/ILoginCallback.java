package com.calsalio.hetloginbizsdk.callback;

/**
 * Result of a HetUserManager request: the data or the failure, with a flag.
 */
public interface ILoginCallback<T> {

    void onSuccess(T data, int flag);

    void onFailure(int code, String msg, int flag);
}
