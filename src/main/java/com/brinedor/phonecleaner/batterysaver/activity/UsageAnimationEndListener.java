/*
 * When the saving animation ends, switches BatteryUsageActivity to its finished state. The time
 * label changes to the prolonged-use text and its estimate is refreshed, the rank button is
 * hidden, and the battery icon and success text appear. The start, repeat and cancel callbacks are
 * empty.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.animation.Animator;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class UsageAnimationEndListener implements Animator.AnimatorListener {
    final BatteryUsageActivity activity;

    UsageAnimationEndListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.beforeTimeText.setText(R.string.prolong_use_time);
        this.activity.updateTimeEstimate();
        this.activity.goToRankButton.setVisibility(View.GONE);
        this.activity.batteryIcon.setVisibility(View.VISIBLE);
        this.activity.savedSuccessText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
