/*
 * Shrinks the text view while pressed and grows it back on release, animating between scales on
 * each draw. The effect is on only while a click listener is set. A touch records a start time and
 * a from/to range that begins at the current scale. draw turns elapsed time into a progress value
 * and interpolates the scale, then redraws until the animator's duration has passed.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telnelor.util.Point;
import com.telnelor.util.ScaleAnimator;

/**
 * 缩放的TextView
 */
public class ScaleTextView extends TextView
{
	/** 是否放大 */
	private boolean scaleEnabled = false;
	/** 选择的放大比例 */
	private float pressedScale;
	/** 默认放大比例 */
	private float releasedScale;
	/** 当前的放大比例 */
	private float currentScale;
	/** 比例动画*/
	private ScaleAnimator scaleAnimator;
	/** 缩放的起止比例 */
	private Point scaleRange;
	/** 矩阵*/
	private Matrix matrix;
	public ScaleTextView(Context context)
	{
		super(context);
		// The pressed scale is 0.8 and the released scale is 1.0.
		pressedScale = 0.8f;
		releasedScale = 1.0f;
		currentScale = 1.0f;
		scaleAnimator = new ScaleAnimator();
		// The range starts at (1, 1), so the scale is 1 whatever the progress until the first
		// touch.
		scaleRange = new Point(1.0f, 1.0f);
		matrix = new Matrix();
	}

	public ScaleTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pressedScale = 0.8f;
		releasedScale = 1.0f;
		currentScale = 1.0f;
		scaleAnimator = new ScaleAnimator();
		scaleRange = new Point(1.0f, 1.0f);
		matrix = new Matrix();
	}

	public ScaleTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		pressedScale = 0.8f;
		releasedScale = 1.0f;
		currentScale = 1.0f;
		scaleAnimator = new ScaleAnimator();
		scaleRange = new Point(1.0f, 1.0f);
		matrix = new Matrix();
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		if(!scaleEnabled)
		{
			super.draw(canvas);
			return;
		}
		// 计算动画进度
		ScaleAnimator animator = scaleAnimator;
		long elapsed = SystemClock.uptimeMillis() - animator.startTime;
		boolean running;
		// Once the duration is reached, progress is pinned at 1 and the interpolator is skipped,
		// so the scale lands exactly on the target.
		if (elapsed >= animator.duration)
		{
			animator.progress = 1.0f;
			running = false;
		}
		else
		{
			animator.progress = (float) elapsed / animator.duration;
			if (animator.interpolator != null)
			{
				animator.progress = animator.interpolator.getInterpolation(animator.progress);
			}
			running = true;
		}
		// Linear blend from x to y; for the range (0.9, 1.0) and progress 0.5 the scale is 0.95.
		currentScale = (scaleRange.y - scaleRange.x) * scaleAnimator.progress + scaleRange.x;

		int cx = getWidth() >> 1;
		int cy = getHeight() >> 1;
		matrix.reset();
		matrix.preTranslate(-cx, -cy);
		matrix.postScale(currentScale, currentScale);
		matrix.postTranslate(cx, cy);
		canvas.save();
		canvas.concat(matrix);
		super.draw(canvas);
		canvas.restore();
		if (running)
		{
		    invalidate();
		}
	}


	@SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(!scaleEnabled)
		{
			return super.onTouchEvent(event);
		}
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			scaleAnimator.startTime = SystemClock.uptimeMillis();
			// Starting from the current scale lets a reversal mid-animation continue smoothly,
			// with no jump.
			scaleRange.setPosition(currentScale, pressedScale);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scaleAnimator.startTime = SystemClock.uptimeMillis();
			scaleRange.setPosition(currentScale, releasedScale);
			break;
		}
		invalidate();
		// Still passes the event on, so the normal click handling still fires.
		return super.onTouchEvent(event);
	}


	@Override
	public void setOnClickListener(OnClickListener l)
	{
		super.setOnClickListener(l);
		// Setting a null listener turns the scaling back off.
		scaleEnabled = (l != null);
	}
	
}
