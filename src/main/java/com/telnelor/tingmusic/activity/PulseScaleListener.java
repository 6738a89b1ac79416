/*
 * An update listener for the shrinking half of a pulse. It sets the target's X and Y scale to each
 * value as it goes from 1.0 to 0.8.
 */
package com.telnelor.tingmusic.activity;

import android.animation.ValueAnimator;

final class PulseScaleListener implements ValueAnimator.AnimatorUpdateListener {

	final PulseTaskRunnable pulse;

	PulseScaleListener(PulseTaskRunnable pulsetaskrunnable) {
		pulse = pulsetaskrunnable;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		pulse.owner.target.setScaleX((Float) animator.getAnimatedValue());
		pulse.owner.target.setScaleY((Float) animator.getAnimatedValue());
	}
}
