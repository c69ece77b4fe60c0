/*
 * Records an analytics event for each theme tab the user lands on; only page selection matters
 * here.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.support.v4.view.ViewPager;

import com.brinedor.phonecleaner.applock.AppLockAnalytics;

/**
 * Counts a visit to the pattern (0), number (1) or DIY (2) theme tab when the user switches tabs.
 */
class TabChangeListener implements ViewPager.OnPageChangeListener {
    final AppLockThemesActivity themesActivity;

    TabChangeListener(AppLockThemesActivity appLockThemesActivity) {
        this.themesActivity = appLockThemesActivity;
    }

    /**
     * Scroll progress is not tracked.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0, 1 and 2 log nothing.
        if (position == 0) {
            AppLockAnalytics.logPatternThemeClicked();
        } else if (position == 1) {
            AppLockAnalytics.logNumberThemeClicked();
        } else if (position == 2) {
            AppLockAnalytics.logDiyThemeClicked();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
