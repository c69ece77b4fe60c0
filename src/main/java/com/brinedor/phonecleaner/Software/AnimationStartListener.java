/*
 * Animator listener that keeps the soft manager activity. Its start callback only passes through
 * to AnimatorListenerAdapter's default, which does nothing.
 */
package com.brinedor.phonecleaner.Software;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationStartListener extends AnimatorListenerAdapter {
    final SoftManagerActivity activity;

    AnimationStartListener(SoftManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
