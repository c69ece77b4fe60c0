/*
 * Tells the AppLockNumberButtonView's listener that the explosion effect has ended; when no
 * listener is registered the click does nothing.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class NumberButtonViewClickListener implements View.OnClickListener {
    final AppLockNumberButtonView view;

    NumberButtonViewClickListener(AppLockNumberButtonView view) {
        this.view = view;
    }

    public void onClick(View view) {
        if (this.view.listener != null) {
            this.view.listener.onExplosionEnd();
        }
    }
}
