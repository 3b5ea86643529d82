/*
 * Detects long main-thread work by posting delayed tasks to a handler on its own background
 * thread. startMonitor schedules a block report after monitorDuration ms, and removeMonitor
 * cancels it, so the report runs only if the cancel arrives too late. The report Base64-encodes a
 * full stack trace into a log bean and writes it as a block log. When frame recording is on, a
 * second task stores a trace that getStackTrace returns. Both runnables are single static
 * instances, and removeCallbacks drops every pending copy of them.
 */
package com.calsalio.log.block;

import android.os.Handler;
import android.os.HandlerThread;

import com.calsalio.log.HetLogBean;
import com.calsalio.log.Logc;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;
import com.calsalio.log.utils.Base64Util;
import com.calsalio.log.utils.GsonUtil;
import com.calsalio.log.utils.StackTraceUtil;

public class LogMonitor {

	private static LogMonitor sInstance = new LogMonitor();
	private Handler mHandler;
	//阻塞时间
	public static int DEFAULT_DURATION = 2000;
	/**
	 * Static, so getInstance(int) with a positive value changes it for all callers; zero or
	 * negative values leave it unchanged.
	 */
	private static int monitorDuration = DEFAULT_DURATION;

	//帧率阻塞时间
	public static int DEFAULT_FRAME_DURATION = 16;
	private static int monitorFrameDuration = DEFAULT_FRAME_DURATION;
	private HandlerThread mHandlerThread = new HandlerThread("LogMonitor");
	private static StringBuilder stackTrace;

	/**
	 * 是否记录帧率
	 */
	private boolean recordFrame = false;

	private LogMonitor() {
		// The thread is started first because getLooper returns null for a thread that isn't
		// running, and the Handler needs that looper.
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());
	}

	public static LogMonitor getInstance() {
		return sInstance;
	}
	public static LogMonitor getInstance(int block_duration) {
		if (block_duration > 0) {
			monitorDuration = block_duration;
		}
		return sInstance;
	}
	private static Runnable mBlockRunnable = new Runnable() {
		@Override
		public void run() {
			HetLogBean hetLogBean = HetLogWriterImpl.getInstance().getBaseHetLogBean();
			hetLogBean.setName("Block occurred");
			hetLogBean.setTag(Logc.getTag());
			hetLogBean.setTp("Block");
			hetLogBean.setException(Base64Util.encodeData(StackTraceUtil.getFullStackTrace().toString()));
			HetLogWriterImpl.getInstance().writeCrashAndWarnLog(GsonUtil.getInstance().toJson(hetLogBean), LogConstant.BLOCK_LOG);
		}
	};

	private static Runnable mFrameRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs on the monitor thread and overwrites the previous trace, so getStackTrace
			// returns only the latest capture, or null before the first one.
			stackTrace = StackTraceUtil.getFullStackTrace();
		}
	};



	public static StringBuilder getStackTrace() {
		return stackTrace;
	}
	/**
	 * 设置是否记录帧率
	 * @param isRecord
	 */
	public void setRecordFrame(boolean isRecord) {
		this.recordFrame = isRecord;
	}

	public boolean getRecordFrame() {
		return this.recordFrame;
	}


	public void startMonitor() {
		mHandler.postDelayed(mBlockRunnable, monitorDuration);
		if(recordFrame){
			// With the default of 16 ms, the frame capture fires after 48 ms if the dispatch
			// hasn't finished by then.
			mHandler.postDelayed(mFrameRunnable, monitorFrameDuration*3);
		}
	}

	public void removeMonitor() {

		mHandler.removeCallbacks(mBlockRunnable);
		if(recordFrame){
			// The frame task is removed only while recording is on.
			mHandler.removeCallbacks(mFrameRunnable);
		}
	}

}
