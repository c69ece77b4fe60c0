/*
 * Keeps the activity's tab buttons and sliding indicator in step with the ViewPager. When a page
 * is selected while the activity's animating flag is set, it clicks the matching tab button. It
 * then animates the slider's translationX from the old tab's offset to activity.slideTo over 300
 * ms.
 */
package com.brinedor.phonecleaner.Software;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;

class SoftManagerPageListener implements ViewPager.OnPageChangeListener {
    final SoftManagerActivity activity;

    SoftManagerPageListener(SoftManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (activity.animating) {
            // The slider starts from the width times the selected tab. slideTo comes from the
            // tab button click handlers.
            activity.slideFrom = activity.slideWidth * activity.selectedIndex;
            // Only pages 0 and 1 have buttons. For any other position no click happens, and the
            // slider moves to whatever value slideTo already holds.
            switch (position) {
                case 0:
                    activity.mBtSoftwareUnload.callOnClick();

                    break;
                case 1:
                    activity.mBtPackageManager.callOnClick();

                    break;
            }


            // callOnClick runs the button's handler synchronously, so slideTo has already been
            // updated when the animator is built. slideFrom was read before that click; for
            // example, a width of 360 and a selectedIndex of 1 give 360.
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.mHomeBtSlide, "translationX", activity.slideFrom, activity.slideTo);
            animator.setDuration(300);
            animator.addListener(new SlideAnimatorListener(this));
            animator.start();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
