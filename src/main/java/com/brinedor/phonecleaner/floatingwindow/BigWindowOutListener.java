/*
 * When the panel's fade-out ends, removes its window through FloatWindowUtils.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The result panel has faded out: its window is removed. */
class BigWindowOutListener extends AnimatorListenerAdapter {
    final FloatWindowClearLaterView view;

    BigWindowOutListener(FloatWindowClearLaterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Goes through FloatWindowUtils, which also clears its saved reference, so a new panel can
        // be created later.
        FloatWindowUtils.removeClearLaterWindow(view.getContext());
    }
}
