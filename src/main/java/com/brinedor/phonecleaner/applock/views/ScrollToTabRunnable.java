/*
 * Scrolls the strip by a smooth scroll so the tab is centred, and always clears the strip's
 * pendingScroll field afterwards.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

/**
 * Scrolls the tab strip so that the given tab sits in the middle, then clears the pending scroll.
 */
class ScrollToTabRunnable implements Runnable {
    final WallpaperTabScrollView strip;
    final View tabView;

    ScrollToTabRunnable(WallpaperTabScrollView strip, View tabView) {
        this.strip = strip;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        if (tabView != null) {
            // Tab left minus half the space around the tab, e.g. a tab at 500 px, 100 px wide, in
            // a 400 px strip gives 500 - 150 = 350, which leaves the tab at 150 to 250.
            int scrollX = tabView.getLeft() - (strip.getWidth() - tabView.getWidth()) / 2;
            strip.smoothScrollTo(scrollX, 0);
        }
        strip.pendingScroll = null;
    }
}
