package com.brinedor.phonecleaner.applock.intruder;

import android.os.Handler;
import android.os.Message;

import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;

import java.util.ArrayList;

/**
 * Handler on the list screen that reloads intruders from IntruderManager for two message codes.
 * refreshWhat, sent by RefreshListTask, rebuilds the display through showIntruders. notifyWhat,
 * sent by NotifyListTask, only refreshes the existing date adapter and leaves the screen when no
 * groups remain.
 */
class RefreshHandler extends Handler
{

    final IntruderListActivity activity;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it.
     */
    RefreshHandler(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (message.what == activity.refreshWhat)
        {
            ArrayList<IntruderModel> arraylist = IntruderManager.instance().getAllIntruderModel();
            activity.clearFile(arraylist);
            activity.setIntruders(arraylist);
            activity.showIntruders();
        }
        if (message.what == activity.notifyWhat)
        {
            ArrayList<IntruderModel> arraylist1 = IntruderManager.instance().getAllIntruderModel();
            activity.clearFile(arraylist1);
            activity.setIntruders(arraylist1);
            activity.dateAdapter.notifyDataSetChanged();
            // An empty result leaves nothing to list, so the screen closes through onBackPressed.
            if (activity.dateAdapter.getCount() == 0)
                activity.onBackPressed();
        }
    }
}
