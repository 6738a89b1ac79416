/*
 * Sets the view's X and Y scale to each animated value. PressTouchListener uses it while the view
 * shrinks from 1.0 to 0.8 on press.
 */
package com.telnelor.tingmusic.activity;

import android.animation.ValueAnimator;
import android.view.View;

final class ScaleDownListener implements ValueAnimator.AnimatorUpdateListener {
	final View view;

	ScaleDownListener(View view1) {
		view = view1;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		view.setScaleX((Float) animator.getAnimatedValue());
		view.setScaleY((Float) animator.getAnimatedValue());
	}

}
