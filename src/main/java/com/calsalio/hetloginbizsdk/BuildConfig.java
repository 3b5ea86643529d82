package com.calsalio.hetloginbizsdk;

public final class BuildConfig {

    /**
     * Configure name, package name and version of current project.
     **/
    public static final  String LIB_GROUP   = "com.github.szhittech:hetloginbizsdk:1.2.4-SNAPSHOT";  // group:artifact(lib name):version
    public static final  String LIB_NAME    = "hetloginbizsdk";                         // artifact(lib name)
    public static final  String LIB_VERSION = "1.2.4-SNAPSHOT";                         // current project version
    public static final  String LIBRARY_PACKAGE_NAME = "com.calsalio.hetloginbizsdk";

    public static final String BUILDTIME = "2021-01-15 15:18:57";


    //------------normal-----------
    @Deprecated
    public static final String APPLICATION_ID = "com.calsalio.hetloginbizsdk";
    public static final boolean DEBUG      = false;
    public static final String BUILD_TYPE    = "release";                                    // debug OR release
    public static final String FLAVOR       = "";
    public static final int    VERSION_CODE  = 2;
    public static final String VERSION_NAME = "2.0";
}
