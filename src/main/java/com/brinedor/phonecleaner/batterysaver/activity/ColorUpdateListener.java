/*
 * Animator listener that paints BatteryUsageActivity's top and title layouts with the current
 * animated colour on every frame, so both layouts always match.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;

class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BatteryUsageActivity activity;

    ColorUpdateListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        // The animator must produce String values such as "#FF3300", which Color.parseColor turns
        // into a colour int; any other value type fails this cast.
        String s = (String) valueanimator.getAnimatedValue();
        this.activity.topLayout.setBackgroundColor(Color.parseColor(s));
        this.activity.titleLayout.setBackgroundColor(Color.parseColor(s));
    }
}
