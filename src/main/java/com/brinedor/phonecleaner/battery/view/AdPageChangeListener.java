/*
 * Reacts to page changes in the ad pager of an Ad2VPChargView by telling that view which page
 * became visible and moving its page indicator dot.
 */
package com.brinedor.phonecleaner.battery.view;

import android.support.v4.view.ViewPager;

/**
 * Page change listener
 */
class AdPageChangeListener implements ViewPager.OnPageChangeListener  {

    final Ad2VPChargView  view;

    AdPageChangeListener(Ad2VPChargView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Position 0 is fbPage and position 1 is bdPage, the same mapping AdPagerAdapter uses;
            // any other position reports nothing but still moves the dot.
            if (position == 0) {
                view.notifyAdShown(view.fbPage);
            } else if (position == 1) {
                view.notifyAdShown(view.bdPage);
            }

            if(view.pageIndicator!=null){
                view.pageIndicator.selectDot(position);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
