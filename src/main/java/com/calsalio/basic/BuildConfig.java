package com.calsalio.basic;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIB_GROUP = "com.github.szhittech:hetbasicsdk:1.1.6.1-SNAPSHOT";
  public static final String LIB_VERSION = "1.1.6.1-SNAPSHOT";
  public static final String LIB_NAME = "hetbasicsdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.calsalio.basic";
  public static final String BUILD_TYPE = "release";
  public static final String BUILDTIME = "2022-03-07 19:28:20";
  // Fields from default config.
}
