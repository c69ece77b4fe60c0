/*
 * Sets childClickEnabled on the fragment 300 ms after the thread starts, so child clicks are
 * allowed again after that delay.
 */
package com.brinedor.phonecleaner.Software;

import android.os.SystemClock;

class FlagDelayThread extends Thread {
    final PackageManagerFragment fragment;

    FlagDelayThread(PackageManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(300);
        fragment.childClickEnabled = true;
    }
}
