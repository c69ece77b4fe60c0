package com.brinedor.phonecleaner.Software;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the uninstall list on the main thread; only messages with arg1 set to 1 trigger the
 * refresh.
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
