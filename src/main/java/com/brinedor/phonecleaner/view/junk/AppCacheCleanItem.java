/*
 * Reports and deletes the cache group of the junk list from two CacheCleanUtils sources: folders
 * from getCacheDirs always, and per-app cache entries only below API 23. The size, the detail rows
 * and the deletion all read the same sources through the helpers of BaseJunkView.
 */
package com.brinedor.phonecleaner.view.junk;

import android.content.Context;
import android.os.Build;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.CacheAppInfo;
import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache folders found on storage; below API 23 also the apps' own caches, which the system frees
 * in one call.
 */
public class AppCacheCleanItem extends BaseJunkView {

    public AppCacheCleanItem(Context context, CacheCleanUtils cacheCleanUtils) {
        super(context, cacheCleanUtils);
    }

    @Override
    protected int getTitleRes() {
        return R.string.junk_group_app_cache;
    }

    @Override
    public long getJunkSize() {
        // Folder total; on API 23 and later this is the whole size.
        long size = cacheCleanUtils.getCacheSize();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Each call takes a fresh snapshot, so the sum reflects the list as it is at that
            // moment.
            for (CacheAppInfo info : appCaches()) {
                size += info.size;
            }
        }
        return size;
    }

    @Override
    protected void addDetailRows() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // App entries come before the folder rows in the details.
            for (CacheAppInfo info : appCaches()) {
                addDetailRow(info.appName, info.size);
            }
        }
        addFileRows(cacheCleanUtils.getCacheDirs());
    }

    @Override
    protected void deleteJunk() {
        deleteAll(cacheCleanUtils.getCacheDirs());
        // The empty check keeps clearCache from being called when no app cache was found.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !appCaches().isEmpty()) {
            cacheCleanUtils.clearCache();
        }
    }

    private List<CacheAppInfo> appCaches() {
        List<CacheAppInfo> infos = cacheCleanUtils.getCacheAppInfos();
        // Null becomes an empty list so callers can loop without checks.
        if (infos == null) {
            return new ArrayList<CacheAppInfo>();
        }
        // Copying while holding the list's monitor gives a snapshot that callers iterate without
        // the lock, so code that changes the list under the same lock cannot disturb their loops.
        synchronized (infos) {
            return new ArrayList<CacheAppInfo>(infos);
        }
    }
}
