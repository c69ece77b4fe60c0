/*
 * Page-change listener that pins the pager inside its FrameLayout parent to the left on the first
 * page, to the right on the last page and to the centre otherwise.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.brinedor.adbuttonlib.AdIconsAdapter;

class PagerGravityListener implements ViewPager.OnPageChangeListener {
    final BatteryUsageActivity activity;
    final ViewPager pager;
    final AdIconsAdapter adapter;

    PagerGravityListener(BatteryUsageActivity activity, ViewPager pager, AdIconsAdapter adapter) {
        this.activity = activity;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // The cast requires the pager's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pager.getLayoutParams();
        // Page 0 is tested first, so a single page is left-aligned; with 3 pages, page 0 is left,
        // 2 is right and 1 is centred.
        if (i == 0) {
            lp.gravity = Gravity.LEFT;
        } else if (i == adapter.getCount() - 1) {
            lp.gravity = Gravity.RIGHT;
        } else {
            lp.gravity = Gravity.CENTER;
        }
        // Reassigning the params requests a new layout, so the gravity change takes effect.
        pager.setLayoutParams(lp);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
