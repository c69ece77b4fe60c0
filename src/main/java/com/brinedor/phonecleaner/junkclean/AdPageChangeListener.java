package com.brinedor.phonecleaner.junkclean;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.brinedor.adbuttonlib.AdIconsAdapter;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {

    final JunkCleanActivity activity;

    final ViewPager pager;

    final AdIconsAdapter adapter;

    AdPageChangeListener(JunkCleanActivity activity,
                         ViewPager pager, AdIconsAdapter adapter) {
        this.activity = activity;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pager
                .getLayoutParams();

        // Aligns the pager left on the first page, right on the last, and centered in between.
        if (position == 0) {
            layoutParams.gravity = Gravity.LEFT;
        } else if (position == adapter.getCount() - 1) {
            layoutParams.gravity = Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        pager.setLayoutParams(layoutParams);
    }
}
