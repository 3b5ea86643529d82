/*
 * A plain record of one log entry. It holds what happened (tp, name, msg, tag, exception text) and
 * when (time). It also holds facts about the app and device: imei, app version, bundle id, device,
 * system, app id and platform. The fields are private and can only be set, so their values leave
 * the object only when the whole object is serialized.
 */
package com.calsalio.log;

/**
 * One crash or block record, written to its log file as a JSON line.
 */
public class HetLogBean {
    private String tp;
    private String name;
    private String msg;
    private String tag;
    private String exception;
    private String imei;
    /**
     * The only field that is not a String; time is kept as a long.
     */
    private long time;
    private String appversion;
    private String bundleId;
    private String device;
    private String system;
    private String appId;
    private String platform;

    /**
     * Every setter here just stores its argument, including null, and none of them checks the
     * value.
     */
    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
