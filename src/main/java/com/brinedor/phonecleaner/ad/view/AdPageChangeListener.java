/*
 * Reacts to page changes in the ad pager of Ad2WithViewpagerView by calling its registerAdView
 * with the container shown on the new page. Position 0 maps to visibleContainer and position 1 to
 * hiddenContainer. Scroll callbacks do nothing.
 */
package com.brinedor.phonecleaner.ad.view;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {

        final Ad2WithViewpagerView adView;

        AdPageChangeListener(Ad2WithViewpagerView adView) {
            this.adView = adView;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {

            // Any throwable from registration is printed and swallowed, so a page change never
            // crashes the pager. Positions other than 0 and 1 register nothing.
            try {
                if(position == 0) {

                    adView.registerAdView(adView.visibleContainer);

                } else if(position == 1) {
                    adView.registerAdView(adView.hiddenContainer);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
