/*
 * When the scan animation ends, adds the reminder view, shows the after-clean layout and updates
 * the ad view, then scrolls BatteryUsageActivity back to the top 1500 ms later through
 * ScanDelayRunnable.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

class ScanAnimatorListener implements Animator.AnimatorListener {
    final BatteryUsageActivity activity;

    ScanAnimatorListener(BatteryUsageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.addRemindView();
        this.activity.afterCleanLayout.setVisibility(View.VISIBLE);
        // The Handler created next binds to this thread's looper, so the delayed scroll runs on
        // the thread that delivered this callback.
        this.activity.updateAdView();
        (new Handler()).postDelayed(new ScanDelayRunnable(this), 1500L);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
