/*
 * Listener for the tab slider animation. Of the callbacks, it overrides only onAnimationStart,
 * which just calls the base adapter, so nothing extra happens at the animation's start or end.
 */
package com.brinedor.phonecleaner.Software;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideAnimatorListener extends AnimatorListenerAdapter {
    final SoftManagerPageListener pageListener;

    SlideAnimatorListener(SoftManagerPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
