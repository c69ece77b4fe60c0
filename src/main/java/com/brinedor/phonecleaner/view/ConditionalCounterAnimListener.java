/*
 * Animation listener for the rate dialog. When its animation ends and the animate flag was set, it
 * raises the builder's rating by one, calls advance with the view, and then calls slideHand with
 * false.
 */
package com.brinedor.phonecleaner.view;

import android.view.View;
import android.view.animation.Animation;

class ConditionalCounterAnimListener implements Animation.AnimationListener{

    final FiveRateDialog.Builder builder;
    final boolean animate;
    final View view;

    ConditionalCounterAnimListener(FiveRateDialog.Builder builder, boolean animate, View view) {
        this.builder = builder;
        this.animate = animate;
        this.view = view;
    }



    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With animate false, the end of the animation leaves the rating and the view untouched.
        if (animate) {
            builder.rating++;
            builder.advance(view);
            builder.slideHand(false, view);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
