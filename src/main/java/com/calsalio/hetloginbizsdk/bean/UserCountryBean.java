/*
 * Serializable list entry for a country, holding a name, a pinyin spelling, an image resource id,
 * a state list and a pinned flag. It also yields a one-letter group header derived from the pinyin
 * when first requested.
 */
package com.calsalio.hetloginbizsdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @name com.calsalio.hetloginbizsdk.bean
 * @class name：UserCountryBean
 * @class describe
 */
public class UserCountryBean implements Serializable{
    private int    resId;
    private String name;
    private String pinyin;
    private String header;
    private boolean top = false;
    private List<String> states;

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setStates(List<String> states) {
        this.states = states;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getStates() {
        return states;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * A header that was set or computed before is returned first. Otherwise the first letter of
     * the pinyin is taken in upper case, so "zhongguo" gives "Z" and "_abc" gives "#". A pinyin
     * like "1abc", or an empty one, gives null, and since null is not cached it is worked out
     * again on the next call.
     */
    public String getHeader() {
        if (this.header != null) {
            return this.header;
        }
        if (!TextUtils.isEmpty(pinyin) && !Character.isDigit(pinyin.charAt(0))) {
            this.header = pinyin.substring(0, 1).toUpperCase();
            char c = this.header.charAt(0);
            if (c < 'A' || c > 'Z') {
                this.header = "#";
            }
        }
        else {
            this.header = null;
        }
        return this.header;
    }
}
