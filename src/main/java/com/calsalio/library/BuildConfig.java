package com.calsalio.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.calsalio.library";
  public static final String LIBRARY_PACKAGE_NAME = "com.calsalio.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
  public static final String BUILDTIME = "2021-12-22 13:30:18";

  public static final String LIB_NAME = "hetlibrarysdk";

  public static final String LIB_VERSION = "0.0.4.1-SNAPSHOT";

  public static final String LIB_GROUP = "com.github.exampleorg:hetlibrarysdk:0.0.4.1-SNAPSHOT";
}
