package com.brinedor.phonecleaner.Software;

import android.os.Message;
import android.os.SystemClock;

import com.brinedor.phonecleaner.Software.model.AppInfo;

/**
 * After returning from an uninstall or install flow, re-reads the selected app and adds it back to
 * the list.
 */
class AppInfoLoaderThread extends Thread{
    final SoftwareUnloadFragment fragment;

    AppInfoLoaderThread(SoftwareUnloadFragment softwareunloadfragment)
    {
        this.fragment = softwareunloadfragment;
    }

    @Override
    public void run()
    {
        super.run();
        // The 800 ms pause gives the package manager time to settle before the package is queried
        // again.
        SystemClock.sleep(800L);
        if(fragment.wasPaused && PackageManagerFragment.selectedApp != null)
        {
            AppInfo appinfo = AppInfoUtils.getAppInfoByPackage(fragment.context, PackageManagerFragment.selectedApp.getPackName());
            // Cleared before polling so the same app cannot be re-added by a later run.
            PackageManagerFragment.selectedApp = null;
            // the size arrives asynchronously, so poll a few times before adding
            for(; fragment.slideEnd < 5 && appinfo.getAppSize() == 0L; SystemClock.sleep(500L))
                fragment.slideEnd = 1 + fragment.slideEnd;

            // The app goes to RefreshHandler, which adds it to appList on the main thread, where
            // the adapter reads the list.
            Message message = Message.obtain();
            message.obj = appinfo;
            message.arg1 = 1;
            // The message carries arg1 set to 1, which is what RefreshHandler needs before it
            // redraws the list.
            fragment.handler.sendMessage(message);
        }
    }

}
