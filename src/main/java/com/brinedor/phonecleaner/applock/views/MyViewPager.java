/*
 * Lets the owner turn off finger swiping of a ViewPager. While noScroll is set, both touch entry
 * points report the touch as not handled, so the pager never starts a drag. Swiping is on by
 * default.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off (setNoScroll); pages then change only through
 * setCurrentItem, e.g. from the tab strip.
 */
public class MyViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change applies to the next gesture with no other call
     * needed.
     */
    private boolean noScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets the page's children keep their touches instead of the pager
        // taking over the gesture.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits before ViewPager sees the event, so even a touch that reaches the pager
        // directly cannot move it.
        return !noScroll && super.onTouchEvent(event);
    }
}
