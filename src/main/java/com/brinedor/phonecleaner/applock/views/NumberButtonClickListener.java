/*
 * Click handler for one number button inside an AppLockNumberButtonView. It animates the button up
 * and vibrates when feedback is on. It then reports the digit and its colour to the view's
 * listener and, if enabled, runs the explosion effect.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class NumberButtonClickListener implements View.OnClickListener {
    final AppLockNumberButtonView view;
    final AppLockNumberButton button;

    NumberButtonClickListener(AppLockNumberButtonView view, AppLockNumberButton button) {
        this.view = view;
        this.button = button;
    }

    public void onClick(View view) {
        // While the openTimer preference is true, every tap is ignored, including the animation
        // and haptic feedback.
        if (!PrefsUtils.getBoolean2(PrefKeys.openTimer, false)) {
            this.button.animateScaleUp();
            if (this.view.isTactileFeedbackEnabled()) {
                this.button.performHapticFeedback(1, 3);
            }
            if (this.view.listener != null) {
                String number = this.button.getNumber();
                int color = this.button.getButtonColor();
                this.view.listener.onNumberSelected(number, color);
            }
            if (this.view.clickExplosionEnabled) {
                this.view.explodeButton(this.button.getNumber());
            }
        }
    }
}
