/*
 * Toggles the password settings menu on click: passwordSet decides whether menuLayout is animated
 * out or in, and is then flipped so the next click does the opposite.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class NumberPasswordToggleClickListener implements View.OnClickListener {
    final NumberPasswordSetActivity activity;

    NumberPasswordToggleClickListener(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.passwordSet) {
            this.activity.animateView(false, this.activity.menuLayout);
            this.activity.passwordSet = false;
            return;
        }
        this.activity.animateView(true, this.activity.menuLayout);
        this.activity.passwordSet = true;
    }
}
