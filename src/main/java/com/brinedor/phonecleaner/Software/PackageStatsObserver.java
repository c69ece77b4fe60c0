/*
 * Receives the asynchronous package size result requested by AppInfoUtils.fillAppSize and writes
 * it into the AppInfo given at construction, on whatever thread the callback arrives on.
 */
package com.brinedor.phonecleaner.Software;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import com.brinedor.phonecleaner.Software.model.AppInfo;

final class PackageStatsObserver  extends IPackageStatsObserver.Stub{
    final AppInfo appInfo;

    PackageStatsObserver(AppInfo appinfo)
    {
        this.appInfo = appinfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packagestats, boolean flag)
            throws RemoteException
    {
        // Failed or empty results leave the AppInfo untouched; the writes are made while holding
        // the AppInfo.class lock.
        if(flag && packagestats != null)
            synchronized(AppInfo.class)
            {
                appInfo.setCatchSize(packagestats.cacheSize);
                appInfo.setDataSize(packagestats.dataSize);
                appInfo.setCodeSize(packagestats.codeSize);
                // The total size is the sum of the three parts, for example cache 500 + code 2000
                // + data 1000 = 3500 bytes; a total of 0 sets installLocationis to 456.
                appInfo.setAppSize(packagestats.cacheSize + packagestats.codeSize + packagestats.dataSize);
                if(packagestats.cacheSize + packagestats.codeSize + packagestats.dataSize == 0L)
                    appInfo.setInstallLocationis(456);
            }
        return;
    }
}
