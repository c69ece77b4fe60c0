/*
 * Builds linear translate animations, such as the repeating gesture hint in CustomToast.
 */
package com.brinedor.phonecleaner.utils;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils2 {
    // Repeats forever when repeat is set, otherwise keeps the end position
    public static TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY, long duration, boolean repeat) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        if(repeat) {
            // -1 is Animation.INFINITE, so the motion restarts from the start point each cycle
            // until the animation is cleared.
            animation.setRepeatCount(-1);
        } else {
            animation.setFillAfter(true);
        }

        return animation;
    }
}
