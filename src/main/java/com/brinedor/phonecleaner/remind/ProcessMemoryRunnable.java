/*
 * Runnable that sums the memory size of running processes and stores the total in
 * RemindView.lastRefreshTime. It uses ProcessScanner's app-process scan when RemindView.isLollipop
 * is set, and its running-process scan otherwise. It then posts message 1 so RemindHandler shows
 * the total as releasable RAM.
 */
package com.brinedor.phonecleaner.remind;

import android.os.Message;

import com.brinedor.phonecleaner.model.ProcessInfo;
import com.brinedor.phonecleaner.process.ProcessScanner;

import java.util.ArrayList;
import java.util.List;

class ProcessMemoryRunnable implements Runnable {
    final RemindView view;

    ProcessMemoryRunnable(RemindView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        List<ProcessInfo> list = new ArrayList<>();
        if (RemindView.isLollipop) {
            list = ProcessScanner.collectAppProcesses(this.view.context);
        } else {
            list = ProcessScanner.collectRunningProcesses(this.view.context);
        }
        // Reset before summing so repeated runs don't accumulate; an empty list leaves 0.
        this.view.lastRefreshTime = 0L;
        for (ProcessInfo info : list) {
            RemindView remindView = this.view;
            remindView.lastRefreshTime = info.getMemSize() + remindView.lastRefreshTime;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        this.view.handler.sendMessage(msg);
    }
}
