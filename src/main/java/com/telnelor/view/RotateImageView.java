/*
 * Spins the image about its centre while rotation is on, adding elapsed uptime × angular speed to
 * the angle on each draw and requesting the next frame. Stopping keeps the last angle, so the
 * image holds its pose.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 旋转ImageView
 */
public class RotateImageView extends ImageView
{
	
	/** 角速度（度/毫秒） */
	private float angularSpeed;
	/** 当前角度 */
	private float angle;
	/** 是否旋转 */
	private boolean rotating = false;
	/** 矩阵*/
	private Matrix matrix;
	/** 上一帧时间 */
	private long lastFrameTime;

	public RotateImageView(Context context)
	{
		super(context);
		matrix = new Matrix();
	}

	public RotateImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		matrix = new Matrix();
	}

	public RotateImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		matrix = new Matrix();
	}
	
	public final void startRotation()
	{
		// 0.03 degrees per millisecond is 30 degrees per second, one full turn every 12 seconds.
		angularSpeed = 0.03f * 1;
		rotating = true;
		// Resets the frame clock so time spent stopped is not added to the angle.
		lastFrameTime = SystemClock.uptimeMillis();
		invalidate();
	}
	
	public final void stopRotation()
	{
		rotating = false;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		float cx = 0.5f * getWidth();
		float cy = 0.5f * getHeight();
		int saveCount = canvas.save();
		if (rotating)
		{
			long time = SystemClock.uptimeMillis();
			long dt = time - lastFrameTime;
			angle += dt * angularSpeed;
			// Subtracts one turn; an angle of 359 plus 5 becomes 4.
			if (angle > 360.0f)
			{
				angle -= 360.0f;
			}
			lastFrameTime = time;
		}
		matrix.reset();
		// Moves the centre to the origin, rotates, then moves it back, so the rotation pivots on
		// the view's centre.
		matrix.preTranslate(-cx, -cy);
		matrix.postRotate(angle);
		matrix.postTranslate(cx, cy);
		canvas.concat(matrix);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
		if (rotating)
		{
			invalidate();
		}
	}
}
