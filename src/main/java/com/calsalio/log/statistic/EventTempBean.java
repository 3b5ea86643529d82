package com.calsalio.log.statistic;

import java.util.HashMap;

/**
 * An event started by onEventStart: its id, start time and properties, kept until onEventStop.
 */
public class EventTempBean {
    private String eventId;
    private long eventStartTime;
    private HashMap<String, String> paramsMap;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
