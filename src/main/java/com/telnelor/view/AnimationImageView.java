/*
 * Draws the image scaled about its own centre while an animation runs. Each draw advances the
 * animator with the uptime clock and reads the scale factor from scaleFactors[0]. When the
 * animator stops, onDraw falls back to plain ImageView drawing. It also posts FrameRunnable tasks
 * to the shared main handler.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnelor.anim.Easing;
import com.telnelor.anim.FrameAnimator;
import com.telnelor.tingmusic.ShareApplication;
import com.telnelor.util.FrameTrace;

/**
 * 有动画效果的图片
 */
public class AnimationImageView extends ImageView
{
	private boolean animating = true;
	boolean done = false;
	private float[] scaleFactors =new float[1];
	private FrameAnimator animator = new FrameAnimator();
	private Easing easing = new Easing();
	private long duration = 200;
	private float fadeThreshold;
	FrameListener frameListener;
	Matrix matrix = new Matrix();
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public AnimationImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public AnimationImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * 开启一个帧任务
	 */
	private void postFrame()
    {
        ShareApplication.mainHandler.post(new FrameRunnable(this));
    }
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!animating)
		{
			super.onDraw(canvas);
			return;
		}
		float k, cx, cy;
		int saveCount;
		animator.update(SystemClock.uptimeMillis());
		cx = 0.5f * getWidth();
		cy = 0.5f * getHeight();
		matrix.reset();
		k = scaleFactors[0];
		// postScale, then postTranslate, then preTranslate gives translate(c)·scale·translate(-c);
		// with k 0.5 in a 200×100 view, the point (200,100) maps to (150,75) and the centre stays
		// fixed.
		matrix.postScale(k, k);
		matrix.postTranslate(cx, cy);
		matrix.preTranslate(-cx, -cy);
		saveCount = canvas.save();
		canvas.concat(matrix);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);

		animating = animator.running;
		// 超过阈值时开启帧任务
		if (!done && animator.elapsed > (duration * fadeThreshold))
		{
			postFrame();
		}
		// Always asks for another frame; once the animator has stopped, the next onDraw takes the
		// plain path at the top, and the loop ends there.
		invalidate();
		// 动画结束时开启帧任务
		if (!animating)
		{
			postFrame();
		}

		FrameTrace.tick();
	}

}
