/*
 * Finishes UserInstallAppActivity on a click, without touching pendingPackages, saving anything or
 * playing the transition that the confirm path uses.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

/** Closes the activity without changing the allowed list. */
class UserInstallCloseListener implements View.OnClickListener {
    final UserInstallAppActivity activity;

    UserInstallCloseListener(UserInstallAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
