/*
 * When its animation ends, sets the rate dialog builder's rating back to zero and calls
 * advance(view), so the sequence restarts from zero.
 */
package com.brinedor.phonecleaner.view;

import android.view.View;
import android.view.animation.Animation;

class CounterResetAnimListener implements Animation.AnimationListener {

   final  FiveRateDialog.Builder builder;
   final View view;

    CounterResetAnimListener(FiveRateDialog.Builder builder, View view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Zeroing comes before advance so the next step starts counting from the first star.
        builder.rating = 0;
        builder.advance(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
