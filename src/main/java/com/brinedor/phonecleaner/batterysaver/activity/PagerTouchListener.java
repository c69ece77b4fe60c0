/*
 * Forwards every touch event from the view it is attached to into the ViewPager, so touches on
 * that view swipe the pager.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final BatteryUsageActivity activity;
    final ViewPager pager;

    PagerTouchListener(BatteryUsageActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the pager's own result, so the event counts as consumed only when the pager
        // handled it.
        return pager.dispatchTouchEvent(motionEvent);
    }
}
