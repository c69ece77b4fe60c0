/*
 * When the overlay's fade-out animation ends, this listener sets the view INVISIBLE. A view
 * Animation does not change the real view, so without this step the overlay would show again at
 * full opacity. Start and repeat events are ignored.
 */
package com.brinedor.phonecleaner.junkclean;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the cache overlay hidden once its fade-out ends, until the service removes it.
 */
class FadeEndListener implements Animation.AnimationListener {
    final MyCacheDesktopLayout layout;

    FadeEndListener(MyCacheDesktopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
