/*
 * Carries the province, city and address of a request's origin; with no setters, values arrive
 * only through deserialization.
 */
package com.calsalio.hetloginbizsdk.bean;

/**
 * Where the request comes from (app/env/location).
 */
public class LocationBean {
    private String province;
    private String city;
    private String address;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
