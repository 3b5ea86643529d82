/*
 * Holds a WeChat authorization result as six plain String fields, each with a getter and setter.
 * Nothing is parsed or checked, so expires_in stays text. Two instances are equal only when all
 * six fields match, and hashCode folds the same six fields so equal objects hash alike. The class
 * is Serializable with no custom serialization logic.
 */
package com.calsalio.thirdlogin.model;

import java.io.Serializable;

/**
 * 微信授权类
 *
 */

public class WXAuthModel implements Serializable {
    /**
     * 接口调用凭证
     */
    private String access_token;
    /**
     * access_token接口调用凭证超时时间，单位（秒）
     */
    private String expires_in;
    /**
     * 用户刷新access_token
     */
    private String refresh_token;
    /**
     * 授权用户唯一标识
     */
    private String openid;

    /**
     * 用户授权作用域
     */
    private String scope;

    /**
     * Has no field comment of its own, but it is stored, printed, compared and hashed like the
     * other five fields.
     */
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }


    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        // Prints each field under its raw field name in declaration order; a null field prints as
        // the word null.
        return "WXAuthModel{" +
                "access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain WXAuthModel, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        WXAuthModel authModel = (WXAuthModel) o;

        // Null-safe comparison used for every field: two nulls count as a match, while null
        // against a non-null value fails.
        if (access_token != null ? !access_token.equals(authModel.access_token) : authModel.access_token != null)
            return false;
        if (expires_in != null ? !expires_in.equals(authModel.expires_in) : authModel.expires_in != null)
            return false;
        if (refresh_token != null ? !refresh_token.equals(authModel.refresh_token) : authModel.refresh_token != null)
            return false;
        if (openid != null ? !openid.equals(authModel.openid) : authModel.openid != null)
            return false;
        if (scope != null ? !scope.equals(authModel.scope) : authModel.scope != null)
            return false;
        return unionid != null ? unionid.equals(authModel.unionid) : authModel.unionid == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step,
        // with a null field adding 0. An instance whose fields are all null therefore hashes to 0.
        int result = access_token != null ? access_token.hashCode() : 0;
        result = 31 * result + (expires_in != null ? expires_in.hashCode() : 0);
        result = 31 * result + (refresh_token != null ? refresh_token.hashCode() : 0);
        result = 31 * result + (openid != null ? openid.hashCode() : 0);
        result = 31 * result + (scope != null ? scope.hashCode() : 0);
        result = 31 * result + (unionid != null ? unionid.hashCode() : 0);
        return result;
    }
}
