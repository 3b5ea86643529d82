package com.calsalio.hetloginbizsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An area of a city in the area file: {"id":410502,"a":"文峰区"} (the key "area" is read too).
 */
public class AreasEntity implements Serializable {
    @SerializedName(value = "a", alternate = {"area"})
    private String a;

    public String getA() {
        return a;
    }
}
