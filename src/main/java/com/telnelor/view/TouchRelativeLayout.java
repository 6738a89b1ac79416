/*
 * Runs an idle task 2500 ms after the last finger lift inside this layout, cancelling it whenever
 * a new press begins. This happens only while a TouchListener is set; the task runs on the shared
 * main handler and is removed when the layout detaches.
 */
package com.telnelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.telnelor.tingmusic.ShareApplication;

/**
 * 触碰的相对布局
 */
public class TouchRelativeLayout extends RelativeLayout
{
	private int idleDelay = 2500;
	private Runnable idleRunnable;
	TouchListener touchListener;

	public TouchRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		idleRunnable = new IdleRunnable(this);
	}

	public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		idleRunnable = new IdleRunnable(this);
	}



	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Without a listener, no idle task is scheduled or cancelled.
		if(touchListener == null)
		{
			return super.dispatchTouchEvent(event);
		}
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// A new press cancels any idle task still pending.
			ShareApplication.mainHandler.removeCallbacks(idleRunnable);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A lift at time t runs the task at t + 2500 ms, unless another press comes first.
			ShareApplication.mainHandler.postDelayed(idleRunnable, idleDelay);
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// A detached layout gets no idle callback.
		ShareApplication.mainHandler.removeCallbacks(idleRunnable);
		super.onDetachedFromWindow();
	}
}
