/*
 * Keeps the photo-cleaning activity's tabs in step with the pager; only page selection is handled,
 * passing the new page index to updateTabState.
 */
package com.brinedor.phonecleaner;

import android.support.v4.view.ViewPager;

class CleanPhotoPageListener implements ViewPager.OnPageChangeListener {
    final CleanPhotoActivity activity;

    CleanPhotoPageListener(CleanPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.updateTabState(arg0);
    }
}
