/*
 * Watches the message-dispatch lines that Android's Looper logs and turns them into calls on the
 * LogMonitor singleton. A line starting with the dispatch marker schedules a block check with this
 * printer's duration, and a line starting with the finished marker cancels it, so only a dispatch
 * that outlasts the duration gets reported.
 */
package com.calsalio.log.block;

import android.util.Printer;

public class AppPrinter implements Printer {
	private final static String START = ">>>>> Dispatching";
	private final static String END = "<<<<< Finished";
	private int monitorDuration = LogMonitor.DEFAULT_DURATION;
	public AppPrinter() {

	}

	public AppPrinter(int block_duration) {
		if (block_duration > 0) {
			this.monitorDuration = block_duration;
		}
	}

	/**
	 * 设置阻塞时间
	 * @param block_duration
	 */
	public void setBlockMonitorDuration(int block_duration){
		if (block_duration > 0) {
			this.monitorDuration = block_duration;
		}
	}

	/**
	 * 设置记录帧率
	 * @param isRecord
	 */
	public void setRecordFrame(boolean isRecord) {
		LogMonitor.getInstance().setRecordFrame(isRecord);
	}

	/**
	 * 获取是否是记录帧率
	 * @return
	 */
	public boolean getRecordFrame() {
		return LogMonitor.getInstance().getRecordFrame();
	}
	@Override
	public void println(String x) {
		if (x.startsWith(START)) {
			// Passing monitorDuration overwrites the static duration shared by every caller, so
			// the last printer to see a dispatch sets it.
			LogMonitor.getInstance(monitorDuration).startMonitor();
		}
		if (x.startsWith(END)) {
			LogMonitor.getInstance().removeMonitor();
		}
	}


}
