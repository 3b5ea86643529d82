/*
 * Maps a log type to a text file in a folder named after that type, under the log root path. It
 * reuses the newest file in that folder until its size reaches 1024, then starts a new file named
 * from the type, a timestamp and the device id. As a lazily created singleton, it gives all
 * callers one BaseSaver executor, so their writes are serialized. The two helper methods add a
 * newline and delegate to writeLog.
 */
package com.calsalio.log.save.impl;

import com.calsalio.log.HetLogRecord;
import com.calsalio.log.save.BaseSaver;
import com.calsalio.log.utils.HetLogAndroidDeviceUtil;
import com.calsalio.log.utils.HetLogFileUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 日志记录者带输出实现类
 */

public class HetLogWriterImpl extends BaseSaver {
  /**
   * A private constructor leaves getInstance as the only way to obtain a writer.
   */
  private HetLogWriterImpl() {

  }

  /**
   * volatile lets the double-checked lock in getInstance publish a fully built instance.
   */
  private static volatile HetLogWriterImpl hetLogWriterImpl;

  public static HetLogWriterImpl getInstance() {
    if (hetLogWriterImpl == null) {
      synchronized (HetLogWriterImpl.class) {
        if (hetLogWriterImpl == null) {
          hetLogWriterImpl = new HetLogWriterImpl();
        }
      }
    }
    return hetLogWriterImpl;
  }

  /**
   * Appends a newline so that each entry occupies its own line in the file.
   */
  public void writeCrashAndWarnLog(String data, String logName) {
    super.writeLog(data + "\n", logName);
  }

  public void writeExAndInfoLog(String data, String logName) {
    super.writeLog(data + "\n", logName);
  }

  /**
   * 日志文件结构如下 :
   * HetLog -> 日志类型
   *              文件: 日志类型_时间戳_设备id.txt
   *
   * @param logFileName     日志类型
   */
  @Override
  public String createLogFilePath(String logFileName) {
    // Starts as null and ends with one of three paths: the newest file, or a fresh name when there
    // is no file or the newest one is full.
    String LogFilePath = null;
    //当前时间戳字符串 格式：yyyyMMddHHmmss
    String logCreateTime =
        yyyy_MM_dd_HH_mm_ss.format(new Date(System.currentTimeMillis()));

    //  数据结构 根目录/HetLog/日志类型/
    String folderPath = HetLogRecord.getInstance().getLogROOTPath()
        + "/HetLog/" + logFileName + "/";

    //根据path获取一个文件列表
    List<File> files = HetLogFileUtil.orderByName(folderPath);
    //最新的文件
    File lastFile =
        files != null && files.size() != 0 ? files.get(files.size() - 1) : null;

    // Files in one folder share a prefix, so ordering them by name orders them by timestamp, and
    // the last entry is the newest.
    if (lastFile != null) {
      //超过1024 KB 生成新的文件
      double fileSize =
          HetLogFileUtil.getFileOrFilesSize(lastFile.getAbsolutePath().toString(), 2);
      // The newest file is reused below the limit. Example: a size of 900 keeps appending, while
      // 1100 switches to a new name.
      if (fileSize >= 1024) {
        // The new name is built from the folder, type, creation time and device id, with a .txt
        // extension.
        LogFilePath = folderPath + logFileName + "_" + logCreateTime + "_" +
            HetLogAndroidDeviceUtil.getDeviceId(mContext) + ".txt";
      } else {
        LogFilePath = lastFile.getAbsolutePath().toString();
      }
    } else {
      LogFilePath = folderPath + logFileName + "_" + logCreateTime + "_" +
          HetLogAndroidDeviceUtil.getDeviceId(mContext) + ".txt";
    }
    // A path that does not exist yet is passed to HetLogFileUtil.createDipPath before it is
    // returned.
    File file = new File(LogFilePath);
    if (!file.exists()) {
      //不存在去创建新的日志文件
      HetLogFileUtil.createDipPath(LogFilePath);
    }

    return LogFilePath;
  }
}
