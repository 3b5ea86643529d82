package com.calsalio.arcsdk;

public final class BuildConfig {
    public static final String BUILD_TYPE = "api";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.calsalio.arcsdk";
}
