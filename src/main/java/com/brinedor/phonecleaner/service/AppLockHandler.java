/*
 * Runs on the handler's thread for each polled foreground package and decides whether to show the
 * lock. It reads and updates the service's lastPackage, skipPackages, recentlyUnlocked and
 * packageTimestamps, which AppLockResultListener also changes.
 */
package com.brinedor.phonecleaner.service;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Gets the foreground package from AppLockPollTask and shows the lock over a locked app. The lock
 * mode (appLockMode) decides when an unlocked app is locked again: 0 as soon as it is left, 1 after
 * the screen goes off (the screen receiver clears the unlocked list), 2 when it comes back after
 * more than appLockDelay ms away.
 */
class AppLockHandler extends Handler {

    final AppLockService service;

    AppLockHandler(AppLockService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        String pkg = (String) msg.obj;
        // An empty package, or no locked list loaded yet, leaves all state untouched.
        if (TextUtils.isEmpty(pkg) || service.lockedPackages == null) {
            return;
        }
        int mode = PrefsUtils.getInt2(PrefKeys.appLockMode, 0);
        long now = SystemClock.elapsedRealtime();

        // Only a change of foreground app updates the bookkeeping for the app that was left;
        // repeated polls of the same app skip this block.
        if (!pkg.equals(service.lastPackage)) {
            String left = service.lastPackage;
            if (!TextUtils.isEmpty(left)) {
                // Leaving an app ends its skip, so it is locked again when it returns.
                service.skipPackages.remove(left);
                if (service.recentlyUnlocked.contains(left)) {
                    if (mode == 0) {
                        service.recentlyUnlocked.remove(left);
                    } else if (mode == 2) {
                        service.packageTimestamps.put(left, now);
                    }
                }
            }
            service.lastPackage = pkg;
        }

        if (!service.lockedPackages.contains(pkg) || AppLockService.isLockShowing
                || service.skipPackages.contains(pkg)) {
            return;
        }
        if (service.recentlyUnlocked.contains(pkg)) {
            Long leftAt = service.packageTimestamps.get(pkg);
            long delay = PrefsUtils.getLong2(PrefKeys.appLockDelay, 30000L);
            // Mode 1, or mode 2 with no leave time stored (the app has stayed in front since it
            // was unlocked), keeps the app unlocked.
            if (mode != 2 || leftAt == null) {
                return;
            }
            // Example with a delay of 30000: left at 100000 and back at 120000, the app stays
            // unlocked and its stamp is dropped, so later polls of the same app stop above. Back
            // at 140000 instead, it is locked again.
            if (now - leftAt < delay) {
                service.packageTimestamps.remove(pkg);
                return;
            }
            service.recentlyUnlocked.remove(pkg);
            service.packageTimestamps.remove(pkg);
        }
        service.showLockView(pkg);
    }
}
