/*
 * Runnable that sends a notifyWhat message to the list activity's handler, so the reload and
 * adapter refresh run on that handler's thread rather than the caller's.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.os.Message;

class NotifyListTask
    implements Runnable
{

    final IntruderListActivity activity;

    NotifyListTask(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        message.what = activity.notifyWhat;
        activity.handler.sendMessage(message);
    }
}
