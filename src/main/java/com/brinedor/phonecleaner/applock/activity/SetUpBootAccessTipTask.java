/*
 * Delayed task that starts AccessTipActivity with the "bootStartAccess" key, using the setup
 * activity reached through its owning listener.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.AccessTipActivity;

class SetUpBootAccessTipTask implements Runnable {
    final SetUpBootAccessListener owner;

    SetUpBootAccessTipTask(SetUpBootAccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccessTipActivity.start(owner.activity, "bootStartAccess");
    }
}
