/*
 * Animator update listener that scrolls the held activity's scrollView vertically to each animated
 * value, keeping x at 0.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.animation.ValueAnimator;

class ScrollPositionListener implements ValueAnimator.AnimatorUpdateListener {
    final BatteryUsageActivity activity;

    ScrollPositionListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as from ValueAnimator.ofInt, or this cast
        // fails.
        int scrollY = (Integer) animator.getAnimatedValue();
        this.activity.scrollView.scrollTo(0, scrollY);
    }
}
