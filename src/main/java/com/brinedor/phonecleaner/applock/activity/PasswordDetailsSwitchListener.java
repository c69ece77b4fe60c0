/*
 * On a click, always animates the activity's menuLayout closed and clears themeLoaded, which
 * PasswordToggleListener reads as the menu-open flag, so the two listeners stay in step.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

/** Closes the menu view. */
class PasswordDetailsSwitchListener implements View.OnClickListener {
    final AppLockPasswordDetailsActivity activity;

    PasswordDetailsSwitchListener(AppLockPasswordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.animateMenuView(false, activity.menuLayout);
        activity.themeLoaded = false;
    }
}
