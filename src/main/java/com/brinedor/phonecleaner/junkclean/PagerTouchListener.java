package com.brinedor.phonecleaner.junkclean;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

    final JunkCleanActivity activity;

    final ViewPager pager;

    PagerTouchListener(JunkCleanActivity activity,
                       ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards touches from the surrounding view to the pager so swipes outside its bounds
        // still page it.
        return pager.dispatchTouchEvent(event);

    }
}
