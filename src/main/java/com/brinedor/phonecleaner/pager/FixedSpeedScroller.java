package com.brinedor.phonecleaner.pager;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose scrolls always last the fixed duration, whatever duration the caller asks for.
 */
public class FixedSpeedScroller extends Scroller {


    /**
     * Scroll length in milliseconds, used for every scroll started by this scroller.
     */
    private int duration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);

    }


    /**
     * The duration argument is discarded, so a 200 ms request still takes 1000 ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, duration);
    }

}
