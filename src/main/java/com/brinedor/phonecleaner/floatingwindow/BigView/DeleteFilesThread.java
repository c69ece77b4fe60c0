/*
 * Deletes the selected files of each junk item on its own thread, so the thread running the clean
 * animations is not blocked. It logs how long deletion took.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.os.SystemClock;
import android.util.Log;

import com.brinedor.phonecleaner.view.junk.BaseJunkView;

import java.util.Iterator;

class DeleteFilesThread extends Thread {
    final BigViewController controller;

    DeleteFilesThread(BigViewController bigViewController) {
        super();
        controller = bigViewController;
    }

    public void run() {
        super.run();
        // currentThreadTimeMillis counts this thread's CPU time, so the logged duration excludes
        // time spent blocked or waiting on I/O.
        long startedTime = SystemClock.currentThreadTimeMillis();
            Log.w("MyFotoLog", "\u5F00\u59CB\u5220\u9664\u6587\u4EF6");
            // The loop body is empty. deleteFiles runs in the update clause, once for each item.
            for (Iterator iterator = controller.junkItems.iterator(); iterator.hasNext(); ((BaseJunkView) iterator.next()).deleteFiles())
                ;
        Log.w("MyFotoLog", (new StringBuilder()).append("\u5220\u9664\u6587\u4EF6\u8017\u65F6").append(SystemClock.currentThreadTimeMillis() - startedTime).toString());
    }
}
