/*
 * A background thread that walks the activity's cleanItems in list order and calls deleteFiles on
 * each BaseJunkView, then logs the elapsed time.
 */
package com.brinedor.phonecleaner.junkclean;

import android.os.SystemClock;
import android.util.Log;

import java.util.Iterator;

import com.brinedor.phonecleaner.view.junk.BaseJunkView;

class FileDeleteThread extends Thread {
    final JunkCleanActivity activity;

    FileDeleteThread(JunkCleanActivity junkcleanactivity) {
        activity = junkcleanactivity;
    }

    @Override
    public void run() {
        super.run();
        // currentThreadTimeMillis counts CPU time used by this thread, not wall-clock time, so
        // time spent blocked in deletes is not in the logged figure.
        long startTime = SystemClock.currentThreadTimeMillis();
        Log.w("MyFotoLog", "\u5F00\u59CB\u5220\u9664\u6587\u4EF6");
        BaseJunkView basejunkview;
        // The header's update clause runs deleteFiles right after each element is cast, so every
        // item is deleted once. cleanItems should not change while this loop runs.
        for (Iterator iterator = activity.cleanItems.iterator();
             iterator.hasNext();
             basejunkview.deleteFiles())
            basejunkview = (BaseJunkView) iterator.next();

        Log.w("MyFotoLog", (new StringBuilder()).append("\u5220\u9664\u6587\u4EF6\u8017\u65F6").append(SystemClock.currentThreadTimeMillis() - startTime).toString());
    }
}
