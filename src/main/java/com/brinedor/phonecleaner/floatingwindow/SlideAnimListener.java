/*
 * Listener attached to the ball's slide animation; only the end callback acts, so the big window
 * opens after the small view has finished moving.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.view.animation.Animation;

/** End of the slide to the edge after a tap on the ball: opens the big window. */
class SlideAnimListener implements Animation.AnimationListener {
    final FloatWindowSmallView smallView;

    SlideAnimListener(FloatWindowSmallView smallView) {
        this.smallView = smallView;
    }

    /**
     * Start and repeat need no action.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        smallView.openBigWindow();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
