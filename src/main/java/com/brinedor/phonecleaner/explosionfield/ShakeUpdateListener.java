/*
 * On each frame of the animator it listens to, moves the view by a random offset of up to 2.5% of
 * its width and height in either direction, which makes the view shake.
 */
package com.brinedor.phonecleaner.explosionfield;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Random;

class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    Random random;
    final ExplosionField field;
    final View view;

    ShakeUpdateListener(ExplosionField field, View view) {
        this.field = field;
        this.view = view;
        this.random = new Random();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // nextFloat minus 0.5 lies in [-0.5, 0.5), so a 200 px wide view moves at most 5 px left
        // or right.
        this.view.setTranslationX((this.random.nextFloat() - 0.5F) * this.view.getWidth() * 0.05F);
        this.view.setTranslationY((this.random.nextFloat() - 0.5F) * this.view.getHeight() * 0.05F);
    }
}
