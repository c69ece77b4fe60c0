/*
 * Raises the rate dialog builder's rating by one each time its animation finishes, then lets
 * advance(view) continue the sequence from the new value.
 */
package com.brinedor.phonecleaner.view;

import android.view.View;
import android.view.animation.Animation;

class CounterIncrementAnimListener implements Animation.AnimationListener{

    final FiveRateDialog.Builder builder;
    final View view;

    CounterIncrementAnimListener(FiveRateDialog.Builder builder, View view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The increment comes before advance, so advance sees the updated rating.
        builder.rating++;
        builder.advance(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
