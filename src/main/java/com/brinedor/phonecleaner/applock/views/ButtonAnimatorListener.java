/*
 * Marks an AppLockNumberButton as selected when its animation starts. About 10 ms after the
 * animation ends, it posts a ButtonResetRunnable that starts the button's scale-down animation.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.Animator;
import android.os.Handler;

class ButtonAnimatorListener implements Animator.AnimatorListener {
    final AppLockNumberButton button;

    ButtonAnimatorListener(AppLockNumberButton button) {
        this.button = button;
    }

    public void onAnimationStart(Animator animation) {
        this.button.selected = true;
    }

    public void onAnimationEnd(Animator animation) {
        new Handler().postDelayed(new ButtonResetRunnable(this), 10);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
