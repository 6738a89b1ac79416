/*
 * Shows a short system toast with text from a string resource; the call needs a thread with a
 * Looper, such as the main thread.
 */
package com.telnelor.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

	/**
	 * 弹出系统的toast...
	 * 
	 * */
	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

}
