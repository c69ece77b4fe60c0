/*
 * Supplies the ad pager with at most two pages taken from an Ad2VPChargView: fbPage at position 0
 * and bdPage at position 1. The page views themselves serve as the pager's item objects, so
 * adding, removing and matching all work on the same FrameLayout instances.
 */
package com.brinedor.phonecleaner.battery.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Ad pager adapter
 */
class AdPagerAdapter extends PagerAdapter {
     final Ad2VPChargView view;

    AdPagerAdapter(Ad2VPChargView view) {
        this.view = view;
    }

    /**
     * bdPage only counts when fbPage exists: both null gives 0, fbPage alone gives 1, and both
     * present gives 2.
     */
    @Override
    public int getCount() {
        if (view.fbPage == null) {
            return 0;
        }

        if (view.bdPage == null) {
            return 1;
        }
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the added page view itself
        // as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (position == 0) {
                if (view.fbPage != null) {
                    ((ViewPager) container).removeView(view.fbPage);
                }

            } else if (position == 1) {
                if (view.bdPage != null) {
                    ((ViewPager) container).removeView(view.bdPage);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout obj = null;
        try {
            if (position == 0) {
                if (view.fbPage != null) {
                    ((ViewPager) container).addView(view.fbPage);
                    obj = view.fbPage;
                }
            } else if (position == 1) {
                if (view.bdPage != null) {
                    ((ViewPager) container).addView(view.bdPage);
                    obj = view.bdPage;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Stays null when the page for this position is null or adding it threw.
        return obj;
    }
}
