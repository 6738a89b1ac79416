/*
 * Converts dp to pixels using the display's density.
 */
package com.telnelor.tingmusic;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp与像素转换，动态调整大小的时候用
 * 
 * */
public final class DensityUtil {
	/**
	 * 根据Dp获取像素
	 */
	public static int dpToPx(int dp, DisplayMetrics metrics) {
		// The float result is truncated: 3 dp at density 1.5 gives 4.5, returned as 4.
		int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		return pixel;
	}
}
