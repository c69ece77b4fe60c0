/*
 * Scrolls the activity's scrollView to each animated value, with x fixed at 0. The animator must
 * produce Integer values, for example from ValueAnimator.ofInt, or the cast fails.
 */
package com.brinedor.phonecleaner.junkclean;

import android.animation.ValueAnimator;

class ScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final JunkCleanActivity activity;

    ScrollListener(JunkCleanActivity junkcleanactivity) {
        activity = junkcleanactivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Integer scrollY = (Integer) animator.getAnimatedValue();
        activity.scrollView.scrollTo(0, scrollY.intValue());
    }
}
