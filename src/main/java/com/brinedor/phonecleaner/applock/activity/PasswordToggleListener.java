/*
 * Flips the menu on each click, using the activity's themeLoaded field to record whether
 * menuLayout is shown. When true, it animates the menu closed and clears the flag; when false, it
 * animates it open and sets the flag.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

/** Toggles the menu view open or closed. */
class PasswordToggleListener implements View.OnClickListener {
    final AppLockPasswordDetailsActivity activity;

    PasswordToggleListener(AppLockPasswordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.themeLoaded) {
            activity.animateMenuView(false, activity.menuLayout);
            activity.themeLoaded = false;
        } else {
            activity.animateMenuView(true, activity.menuLayout);
            activity.themeLoaded = true;
        }
    }
}
