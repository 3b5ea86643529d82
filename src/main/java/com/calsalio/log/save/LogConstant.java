/*
 * Log type names. HetLogWriterImpl.createLogFilePath uses each value both as a folder name and as
 * a file name prefix. The fields are public static and not final, so any code can reassign them.
 */
package com.calsalio.log.save;

public class LogConstant {
  /**
   * 崩溃日志类型名
   */
  public static String CRASH_LOG = "crash_log";

  /**
   * ANR日志类型名
   */
  public static String ANR_LOG = "anr_log";

  /**
   * 卡顿日志类型名
   */
  public static String BLOCK_LOG = "block_log";

  /**
   * 丢帧日志类型名
   */
  public static String FRAME_LOG = "frame_log";

  /**
   * 普通日志(包括 debug info w e)类型名
   */
  public static String DEBUG_LOG = "debug_log";

  /**
   * 每次页面操作写入的文件
   */
  public static String PAGE_INFO = "page_temp";

  /**
   * 每次页面完整操作记录的文件
   */
  public static String PAGE_INFO_COMPLETE = "page_log";

  /**
   * 每次事件操作写入的文件
   */
  public static String EVENT_INFO = "event_temp";

  /**
   * 每次事件完整操作记录的文件
   */
  public static String EVENT_INFO_COMPLETE = "event_log";
}
