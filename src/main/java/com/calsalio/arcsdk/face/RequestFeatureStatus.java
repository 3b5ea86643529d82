/*
 * Integer codes for the state of a face feature request.
 */
package com.calsalio.arcsdk.face;

public class RequestFeatureStatus {

    public static final int SEARCHING = 0;
    public static final int SUCCEED =1;
    public static final int FAILED=2;
    public static final int TO_RETRY=3;
}
