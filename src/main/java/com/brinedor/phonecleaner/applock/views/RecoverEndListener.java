package com.brinedor.phonecleaner.applock.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the scale-down of a number button: the button is back to its unselected look.
 */
class RecoverEndListener extends AnimatorListenerAdapter {
    final AppLockNumberButton button;

    RecoverEndListener(AppLockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.selected = false;
        button.invalidate();
    }
}
