/*
 * Background loader for the uninstall list: waits for the shared list from PIPCleanerMainActivity,
 * falls back to reading the packages itself, then sorts by size and hands off to
 * AdapterSetRunnable on the UI thread.
 */
package com.brinedor.phonecleaner.Software;

import android.os.SystemClock;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Collections;

class AppListLoaderThread extends Thread  {
    final SoftwareUnloadFragment fragment;

    AppListLoaderThread(SoftwareUnloadFragment softwareunloadfragment)
    {
        this.fragment = softwareunloadfragment;
    }

    @Override
    public void run()
    {
        fragment.mLrGotoMove.setClickable(false);
        fragment.mBtYes.setClickable(false);
        // Polls every 500 ms until the mainOkListOver preference is true, taking the static list
        // on each pass; an absent preference defaults to true, so one pass is enough.
        while(!fragment.isLoaded)
        {
            fragment.isLoaded = PrefsUtils.getBoolean2(PrefKeys.mainOkListOver, true);
            fragment.appList = PIPCleanerMainActivity.installedAppsStatic;
            SystemClock.sleep(500L);
        }
        if(fragment.appList == null || fragment.appList.size() == 0)
        {
            try
            {
                fragment.appList = AppInfoUtils.getInstalledApps(fragment.context);
                // The 3 s pause gives the asynchronous size callbacks time to arrive before the
                // list is sorted by size.
                SystemClock.sleep(3000L);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        fragment.resetCheckStates();
        Collections.sort(fragment.appList, fragment.new AppSizeComparator());
        // A detached fragment has no activity, so the hand-off to the UI thread is skipped.
        if(fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new AdapterSetRunnable(this));
    }
}
