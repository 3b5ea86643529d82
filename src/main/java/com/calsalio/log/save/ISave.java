/*
 * Writes messages into a named log type, with separate calls for page logs.
 */
package com.calsalio.log.save;

/**
 * 日志写入接口
 */
public interface ISave {
    void writeLog(String message, String logType);

    void writePageLog(String message, String logType);

    void writePageCompleteLog(String start, String end, String logInType, String logOutType);
}
