/*
 * Reads display metrics once into static fields and reports a scaled length of the screen's
 * shorter side. The first call that finds the application instance fills in width, height, the
 * shorter side and the density values; later calls reuse them.
 */
package com.telnelor.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.telnelor.tingmusic.ShareApplication;

/**
 * 获取屏幕的大小
 * 
 */
public final class ScreenUtil {

	public static int minScreenSize;
	public static int screenWidth;
	public static int screenHeight;

	public static int scaledMinSize;
	private static double scaleFactor = 0.85;

	public static float density;	// 设备密度....
	public static float scaledDensity; // 缩放密度
	public static float xdpi;
	public static float ydpi;
	public static int densityDpi;

	/**
	 * 返回按比例缩放后的屏幕短边长度
	 * 
	 * */
	public static int getScaledSize() {
		// minScreenSize doubles as the loaded flag: before the application exists it stays 0, the
		// result is 0 and the next call tries again.
		if (minScreenSize == 0) {
			Context context = ShareApplication.getInstance();
			if (context != null) {
				DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
				screenWidth = dm.widthPixels;
				screenHeight = dm.heightPixels;
				minScreenSize = screenWidth <= screenHeight ? screenWidth : screenHeight;

				density = dm.density;
				scaledDensity = dm.scaledDensity;
				xdpi = dm.xdpi;
				ydpi = dm.ydpi;
				densityDpi = dm.densityDpi;
				Log.d("Yixin.ScreenUtil", "screenWidth=" + screenWidth + " screenHeight="
						+ screenHeight + " density=" + density);
			}
		}

		// Recomputed every call as 0.85 of the shorter side, truncated: 1080 by 1920 gives 918.
		scaledMinSize = (int) (scaleFactor * minScreenSize);
		return scaledMinSize;
	}

}
