/*
 * Background thread that waits 300 milliseconds and then sets the mover fragment's
 * childClickEnabled flag back to true, so child clicks work again.
 */
package com.brinedor.phonecleaner.Software;

import android.os.SystemClock;

class DelayedFlagThread extends Thread {
    final SoftwareMoverFragment fragment;

    DelayedFlagThread(SoftwareMoverFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(300);
        fragment.childClickEnabled = true;
    }
}
