/*
 * Abstract base for log writers. A subclass maps a log type name to a file path through
 * createLogFilePath, and the write methods pass the file work to a single-thread executor, so
 * callers return at once. Tasks queued on one instance run one after another in submission order,
 * so their read-then-rewrite steps do not interleave. writeLog and writePageLog append a message
 * to the resolved file. writePageCompleteLog reads an input file, deletes it and merges its text
 * into an output file.
 */
package com.calsalio.log.save;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.log.HetLogBean;
import com.calsalio.log.HetLogRecord;
import com.calsalio.log.Logc;
import com.calsalio.log.io.ReadWriteUtils;
import com.calsalio.log.statistic.StatisticManager;
import com.calsalio.log.utils.HetLogAndroidDeviceUtil;
import com.calsalio.log.utils.HetLogFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseSaver implements ISave {

  /**
   * One worker thread per saver instance. Tasks run strictly in queue order, so a WriteRunnable
   * and a ReadWriteRunnable aimed at the same file cannot overlap within this instance.
   */
  public ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
  protected Context mContext;//上下文


  /**
   * Formats time as 14 digits, year through second, with no separators. Subclasses use it to name
   * new log files, so file names sort by creation time.
   */
  public static final SimpleDateFormat yyyy_MM_dd_HH_mm_ss =
      new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());


  public BaseSaver() {
    // The context is read once, from the HetLogRecord singleton, when the saver is built. If it is
    // null at that point, getBaseHetLogBean returns a bare bean.
    mContext = HetLogRecord.getInstance().getApplicationContext();
  }

  /**
   * Builds a bean that describes this device and app, stamped with the current time. Without a
   * context, no fields are set by this method.
   */
  public HetLogBean getBaseHetLogBean() {

    if (mContext == null) return new HetLogBean();
    HetLogBean hetLogBean =
        new HetLogBean();
    hetLogBean.setImei(HetLogAndroidDeviceUtil.getDeviceId(mContext));
    hetLogBean.setTime(System.currentTimeMillis());
    hetLogBean.setAppversion(HetLogAndroidDeviceUtil.getVersionName(mContext));
    hetLogBean.setBundleId(HetLogAndroidDeviceUtil.getPackageName(mContext));
    hetLogBean.setDevice(HetLogAndroidDeviceUtil.getModel());
    hetLogBean.setSystem(HetLogAndroidDeviceUtil.getOSVersion());
    hetLogBean.setAppId(StatisticManager.mAppId);
    hetLogBean.setPlatform("Android");
    return hetLogBean;
  }

  /**
   * 写日志
   *
   * @param message 日志内容
   * @param logType 日志类型
   */
  @Override
  public void writeLog(String message, String logType) {
    // The path is resolved on the calling thread, so any file creation done by createLogFilePath
    // happens before the write is queued.
    String FilePath = createLogFilePath(logType);//日志文件路径
    String msg = null;

    // The message is kept only when a path was found. An empty path, or a null or empty message,
    // drops the write without any error.
    if (!TextUtils.isEmpty(FilePath)) {
      msg = message;
    }

    if (!TextUtils.isEmpty(msg)) {
      mThreadPool.execute(new WriteRunnable(FilePath, msg));
    }
  }

  @Override
  public void writePageLog(String message, String logType) {
    // Follows the same resolve-then-queue steps as writeLog, and both end in a WriteRunnable
    // append.
    String FilePath = createLogFilePath(logType);//日志文件路径
    String msg = null;

    if (!TextUtils.isEmpty(FilePath)) {
      msg = message;
    }

    if (!TextUtils.isEmpty(msg)) {
      mThreadPool.execute(new WriteRunnable(FilePath, msg));
    }
  }

  /**
   * 读写异步处理
   *
   * @param start      拼接在每行前面的内容
   * @param end        拼接在每行后面的内容
   * @param logInType  输入日志类型
   * @param logOutType 输出日志类型
   */
  @Override
  public void writePageCompleteLog(String start, String end, String logInType,
                                   String logOutType) {
    // Both paths are resolved now, on the caller's thread. The read, delete and merge all run
    // later on the worker.
    String filePathIn = createLogFilePath(logInType);//输入日志文件路径
    String filePathOut = createLogFilePath(logOutType);//输出日志文件路径
    mThreadPool.execute(
        new ReadWriteRunnable(start, end, filePathIn, filePathOut));
  }

  /**
   * 创建日志文件
   *
   * @return 返回创建好的路径
   */
  public abstract String createLogFilePath(String logFileName);

  /**
   * Merges the text of pathIn after the current content of pathOut, deletes pathIn and rewrites
   * pathOut. start and end are handed to ReadWriteUtils.readFileAndAppend.
   */
  class ReadWriteRunnable implements Runnable {
    String message = "";
    String pathOut = "";
    String pathIn = "";
    String start, end;

    public ReadWriteRunnable(String start, String end, String pathIn, String pathOut) {
      this.start = start;
      this.end = end;
      this.pathIn = pathIn;
      this.pathOut = pathOut;
    }

    @Override
    public void run() {
      try {
        // The existing output is read first so the merged result keeps it at the front.
        StringBuilder pageTxt = ReadWriteUtils.readFile(pathOut);

        StringBuilder sessionTxt = ReadWriteUtils.readFileAndAppend(start, end, pathIn);

        //删除写完后的数据
        File file = new File(pathIn);
        // The input file is removed once it has been read, so its lines are merged only once.
        HetLogFileUtil.deleteFile(file);

        // A separating newline is added only when earlier output exists. Example: output "a" plus
        // session "b\n" becomes "a\nb\n" before trimming.
        if (!TextUtils.isEmpty(pageTxt)) {
          sessionTxt = sessionTxt.insert(0, "\n");
        }


        //合并之后的文件内容
        message = pageTxt.append(sessionTxt.toString()).toString();
        if (message != null) {
          // Trims one trailing newline, so "a\nb\n" becomes "a\nb". For an empty result,
          // lastIndexOf gives -1, which equals length - 1, and the length check below stops
          // substring(0, -1).
          int end = message.lastIndexOf("\n");
          //如果文件内容最后一个字符是换行符就去除
          if (end == message.length() - 1) {
            //确保文件内容不为空并且至少有一行就去除
            if (message.length() >= 1) {
              message = message.substring(0, message.length() - 1);
            }
          }
        }
        // The whole merged text replaces the output file.
        ReadWriteUtils.writeToFile(pathOut, message);
      } catch (Exception e) {
        // A failure is printed and logged. The task then ends with no retry.
        e.printStackTrace();
        Logc.e(e.getMessage());
      }

    }
  }

  /**
   * Appends by reading the whole file and writing it back with the message at the end. The cost
   * grows with file size, which HetLogWriterImpl limits by starting new files.
   */
  class WriteRunnable implements Runnable {
    String message = "";
    String path = "";

    public WriteRunnable(String path, String msg) {
      this.message = msg;
      this.path = path;
    }

    @Override
    public void run() {
      try {
        StringBuilder pageTxt = ReadWriteUtils.readFile(path);
        // The message is added as given, so callers supply their own trailing newline.
        message = pageTxt.append(message).toString();
        ReadWriteUtils.writeToFile(path, message);
      } catch (Exception e) {
        e.printStackTrace();
        Logc.e(e.getMessage());
      }

    }
  }


}
