/*
 * Applies each value from the scrollToTop animator as the scroll view's vertical offset; the
 * Integer cast holds because the animator is built with ofInt.
 */
package com.brinedor.phonecleaner.cpucool;

import android.animation.ValueAnimator;

class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final CpuCoolActivity activity;

	ScrollAnimationListener(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int progress = (Integer) animator.getAnimatedValue();
		activity.scrollView.scrollTo(0, progress);
	}
}
