package com.calsalio.arcsdk.face;

/**
 * Holds only ANALYZING, whose 10 lies outside the feature status codes 0–3.
 */
public class RequestLivenessStatus {

    /**
     * Liveness detection in progress
     */
    public static final int ANALYZING = 10;
}
