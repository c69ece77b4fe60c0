/*
 * Runnable that starts AccessTipActivity with the "openWindowAccess" key, using the activity held
 * by its XiaomiPermissionClickListener host as the context.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.AccessTipActivity;

/** Shows the window-access tip. */
class AccessTipWindowTask implements Runnable {
    final XiaomiPermissionClickListener host;

    AccessTipWindowTask(XiaomiPermissionClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        AccessTipActivity.start(host.activity, "openWindowAccess");
    }
}
