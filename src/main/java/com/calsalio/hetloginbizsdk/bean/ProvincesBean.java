package com.calsalio.hetloginbizsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the area file: p is its name, cl its cities.
 */
public class ProvincesBean implements Serializable {
    private String p;
    private List<CitiesEntity> cl;

    public String getP() {
        return p;
    }

    public List<CitiesEntity> getCl() {
        return cl;
    }
}
