package com.calsalio.recyclerviewsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calsalio.recyclerviewsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
  public static final String BUILDTIME = "2019-12-16 17:46:33";

  public static final String LIB_GROUP = "com.github.szhittech:hetrecyclersdk:1.1.2-SNAPSHOT";
  public static final String LIB_NAME = "hetrecyclersdk";
  public static final String LIB_VERSION = "1.1.2-SNAPSHOT";
}
