/*
 * Holds shared interpolators and a repeating pulse on one view. start() posts PulseTaskRunnable on
 * the main handler after intervalMs. The runnable shrinks the view with a bounce, PulseEndListener
 * bounces it back, and the runnable posts itself again. stop() removes the pending post.
 * bindPressEffect attaches PressTouchListener from API 14.
 */
package com.telnelor.tingmusic.activity;

import android.os.Build;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.telnelor.tingmusic.ShareApplication;

public final class PulseAnimator {
	static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
	static final Interpolator bounceInterpolator = new BounceInterpolator();
	static final Interpolator overshootInterpolator = new OvershootInterpolator(2.0F);
	static final Interpolator strongOvershootInterpolator = new OvershootInterpolator(5.0F);

	public static void bindPressEffect(View view) {
		if(view != null) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			    view.setOnTouchListener(new PressTouchListener());
			}
		}
	}
	
	public static boolean isSupported() {
		// True from API 15 upward, one level above the threshold bindPressEffect uses.
		return Build.VERSION.SDK_INT > 14;
	}
	
	/**
	 * PulseTaskRunnable skips its pulse while this is true. The constructor sets it true, and
	 * start() clears it before posting.
	 */
	boolean pulseEnabled;
	private Interpolator interpolator;
	Runnable pulseTask;
	long intervalMs;
	View target;

	public PulseAnimator(View view) {
		pulseEnabled = true;
		interpolator = strongOvershootInterpolator;
		pulseTask = new PulseTaskRunnable(this);
		target = view;
		// Each pulse is 4000 ms after the previous post.
		intervalMs = 4000L;
	}
	
	public final void stop() {
		pulseEnabled = false;
		// A null target means nothing was ever posted, so there is nothing to remove.
		if(target != null) {
			ShareApplication.mainHandler.removeCallbacks(pulseTask);
		}
	}
	
	public final void start() {
		pulseEnabled = false;
		if(target != null) {
			// Removing first leaves a single pending pulse even when start() runs on every resume.
			ShareApplication.mainHandler.removeCallbacks(pulseTask);
			ShareApplication.mainHandler.postDelayed(pulseTask, intervalMs);
		}
	}
}
