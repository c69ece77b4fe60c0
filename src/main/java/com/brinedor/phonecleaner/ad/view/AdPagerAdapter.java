/*
 * Supplies the pages of the ad pager in Ad2WithViewpagerView from its two shared containers:
 * visibleContainer at position 0 and hiddenContainer at position 1. The page count depends on
 * which containers are set. instantiateItem adds the matching container to the pager and returns
 * it as the page key, and destroyItem removes it again. The same container objects are reused on
 * each instantiation rather than built anew.
 */
package com.brinedor.phonecleaner.ad.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class AdPagerAdapter extends PagerAdapter {

        final Ad2WithViewpagerView adView;

        AdPagerAdapter(Ad2WithViewpagerView adView) {
            this.adView = adView;
        }

        @Override
        public int getCount() {
            // Example: with both containers set the count is 2, and with only visibleContainer it
            // is 1. A null visibleContainer gives 0 even when hiddenContainer is set.
            return adView.visibleContainer != null?(adView.hiddenContainer != null?2:1):0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the container view itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            try {
                if(position == 0) {
                    if (adView.visibleContainer != null) {
                        ((ViewPager) container).removeView(adView.visibleContainer);
                    }

                } else if(position == 1) {
                    if (adView.hiddenContainer != null) {
                        ((ViewPager) container).removeView(adView.hiddenContainer);
                    }

                }
            } catch (Throwable throwable) {

                throwable.printStackTrace();
            }


        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Stays null when the container for the position is missing or when addView throws. In
            // that case null is returned as the page key.
            FrameLayout adContainer = null;
            try {
                if (position== 0) {
                    if (adView.visibleContainer != null) {
                        ((ViewPager) container).addView(adView.visibleContainer);

                        adContainer = adView.visibleContainer;
                    }


                } else if (position == 1) {
                    if (adView.hiddenContainer != null) {
                        ((ViewPager) container).addView(adView.hiddenContainer);
                        adContainer = adView.hiddenContainer;

                    }

                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return adContainer;

        }
    }
