/*
 * Holds one decoded server reply. The type parameter sets how data is read, and isOk judges
 * success by code alone, without looking at msg or data.
 */
package com.calsalio.basic.model;

import java.io.Serializable;

/**
 * The server's envelope: {"code": 0 on success, "msg": text, "data": payload}.
 */
public class ApiResult<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A code that was never set stays at the int default of 0, so such an instance counts as ok.
     */
    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
