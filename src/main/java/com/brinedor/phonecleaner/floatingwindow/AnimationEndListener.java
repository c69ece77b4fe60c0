/*
 * Restores the floating window once an animation on the small floating view has finished.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {

    final FloatWindowSmallView smallView;

    AnimationEndListener(final FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The view's context is used only so FloatWindowUtils can reach the window and put the
        // floating window back.
        FloatWindowUtils.restoreFloatWindow(smallView.getContext());
    }
}
