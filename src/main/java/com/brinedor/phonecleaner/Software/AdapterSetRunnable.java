/*
 * Binds the loaded app list to the uninstall screen on the UI thread once AppListLoaderThread has
 * filled and sorted fragment.appList, reaching every view through the loader's fragment field. Any
 * exception is printed and swallowed, so a failure leaves the list unbound.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

class AdapterSetRunnable implements Runnable{
    final AppListLoaderThread loaderThread;

    AdapterSetRunnable(AppListLoaderThread applistloaderthread)
    {
        this.loaderThread = applistloaderthread;
    }

    @Override
    public void run()
    {
        try
        {
            // The loading panel may be absent, so it is hidden only when present.
            if(loaderThread.fragment.rl_uninstall_loading != null)
                loaderThread.fragment.rl_uninstall_loading.setVisibility(View.INVISIBLE);
            loaderThread.fragment.adapter = loaderThread.fragment.new AppListAdapter();
            loaderThread.fragment.lv_app_uninstall.setLayoutAnimation(loaderThread.fragment.createListAnimation());
            loaderThread.fragment.lv_app_uninstall.setAdapter(loaderThread.fragment.adapter);
            loaderThread.fragment.lv_app_uninstall.setClickable(true);
            loaderThread.fragment.lv_app_uninstall.setOnItemClickListener(loaderThread.fragment);
            // These two controls were made unclickable when the loader thread started; they come
            // back only once the adapter is set.
            loaderThread.fragment.mBtYes.setClickable(true);
            loaderThread.fragment.mLrGotoMove.setClickable(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
