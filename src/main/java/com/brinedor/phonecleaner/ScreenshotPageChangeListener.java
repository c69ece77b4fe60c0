/*
 * Keeps the screenshot details counter in step with paging. When a page is selected, it moves the
 * pager there and writes the one-based position and the list size into countText. It skips the
 * counter when photoCleans is null or empty, and the two scroll callbacks do nothing.
 */
package com.brinedor.phonecleaner;

import android.support.v4.view.ViewPager;

import cm.clean.master.ram.du.speed.booster.R;

class ScreenshotPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ScreenshotDetialsActivity activity;

    ScreenshotPageChangeListener(ScreenshotDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.photoPager.setCurrentItem(index);
        if (null != activity.photoCleans && activity.photoCleans.size() > 0) {
            activity.countText.setText(String
                    .format(activity.getResources().getString(
                                    R.string.index_of_count), index + 1,
                            activity.photoCleans.size()));
        }
    }
}
