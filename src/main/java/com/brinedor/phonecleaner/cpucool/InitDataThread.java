/*
 * Background thread that fills the activity's cpuinfos field with running user process names,
 * using the ProcessManager-based lister when CpuCoolActivity.lollipopOrLater is true and the
 * ActivityManager-based one otherwise, logs the elapsed milliseconds, and then posts an
 * InitDoneRunnable to the UI thread.
 */
package com.brinedor.phonecleaner.cpucool;

import android.util.Log;

class InitDataThread extends Thread {
    final CpuCoolActivity activity;

    InitDataThread(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        long startTime = System.currentTimeMillis();
        if (CpuCoolActivity.lollipopOrLater) {
            this.activity.cpuinfos = RunningProcesses.listUserProcessNamesByManager(this.activity);
        } else {
            this.activity.cpuinfos = RunningProcesses.listUserProcessNames(this.activity);
        }
        Log.i("CpuCoolActivity", "initdata use time:" + (System.currentTimeMillis() - startTime));
        // cpuinfos is written on this worker thread and read on the UI thread only after this
        // post.
        this.activity.runOnUiThread(new InitDoneRunnable(this));
    }
}
