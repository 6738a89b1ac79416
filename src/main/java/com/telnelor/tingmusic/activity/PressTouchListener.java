/*
 * Gives a view press feedback. On down it shrinks from 1.0 to 0.8 over 200 ms with deceleration.
 * On up or cancel it grows back to 1.0 over 200 ms with overshoot. Returning false leaves the
 * event to the view's own handling, so clicks still fire.
 */
package com.telnelor.tingmusic.activity;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PressTouchListener implements OnTouchListener {
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		default: 
			break;
		case MotionEvent.ACTION_DOWN: {
			v.clearAnimation();
		    ValueAnimator animator = ValueAnimator.ofFloat(
		    		1.0f,
		    		0.8f
		    );
			animator.setDuration(200);
		    animator.setInterpolator(PulseAnimator.decelerateInterpolator);
		    animator.addUpdateListener(new ScaleDownListener(v));
		    animator.start();
	      break; }
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			v.clearAnimation();
			// Starting from getScaleX instead of 0.8 avoids a jump when the finger lifts before
			// the shrink has finished.
			ValueAnimator animator = ValueAnimator.ofFloat(
				v.getScaleX(), 1.0f);
			animator.setDuration(200);
			animator.setInterpolator(PulseAnimator.overshootInterpolator);
			animator.addUpdateListener(new ScaleUpListener(v));
			animator.start();
			break; }
		}
		return false;
	}
}
