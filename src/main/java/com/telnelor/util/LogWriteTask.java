/*
 * A log line queued for Logger's thread. On run it is printed only if its level is at least
 * Logger.logLevel at that moment, not the level when it was queued.
 */
package com.telnelor.util;

import android.util.Log;

/**
 * 日志写入任务, 在 Logger 的线程上运行
 * */
final class LogWriteTask implements Runnable {
	final int level;
	final String tag;
	final String message;

	LogWriteTask(int level, String tag, String message) {
		this.level = level;
		this.tag = tag;
		this.message = message;
	}

	public final void run() {
		if (level >= Logger.logLevel) {
			Log.println(level, tag, message);
		}
	}
}
