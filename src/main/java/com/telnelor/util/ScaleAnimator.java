package com.telnelor.util;

import android.view.animation.Interpolator;

/**
 * 缩放动画的进度数据（由 ScaleTextView.draw 推进）
 */
public final class ScaleAnimator
{
	/** 开始时间 */
	public long startTime;
	/** 持续时间（毫秒） */
	public long duration = 200;
	/** 当前进度 0..1 */
	public float progress;
	/** 插值器，可为空 */
	public Interpolator interpolator;
}
