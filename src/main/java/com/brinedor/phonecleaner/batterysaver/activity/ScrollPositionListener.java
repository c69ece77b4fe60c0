package com.brinedor.phonecleaner.batterysaver.activity;

import com.a.a.ac;

/**
 * Animation update callback that copies the animator's current value into the scroll view's
 * vertical offset.
 */
class ScrollPositionListener implements ac.b_2 {
    final BatteryUsageActivity activity;

    ScrollPositionListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac animator) {
        // The animator has to produce Integer values, or this unboxing cast fails.
        int scrollY = (Integer) animator.h();
        this.activity.scrollView.scrollTo(0, scrollY);
    }
}
