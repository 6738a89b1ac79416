/*
 * Static view helpers: a visibility setter that ignores a null view, bulk click wiring to an
 * activity, and dp-to-px conversion using the context's display metrics.
 */
package com.telnelor.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telnelor.tingmusic.DensityUtil;

/**
 * View 工具
 */
public final class ViewUtils
{
	/**
	 * The private constructor prevents instances; every member is static.
	 */
	private ViewUtils()
	{
	}

	/**
	 * 设置可见性，仅在不同时设置
	 */
	public static void setVisibility(View view, int visibility)
	{
		if (view != null && view.getVisibility() != visibility)
		{
			view.setVisibility(visibility);
		}
	}

	/**
	 * 把 activity（实现了 View.OnClickListener）设为各个 id 对应 View 的点击监听
	 */
	public static void setOnClickListeners(Activity activity, int... ids)
	{
		// Throws ClassCastException if the activity does not implement View.OnClickListener.
		View.OnClickListener listener = (View.OnClickListener) activity;
		for (int id : ids)
		{
			// An id missing from the current layout gives null here, and the call throws
			// NullPointerException.
			activity.findViewById(id).setOnClickListener(listener);
		}
	}

	/**
	 * dp 转 px
	 */
	public static int dpToPx(int dp, Context context)
	{
		return DensityUtil.dpToPx(dp, context.getResources().getDisplayMetrics());
	}
}
