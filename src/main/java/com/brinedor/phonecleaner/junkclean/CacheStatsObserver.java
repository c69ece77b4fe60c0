package com.brinedor.phonecleaner.junkclean;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.SystemCacheInfo;

/**
 * Binder callback that receives storage stats for one package at a time and collects the packages
 * whose cache is worth listing.
 */
class CacheStatsObserver extends IPackageStatsObserver.Stub {

    final CacheCleanUtils cacheUtils;

    CacheStatsObserver(CacheCleanUtils cacheUtils) {
        this.cacheUtils = cacheUtils;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
            throws RemoteException {
        // Callbacks can arrive on binder threads. This lock guards both lists and both size totals
        // together.
        synchronized (cacheUtils.cacheAppInfos) {

            // Only successful stats with more than 100 * 1024 = 102400 bytes of cache are kept;
            // smaller caches are ignored.
            if (succeeded && pStats.cacheSize > 100 * 1024) {
                String applicationName = "";
                try {
                    applicationName = cacheUtils.context.getPackageManager()
                            .getApplicationLabel(cacheUtils.context.getPackageManager().getApplicationInfo(pStats.packageName, PackageManager.GET_META_DATA)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // An uninstalled or unknown package falls back to its package name as the
                    // label.
                    applicationName = pStats.packageName;
                    e.printStackTrace();
                }

                Drawable icon = null;
                try {
                    icon = cacheUtils.context.getPackageManager().getApplicationIcon(pStats.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    // Falls back to the launcher icon when the package cannot be found.
                    icon = cacheUtils.context.getResources().getDrawable(R.drawable.ic_launcher);
                    e.printStackTrace();
                }

                cacheUtils.cacheAppInfos.add(new CacheAppInfo(pStats.packageName,
                        applicationName, icon, pStats.cacheSize));


                SystemCacheInfo systemCacheInfo = new SystemCacheInfo();
                systemCacheInfo.packname = pStats.packageName;
                systemCacheInfo.systemcachesize = pStats.cacheSize;
                systemCacheInfo.applicationname = applicationName;
                systemCacheInfo.icon = icon;
                cacheUtils.systemCacheInfos.add(systemCacheInfo);

                // The system cache counts in totalSize only below API 23, while dataSize counts it on
                // every version.
                if (Build.VERSION.SDK_INT < 23)
                {
                    cacheUtils.totalSize += pStats.cacheSize;
                }
                cacheUtils.dataSize += pStats.cacheSize;

            }
        }
    }
}
