/*
 * Lets the user drag the lock screen sideways and closes LockScreenActivity when the drag goes far
 * enough. A gesture detector moves the content while the finger is down. On ACTION_UP the code
 * chooses between snapping back and sliding fully off. computeScroll then runs the Scroller
 * animation, and the released and shouldFinish flags carry that choice into it.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.brinedor.phonecleaner.battery.core.LockScreenActivity;

/**
 * 屏幕锁定滑动事件
 */

public class ScreenLockLayout extends FrameLayout
{

    private Context context;
    private Scroller scroller;
    private GestureDetectorCompat gestureDetector;
    /**
     * Set on release when the drag passed a third of the width; once the animation ends with this
     * true, computeScroll finishes the activity.
     */
    private boolean shouldFinish;
    /**
     * False while a finger is down and true after ACTION_UP; it decides whether computeScroll
     * animates or jumps straight to the end.
     */
    private boolean released;

    public ScreenLockLayout(Context context) {
        super(context);
        init(context);

    }

    public ScreenLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ScreenLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetectorCompat(context,new GestureListener());
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                final int scrollX = getScrollX();
                final int width = getWidth();
                released = true;
                // With width 900, scrollX -200 is under 300, so the view scrolls back by +200 to
                // 0. With scrollX -400 it slides by -500 to -900, fully off to the left.
                if (Math.abs(scrollX) < width / 3) {
                    // 滑动距离不足三分之一
                    shouldFinish = false;
                    scroller.startScroll(scrollX, 0, -scrollX, 0);
                } else {
                    shouldFinish = true;
                    if (scrollX < 0) {
                        scroller.startScroll(scrollX, 0, -(width - Math.abs(scrollX)), 0);
                    } else {
                        scroller.startScroll(scrollX, 0, width - scrollX, 0);
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (released) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            } else {
                // During a drag, the small scroll started by scrollHorizontally is applied at its
                // end point without animating.
                scrollTo(scroller.getFinalX(), 0);
            }
            postInvalidate();
        } else if (shouldFinish) {
            ((LockScreenActivity) getRootView().getContext()).finish();
        }
        super.computeScroll();
    }

    private void scrollHorizontally(int distanceX, int distanceY) {
        scroller.startScroll(getScrollX(), getScrollY(), distanceX, getScrollY());
        invalidate();
    }


    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            released = false;
            // Stops any running snap-back or slide so a new touch continues from the current
            // position.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only drags that keep scrollX negative are applied, so the content moves right only;
            // a step that would reach zero or beyond is consumed without moving.
            if (getScrollX() + distanceX >= 0) {
                return true;
            } else {
                scrollHorizontally((int) distanceX, 0);
            }
            return true;
        }
    }

}
