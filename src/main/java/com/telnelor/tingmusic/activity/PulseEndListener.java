/*
 * Listens for the end of a pulse's shrink and starts a 400 ms bounce from the target's current
 * scale back to 1.0. PulseResetListener applies each step, and the other three callbacks do
 * nothing.
 */
package com.telnelor.tingmusic.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;

final class PulseEndListener implements Animator.AnimatorListener {
	final PulseTaskRunnable pulse;
	
	PulseEndListener(PulseTaskRunnable pulsetaskrunnable) {
		pulse = pulsetaskrunnable;
	}

	@Override
	public final void onAnimationStart(Animator animator) {

	}
	@Override
	public final void onAnimationRepeat(Animator animator) {

	}
	@Override
	public final void onAnimationEnd(Animator animator) {
		pulse.owner.target.clearAnimation();
		ValueAnimator animator1 = ValueAnimator.ofFloat(
				pulse.owner.target.getScaleX(), 1.0F);
		animator1.setDuration(400L);
		animator1.setInterpolator(PulseAnimator.bounceInterpolator);
		animator1.addUpdateListener(new PulseResetListener(this));
		animator1.start();
	}

	@Override
	public final void onAnimationCancel(Animator animator) {

	}

}
