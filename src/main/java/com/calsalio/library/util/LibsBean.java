/*
 * Carries five strings describing one library and can give them back as a short text or write them
 * to the log. Apart from toString and print, each member is a plain getter or setter.
 */
package com.calsalio.library.util;

import android.util.Log;

import java.io.Serializable;

/**
 * One entry per com.calsalio library, filled by LibsUtil from that library's BuildConfig fields.
 */
public class LibsBean implements Serializable{
    private String appId;               //包名
    private String buildtime;           //编译日期
    private String lib_group;           //依赖库
    private String lib_name;            //名称
    private String lib_version;         //版本

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getBuildtime() {
        return buildtime;
    }

    public void setBuildtime(String buildtime) {
        this.buildtime = buildtime;
    }

    public String getLib_group() {
        return lib_group;
    }

    public void setLib_group(String lib_group) {
        this.lib_group = lib_group;
    }

    public String getLib_name() {
        return lib_name;
    }

    public void setLib_name(String lib_name) {
        this.lib_name = lib_name;
    }

    public String getLib_version() {
        return lib_version;
    }

    public void setLib_version(String lib_version) {
        this.lib_version = lib_version;
    }

    @Override
    public String toString() {

        // Only appId, buildtime and lib_group appear here; name and version are left out of this
        // text.
        return "appId:'" + appId + '\'' + "\r\n编译日期:'" + buildtime + '\'' + "\n\n库描述:'" + lib_group;
    }

    /**
     * Writes group, package and build time under the tag clife, then a separator line.
     * LibsUtil.getLibrarys calls it once for each library it finds.
     */
    public void print(){
        Log.d("clife","依赖库:"+lib_group);
        Log.d("clife","包名:"+appId);
        Log.d("clife","编译日期:"+buildtime);
        Log.d("clife","------------");
    }
}
