/*
 * Runnable that sends a refreshWhat message to the list activity's handler, so the full reload and
 * the showIntruders call run on that handler's thread.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.os.Message;

class RefreshListTask
    implements Runnable
{

    final IntruderListActivity activity;

    RefreshListTask(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        message.what = activity.refreshWhat;
        activity.handler.sendMessage(message);
    }
}
