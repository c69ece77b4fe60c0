package com.brinedor.phonecleaner.Software;

import android.os.Handler;
import android.os.Message;

import com.brinedor.phonecleaner.Software.model.AppInfo;

import java.util.Collections;

/**
 * Adds the re-read app to the uninstall list and refreshes it on the main thread; only messages
 * with arg1 set to 1 do this.
 */
class RefreshHandler extends Handler{
    final SoftwareUnloadFragment fragment;

    RefreshHandler(SoftwareUnloadFragment softwareunloadfragment)
    {
        this.fragment = softwareunloadfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(message.arg1 == 1)
            try
            {
                fragment.appList.add((AppInfo) message.obj);
                Collections.sort(fragment.appList, fragment.new AppSizeComparator());
                // Skips the refresh once the fragment has been detached from its activity.
                if(fragment.getActivity() != null)
                    fragment.adapter.notifyDataSetChanged();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
    }

}
