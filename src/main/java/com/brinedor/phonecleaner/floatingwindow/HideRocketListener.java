/*
 * When an animation ends, hides the shared rocket layout, keeping its space in the layout.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideRocketListener extends AnimatorListenerAdapter {

    final SmallViewOwner smallViewOwner;

    HideRocketListener(SmallViewOwner smallViewOwner) {
        this.smallViewOwner = smallViewOwner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE keeps the view's size in the layout, unlike GONE.
        RocketLauncher.rocketLayout.setVisibility(View.INVISIBLE);
    }
}
