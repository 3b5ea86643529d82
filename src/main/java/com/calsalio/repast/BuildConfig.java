package com.calsalio.repast;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.calsalio.repast";
  public static final String BUILD_TYPE = "api";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
  // Field from build type: debug
  public static final String appBuildType = "debug";
}
