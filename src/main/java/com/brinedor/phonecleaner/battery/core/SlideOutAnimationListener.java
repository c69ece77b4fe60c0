/*
 * Listens to a panel's slide animation and, once it ends, hides the view unless closeSaver is
 * true. Start and repeat do nothing.
 */
package com.brinedor.phonecleaner.battery.core;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of a slide of the setting panel: a panel slid in (closeSaver true) stays, one slid out is
 * hidden.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
    final LockScreenActivity activity;
    final boolean closeSaver;
    final View view;

    SlideOutAnimationListener(LockScreenActivity activity, boolean closeSaver, View view) {
        this.activity = activity;
        this.closeSaver = closeSaver;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also drops the panel from layout and from touch handling; a view slid in keeps
        // whatever visibility it already had.
        if (!closeSaver) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
