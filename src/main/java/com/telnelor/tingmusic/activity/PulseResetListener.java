/*
 * An update listener for the return half of a pulse. It copies each animated float to both scale
 * axes of the PulseAnimator target, reached through the end listener and its runnable.
 */
package com.telnelor.tingmusic.activity;

import android.animation.ValueAnimator;

final class PulseResetListener implements ValueAnimator.AnimatorUpdateListener {
	final PulseEndListener endListener;
	
	PulseResetListener(PulseEndListener animated) {
		endListener = animated;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		endListener.pulse.owner.target.setScaleX((Float) animator.getAnimatedValue());
		endListener.pulse.owner.target.setScaleY((Float) animator.getAnimatedValue());
	}
}
