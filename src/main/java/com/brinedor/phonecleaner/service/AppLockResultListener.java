package com.brinedor.phonecleaner.service;

import com.brinedor.phonecleaner.applock.views.AppLockView;

/**
 * Listener of the lock view shown over one app: a correct password marks the app unlocked, leaving
 * without it (home) skips the app until it is left; then the view is taken down.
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
            if (!service.recentlyUnlocked.contains(packageName)) {
                service.recentlyUnlocked.add(packageName);
            }
        } else if (!service.skipPackages.contains(packageName)) {
            service.skipPackages.add(packageName);
        }
    }

    @Override
    public void onLockVisibilityChanged(boolean hide) {
        if (hide) {
            service.hideLockView();
        }
    }
}
