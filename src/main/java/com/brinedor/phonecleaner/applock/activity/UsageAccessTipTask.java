/*
 * Delayed task that starts AccessTipActivity with the "openUsageAccess" key from the notification
 * activity of its owning click listener.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.AccessTipActivity;

/** Shows the usage-access tip. */
class UsageAccessTipTask implements Runnable {
    final AccessNotificationClickListener owner;

    UsageAccessTipTask(AccessNotificationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccessTipActivity.start(owner.activity, "openUsageAccess");
    }
}
