/*
 * When a hide animation ends, swaps the small window to its rocket view and moves it back to where
 * the drag began.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RestorePositionListener extends AnimatorListenerAdapter {

    final SmallViewOwner smallViewOwner;

    RestorePositionListener(final SmallViewOwner smallViewOwner) {
        this.smallViewOwner = smallViewOwner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        smallViewOwner.smallView.contentView.setVisibility(View.INVISIBLE);
        smallViewOwner.smallView.switchToRocketView();
        FloatWindowSmallView.smallWindowLayout.setVisibility(View.VISIBLE);
        // The window's origin is the raw start coordinate minus the start coordinate: startRawX
        // 500 and startX 40 give x 460. updateWindowLayout then applies both values.
        FloatWindowSmallView.layoutParams.x = (int) (smallViewOwner.smallView.startRawX - smallViewOwner.smallView.startX);
        FloatWindowSmallView.layoutParams.y = (int) (smallViewOwner.smallView.startRawY - smallViewOwner.smallView.startY);
        smallViewOwner.smallView.updateWindowLayout();
    }
}
