/*
 * Waits one second off the UI thread, then posts arg1 10. The handler answers by refreshing the
 * adapter and showing either the list or the empty view.
 */
package com.brinedor.phonecleaner.Software;

import android.os.Message;
import android.os.SystemClock;

class DelayedMessageThread extends Thread {
    final PackageManagerFragment fragment;

    DelayedMessageThread(PackageManagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(1000);
        Message m = Message.obtain();
        m.arg1 = 10;
        fragment.handler.sendMessage(m);
    }
}
