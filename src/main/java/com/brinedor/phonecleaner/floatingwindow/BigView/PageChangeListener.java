/*
 * Keeps the big floating window's colours and tab highlight in step with the ViewPager page. On
 * each selection it recolours the shared pill background and the pager, then clicks the matching
 * tab so the owner's onClick updates the labels. When the selection came from a tab click, that
 * nested click is ignored by the owner's click guard.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.support.v4.view.ViewPager;

import cm.clean.master.ram.du.speed.booster.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FloatWindowBigView owner;

    PageChangeListener(FloatWindowBigView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                FloatWindowBigView.pillBackground.setColor(owner.context.getResources().getColor(R.color.floating_window_background));
                FloatWindowBigView.pager.setBackgroundColor(owner.context.getResources().getColor(R.color.floating_window_background));
                owner.phoneBoostTab.callOnClick();
                break;

            case 1:
                // 50*1024*1024 is 52,428,800 bytes, so a cache size of 60 MB gives the warning
                // colour and 40 MB gives the normal one.
                if (BigViewController.cacheSize>50*1024*1024){
                    FloatWindowBigView.pillBackground.setColor(owner.context.getResources().getColor(R.color.process_too_high));
                    FloatWindowBigView.pager.setBackgroundColor(owner.context.getResources().getColor(R.color.process_too_high));
                }else {
                    FloatWindowBigView.pillBackground.setColor(owner.context.getResources().getColor(R.color.floating_window_background));
                    FloatWindowBigView.pager.setBackgroundColor(owner.context.getResources().getColor(R.color.floating_window_background));
                }
                // After a swipe this runs the owner's tab handler, whose setCurrentItem(1) targets
                // the page already shown.
                owner.junkCleanTab.callOnClick();
                break;
            case 2:
                FloatWindowBigView.pillBackground.setColor(owner.context.getResources().getColor(R.color.floating_window_background));
                FloatWindowBigView.pager.setBackgroundColor(owner.context.getResources().getColor(R.color.floating_window_background));
                owner.toolsTab.callOnClick();
                break;
        }
    }
}
