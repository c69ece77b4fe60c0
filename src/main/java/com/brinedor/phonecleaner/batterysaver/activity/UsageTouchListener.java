/*
 * Stops BatteryUsageActivity's scrollView from taking over a gesture while it is in progress on
 * this view, and lets it intercept again once the finger lifts.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.view.MotionEvent;
import android.view.View;

class UsageTouchListener implements View.OnTouchListener {
    final BatteryUsageActivity activity;

    UsageTouchListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Action 1 is ACTION_UP; every other action keeps interception off. Returning false in
        // both cases leaves the view's own touch handling in place.
        if (motionevent.getAction() == 1) {
            this.activity.scrollView.requestDisallowInterceptTouchEvent(false);
            return false;
        } else {
            this.activity.scrollView.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }
}
