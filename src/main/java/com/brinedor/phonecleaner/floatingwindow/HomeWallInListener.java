/*
 * Animator callback bound to one FloatWindowClearLaterView; when the entry animation ends, it
 * restarts that view's delayed close message on the view's handler.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The ad wall is in: the close timer starts again, so the ad is seen. */
class HomeWallInListener extends AnimatorListenerAdapter {
    final FloatWindowClearLaterView view;

    HomeWallInListener(FloatWindowClearLaterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Dropping any pending close first leaves a single close message queued, so the full
        // SHOW_MILLIS is counted from the end of the animation.
        view.handler.removeMessages(ClearLaterHandler.MSG_CLOSE);
        view.handler.sendEmptyMessageDelayed(ClearLaterHandler.MSG_CLOSE, ClearLaterHandler.SHOW_MILLIS);
    }
}
