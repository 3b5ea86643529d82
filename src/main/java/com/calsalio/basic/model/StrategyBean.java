package com.calsalio.basic.model;

import java.io.Serializable;

/**
 * The app strategy answered by addImei and getStrategy.
 */
public class StrategyBean implements Serializable {
    private String hetTest;

    public String getHetTest() {
        return hetTest;
    }
}
