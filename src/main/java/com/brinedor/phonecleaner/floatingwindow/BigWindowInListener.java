/*
 * When the result panel's slide-in animation ends, starts its close timer by queueing MSG_CLOSE on
 * its handler.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The result panel is in: its close timer starts. */
class BigWindowInListener extends AnimatorListenerAdapter {
    final FloatWindowClearLaterView view;

    BigWindowInListener(FloatWindowClearLaterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Sent after the animation, not before, so the panel's 3000 ms display time counts from
        // when it is fully in.
        view.handler.sendEmptyMessageDelayed(ClearLaterHandler.MSG_CLOSE, ClearLaterHandler.SHOW_MILLIS);
    }
}
