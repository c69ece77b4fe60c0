/*
 * Per-frame update listener that copies the animated float into the button's scale and resizes the
 * label to match, then re-lays out the button.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;

class ButtonColorListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockNumberButton button;

    ButtonColorListener(AppLockNumberButton button) {
        this.button = button;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.button.scale = ((Float) animation.getAnimatedValue()).floatValue();
        // The button stays selected on every frame and is cleared only when the value lands
        // exactly on 1.0f.
        if (this.button.scale == 1.0f) {
            this.button.selected = false;
        } else {
            this.button.selected = true;
        }
        if (this.button.textPaint != null) {
            // Text size follows the scale, for example scale 1.2 with a textSize of 30 gives 36.
            this.button.textPaint.setTextSize(this.button.scale * this.button.textSize);
        }
        this.button.applyLayout();
    }
}
