package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for the small floating view whose end callback does only what the default
 * adapter does.
 */
class SmallViewAnimListener extends AnimatorListenerAdapter {

    final FloatWindowSmallView smallView;

    SmallViewAnimListener(final FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
