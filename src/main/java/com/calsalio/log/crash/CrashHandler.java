/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps whichever
 * handler was the default when the singleton was created. On a crash it pauses statistics and sets
 * crashOccured. It then writes the exception's trace chain, Base64-encoded, into a crash log bean.
 * Finally it waits four seconds and passes the exception to the earlier handler.
 */
package com.calsalio.log.crash;

import com.calsalio.log.HetLogBean;
import com.calsalio.log.Logc;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;
import com.calsalio.log.statistic.StatisticManager;
import com.calsalio.log.utils.Base64Util;
import com.calsalio.log.utils.GsonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler INSTANCE = new CrashHandler();
	/**
	 * Read during class initialisation, before init replaces the default, so even if init runs
	 * twice this still holds the earlier handler rather than this one.
	 */
	private final Thread.UncaughtExceptionHandler mDfltExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	
	public static CrashHandler getInstance() {
		return INSTANCE;
	}
	private CrashHandler(){}
	public static boolean crashOccured = false;
	public void init() {
		Thread.setDefaultUncaughtExceptionHandler(this);
		crashOccured = false;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		StatisticManager.onPause();
		crashOccured = true;
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain and appends each cause's own trace after the top-level trace.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = info.toString();
		HetLogBean hetLogBean = HetLogWriterImpl.getInstance().getBaseHetLogBean();
		if (ex != null) {
			hetLogBean.setName(ex.toString());
			hetLogBean.setMsg(ex.getMessage());
		}
		hetLogBean.setTag(Logc.getTag());
		hetLogBean.setTp("Crash");
		hetLogBean.setException(Base64Util.encodeData(result));
		HetLogWriterImpl.getInstance().writeCrashAndWarnLog(GsonUtil.getInstance().toJson(hetLogBean),LogConstant.CRASH_LOG);
		try {
			// Holds the crashing thread for 4000 ms, so the earlier handler, which may end the
			// process, runs only after that pause.
			Thread.sleep(4000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Null when no default handler existed at class load; in that case the crash is recorded
		// but not passed on.
		if (mDfltExceptionHandler != null) {
			mDfltExceptionHandler.uncaughtException(thread, ex);
		}

	}

}
