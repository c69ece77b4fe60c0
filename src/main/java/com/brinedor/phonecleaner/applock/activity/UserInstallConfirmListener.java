/*
 * Adds the activity's packageName to the shared static pendingPackages list, saves the selection
 * and finishes with a center-scale animation.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

/** Adds the current entry to the allowed list, then closes the activity. */
class UserInstallConfirmListener implements View.OnClickListener {
    final UserInstallAppActivity activity;

    UserInstallConfirmListener(UserInstallAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The contains check keeps the list free of duplicates when the same package is confirmed
        // more than once.
        if (!UserInstallAppActivity.pendingPackages.contains(activity.packageName)) {
            UserInstallAppActivity.pendingPackages.add(activity.packageName);
        }
        activity.saveSelectedPackages();
        activity.finish();
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
