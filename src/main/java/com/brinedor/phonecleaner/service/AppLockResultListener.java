/*
 * Applies the outcome of one lock view to the service's shared sets. An unlock adds the package to
 * recentlyUnlocked, a dismissal without unlocking adds it to skipPackages, and a hide request
 * takes the view down.
 */
package com.brinedor.phonecleaner.service;

import android.content.Intent;

import com.brinedor.phonecleaner.applock.intruder.IntruderShowActivity;
import com.brinedor.phonecleaner.applock.views.AppLockView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Listener of the lock view shown over one app: a correct password marks the app unlocked (and
 * shows new intruder records), leaving without it (home) skips the app until it is left; then the
 * view is taken down.
 */
class AppLockResultListener implements AppLockView.LockViewListener {

    final AppLockService service;
    final String packageName;

    AppLockResultListener(AppLockService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }

    @Override
    public void onDismissRequested(boolean unlocked) {
        if (unlocked) {
            // The contains check keeps each package in the list only once.
            if (!service.recentlyUnlocked.contains(packageName)) {
                service.recentlyUnlocked.add(packageName);
            }
            // The owner is back: show the break-in attempts recorded since the last look.
            if (PrefsUtils.getBoolean2(PrefKeys.isNewIntruder, false)) {
                // Clearing the flag before the activity starts means each batch of records is
                // shown only once.
                PrefsUtils.putBoolean(PrefKeys.isNewIntruder, false);
                Intent intent = new Intent(service, IntruderShowActivity.class);
                // Required because the activity is started from a service context, outside any
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            }
        } else if (!service.skipPackages.contains(packageName)) {
            service.skipPackages.add(packageName);
        }
    }

    @Override
    public void onLockVisibilityChanged(boolean hide) {
        // A show request (false) is ignored here.
        if (hide) {
            service.hideLockView();
        }
    }
}
