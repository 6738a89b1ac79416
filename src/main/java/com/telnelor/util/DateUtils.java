/*
 * Formats the current time with a new SimpleDateFormat per call, in the default locale, so no
 * formatter is shared between threads.
 */
package com.telnelor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

	/** 当前时间按 pattern 格式化, 如 "yyyyMMdd" */
	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
