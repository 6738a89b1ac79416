/*
 * Logs without blocking the caller. Each call stamps the message with the current time on the
 * calling thread. It then hands the message, with its level and tag, to one background thread that
 * runs the writes in order.
 */
package com.telnelor.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 异步日志记录系统
 */
public final class Logger {
	/**
	 * SimpleDateFormat isn't thread-safe, so each calling thread builds and keeps its own.
	 */
	private static final ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>();
	private static final ThreadLocal<DateFormat> timeFormatHolder = new ThreadLocal<DateFormat>();

	/**
	 * A single thread keeps messages in the order they were submitted.
	 */
	private static final Executor executor = Executors.newSingleThreadExecutor();
	static int logLevel = Log.ERROR;
	private static void write(int level, String tag, String message) {
		// 时间显示
		DateFormat dateFormat = dateFormatHolder.get();
		if(dateFormat == null) {
			dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
			dateFormatHolder.set(dateFormat);
		}
		Date nowDate = new Date();
		// The stamp is in month-day hour:minute:second.millis form and is taken at call time, not
		// when the background write runs.
		String time = dateFormat.format(nowDate);

		LogWriteTask log = new LogWriteTask(level, tag, time + " " + message);
		executor.execute(log);
	}
	
	 public static void error(String tag, String msg) {
		write(Log.ERROR, tag, msg);
	}
	 public static void info(String tag, String msg) {
		 write(Log.INFO, tag, msg);
	}

	
	public static void warn(String tag, String msg) {
		write(Log.WARN, tag, msg);
	}
	 
	public static void debug(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}


}
