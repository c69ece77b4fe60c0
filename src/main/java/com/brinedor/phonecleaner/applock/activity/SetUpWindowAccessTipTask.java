/*
 * Delayed task that starts AccessTipActivity with the "openWindowAccess" key from the setup
 * activity held by its owning listener.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.AccessTipActivity;

class SetUpWindowAccessTipTask implements Runnable {
    final SetUpWindowAccessListener owner;

    SetUpWindowAccessTipTask(SetUpWindowAccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AccessTipActivity.start(owner.activity, "openWindowAccess");
    }
}
