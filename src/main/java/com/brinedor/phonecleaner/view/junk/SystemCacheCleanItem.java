/*
 * A junk group that adds together two CacheCleanUtils results, log files and thumbnail folders,
 * for its size, and walks the same two lists, logs first, for its detail rows and deletion.
 */
package com.brinedor.phonecleaner.view.junk;

import android.content.Context;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

/**
 * Junk files of the system and apps: log files and thumbnail folders.
 */
public class SystemCacheCleanItem extends BaseJunkView {

    public SystemCacheCleanItem(Context context, CacheCleanUtils cacheCleanUtils) {
        super(context, cacheCleanUtils);
    }

    @Override
    protected int getTitleRes() {
        return R.string.junk_group_junk_files;
    }

    @Override
    public long getJunkSize() {
        // Sizes come from the stored totals, not from summing the listed files at this moment.
        return cacheCleanUtils.getLogSize() + cacheCleanUtils.getThumbnailSize();
    }

    @Override
    protected void addDetailRows() {
        // Rows and deletion read the same two lists, so the rows show what deleteJunk removes.
        addFileRows(cacheCleanUtils.getLogFiles());
        addFileRows(cacheCleanUtils.getThumbnailDirs());
    }

    @Override
    protected void deleteJunk() {
        deleteAll(cacheCleanUtils.getLogFiles());
        deleteAll(cacheCleanUtils.getThumbnailDirs());
    }
}
