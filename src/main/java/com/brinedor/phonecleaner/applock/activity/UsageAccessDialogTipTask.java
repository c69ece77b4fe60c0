/*
 * Delayed task that starts AccessTipActivity with the "openUsageAccess" key, using the
 * notification activity reached through its owning dialog listener.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.AccessTipActivity;

/** Shows the usage-access tip. */
class UsageAccessDialogTipTask implements Runnable {
    final UsageAccessDialogClickListener owner;

    UsageAccessDialogTipTask(UsageAccessDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccessTipActivity.start(owner.activity, "openUsageAccess");
    }
}
