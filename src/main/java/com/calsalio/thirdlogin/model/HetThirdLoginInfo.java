/*
 * Carries one third-party user from the platform's answer to the sign-in screens. openid and
 * unionid identify the user on the platform, the other strings are profile fields, and data holds
 * the AuthModel returned by the account query. Because the class is Serializable, it can travel in
 * an Intent or Bundle, and Java serialization then needs every field's type to be serializable
 * too. toString lists every field except data.
 */
package com.calsalio.thirdlogin.model;

import com.calsalio.basic.data.api.token.model.AuthModel;

import java.io.Serializable;

/**
 * A third-party user (WeChat, Weibo, QQ): the profile the platform gives, the type ("1" WeChat,
 * "2" Weibo, "3" QQ) and the token of the account query.
 */
public class HetThirdLoginInfo implements Serializable {
    private String openid;
    private String unionid;
    private String type;
    private String nickname;
    private String headimgurl;
    private String sex;
    private String city;
    private String province;
    private String sync;
    private String birthday;
    private String weight;
    private String height;
    /**
     * Left out of toString, so logging this object does not print the account query's token.
     */
    private AuthModel data;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSync() {
        return sync;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public AuthModel getData() {
        return data;
    }

    public void setData(AuthModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "HetThirdLoginInfo{openid=" + openid + ", unionid=" + unionid + ", type=" + type
                + ", nickname=" + nickname + ", headimgurl=" + headimgurl + ", sex=" + sex
                + ", city=" + city + ", province=" + province + ", sync=" + sync
                + ", birthday=" + birthday + ", weight=" + weight + ", height=" + height + "}";
    }
}
