/*
 * Waits 500 ms on a background thread, then calls updateListsAfterInstall. Any exception from that
 * call is printed and ends the thread.
 */
package com.brinedor.phonecleaner.Software;

import android.os.SystemClock;

class LoadDataThread extends Thread {
    final PackageManagerFragment fragment;

    LoadDataThread(PackageManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(500);
        try {
            fragment.updateListsAfterInstall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
