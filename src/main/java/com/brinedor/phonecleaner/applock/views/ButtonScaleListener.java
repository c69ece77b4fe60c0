/*
 * Per-frame update listener for the scale-up animation. It writes the animated value into the
 * button's scale and keeps the button selected on every frame. It also scales the label size to
 * match and re-lays out the button.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;

class ButtonScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final AppLockNumberButton button;

    ButtonScaleListener(AppLockNumberButton button) {
        this.button = button;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.button.scale = ((Float) animation.getAnimatedValue()).floatValue();
        this.button.selected = true;
        if (this.button.textPaint != null) {
            this.button.textPaint.setTextSize(this.button.scale * this.button.textSize);
        }
        this.button.applyLayout();
    }
}
