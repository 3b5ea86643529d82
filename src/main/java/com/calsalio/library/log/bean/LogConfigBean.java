/*
 * Serializable holder for logging settings: an interval (sessionSecond), a channel id and a debug
 * switch. It has getters, setters and a toString listing all three.
 */
package com.calsalio.library.log.bean;

import java.io.Serializable;

/**
 * desc: 日志配置信息
 * 渠道，debug开关
 */
public class LogConfigBean implements Serializable {

    private int sessionSecond;  // 时间间隔
    private int channelId; // 渠道id
    private boolean debug; // 是否开启日志

    /**
     * All fields start at 0 or false.
     */
    public LogConfigBean(){}

    /**
     * channelId stays 0 unless it is set through setChannelId.
     */
    public LogConfigBean(int sessionSecond, boolean debug) {
        this.sessionSecond = sessionSecond;
        this.debug = debug;
    }

    public int getSessionSecond() {
        return sessionSecond;
    }

    public void setSessionSecond(int sessionSecond) {
        this.sessionSecond = sessionSecond;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public String toString() {
        return "LogConfigBean{" +
                "sessionSecond=" + sessionSecond +
                ", channelId=" + channelId +
                ", debug=" + debug +
                '}';
    }
}
