/*
 * Closes the password settings menu on click by animating menuLayout out and clearing passwordSet,
 * the flag NumberPasswordToggleClickListener reads to decide whether to open or close the menu.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class NumberPasswordDisableClickListener implements View.OnClickListener {
    final NumberPasswordSetActivity activity;

    NumberPasswordDisableClickListener(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.animateView(false, this.activity.menuLayout);
        this.activity.passwordSet = false;
    }
}
