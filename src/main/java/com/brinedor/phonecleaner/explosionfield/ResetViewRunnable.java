/*
 * Sets the view's scale on both axes and its alpha back to 1, undoing the shrink and fade that
 * explodeView starts.
 */
package com.brinedor.phonecleaner.explosionfield;

import android.view.View;

class ResetViewRunnable implements Runnable {
    final ExplosionField field;
    final View view;

    ResetViewRunnable(ExplosionField field, View view) {
        this.field = field;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setScaleX(1.0F);
        this.view.setScaleY(1.0F);
        this.view.setAlpha(1.0F);
    }
}
