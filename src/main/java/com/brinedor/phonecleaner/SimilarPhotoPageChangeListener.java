/*
 * Updates the similar-photo counter as the user pages. onPageSelected writes the one-based index
 * and the current photoList size into countText, and the scroll callbacks are empty. The size is
 * read on each call, so it reflects deletions already made.
 */
package com.brinedor.phonecleaner;

import android.support.v4.view.ViewPager;

import cm.clean.master.ram.du.speed.booster.R;

class SimilarPhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    private final SimilarPhotoDetailsActivity activity;

    SimilarPhotoPageChangeListener(SimilarPhotoDetailsActivity activity) {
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
        activity.countText.setText(String.format(activity.getResources()
                .getString(R.string.index_of_count), index + 1, activity.photoList.size()));
    }
}
