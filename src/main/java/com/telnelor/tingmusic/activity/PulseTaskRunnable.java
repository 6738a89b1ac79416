/*
 * Runs one pulse of a PulseAnimator. It does nothing and does not reschedule below API 14, while
 * pulseEnabled is true, or when there is no target. Otherwise it runs a 400 ms bounce shrink to
 * 0.8, chains the return through PulseEndListener, and posts itself again after intervalMs.
 */
package com.telnelor.tingmusic.activity;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

import com.telnelor.tingmusic.ShareApplication;

final class PulseTaskRunnable implements Runnable 
{
	final PulseAnimator owner;
		
	PulseTaskRunnable(PulseAnimator pulseanimator)
	{
		owner = pulseanimator;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void run() {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) return;
	    // Returning here also ends the repeat chain, because the re-post at the bottom is skipped.
	    if (owner.pulseEnabled)
	        return;
	    if(owner.target == null) return;
	    owner.target.clearAnimation();
		ValueAnimator animator1 = ValueAnimator.ofFloat(1.0F, 0.8F);
		animator1.setDuration(400L);
		animator1.setInterpolator(PulseAnimator.bounceInterpolator);
		animator1.addUpdateListener(new PulseScaleListener(this));
		animator1.addListener(new PulseEndListener(this));
		animator1.start();
		// schedule the next pulse
	    ShareApplication.mainHandler.removeCallbacks(owner.pulseTask);
	    ShareApplication.mainHandler.postDelayed(owner.pulseTask, owner.intervalMs);
	}
}
