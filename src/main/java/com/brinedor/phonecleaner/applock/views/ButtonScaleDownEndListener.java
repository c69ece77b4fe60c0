/*
 * When the scale-down animation ends, clears the button's package-private selected flag and asks
 * for a redraw.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the scale-down of a custom button: the button is back to its unselected look.
 */
class ButtonScaleDownEndListener extends AnimatorListenerAdapter {
    final AppLockCustomButton button;

    ButtonScaleDownEndListener(AppLockCustomButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.selected = false;
        // Needed so the new flag shows at once instead of waiting for some other redraw.
        button.invalidate();
    }
}
