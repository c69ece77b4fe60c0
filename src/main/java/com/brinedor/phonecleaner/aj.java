/*
 * Holds the activity reference and ignores animation start and end, so the colour changes only
 * while the animation repeats. An animation with no repeat count never changes it.
 */
package com.brinedor.phonecleaner;

import android.view.animation.Animation;

/**
 * Wait-circle animation listener of TWebRedirectViewActivity: each repeat of the pulse switches
 * the circle to its next colour.
 */
class aj implements Animation.AnimationListener {
    final TWebRedirectViewActivity activity;

    aj(TWebRedirectViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.waitCircle.nextColor();
    }
}
