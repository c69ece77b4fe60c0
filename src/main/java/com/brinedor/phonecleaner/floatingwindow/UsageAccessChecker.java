/*
 * Runnable that starts AccessTipActivity from the activity held by the dialog listener, passing
 * the fixed argument openUsageAccess.
 */
package com.brinedor.phonecleaner.floatingwindow;

import com.brinedor.phonecleaner.AccessTipActivity;

/** Shows the usage-access tip over the settings screen the dialog opened. */
class UsageAccessChecker implements Runnable {
    final UsageAccessDialogListener listener;

    UsageAccessChecker(UsageAccessDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AccessTipActivity.start(listener.activity, "openUsageAccess");
    }
}
