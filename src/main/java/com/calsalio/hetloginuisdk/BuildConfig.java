package com.calsalio.hetloginuisdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILDTIME = "2021-07-29 20:28:21";
  public static final String LIB_NAME = "hetloginuisdk";
  public static final String VERSION_NAME = "2.0";
  public static final int VERSION_CODE = 2;
  public static final String LIB_VERSION = "1.3.2-SNAPSHOT";
  public static final String LIB_GROUP = "com.github.examplevendor:hetloginuisdk:1.3.2-SNAPSHOT";
  public static final String LIBRARY_PACKAGE_NAME = "com.calsalio.hetloginuisdk";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String APPLICATION_ID = "com.calsalio.hetloginuisdk";
  public static final String FLAVOR = "";
}
