/*
 * Runs on the UI thread once InitDataThread has finished and sends message code 1 to the
 * activity's uiHandler, but only when cpuinfos holds a list.
 */
package com.brinedor.phonecleaner.cpucool;

import android.os.Message;

class InitDoneRunnable implements Runnable {
    final InitDataThread worker;

    InitDoneRunnable(InitDataThread worker) {
        this.worker = worker;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (worker.activity.cpuinfos != null) {
            Message message = Message.obtain();
            message.what = 1;
            worker.activity.uiHandler.sendMessage(message);
        }
    }
}
