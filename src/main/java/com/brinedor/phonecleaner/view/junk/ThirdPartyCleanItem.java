/*
 * A junk group backed by one pair of CacheCleanUtils results: a size total, and a folder list that
 * feeds both the detail rows and the deletion.
 */
package com.brinedor.phonecleaner.view.junk;

import android.content.Context;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;

/**
 * Android/data folders left behind by apps that are no longer installed.
 */
public class ThirdPartyCleanItem extends BaseJunkView {

    public ThirdPartyCleanItem(Context context, CacheCleanUtils cacheCleanUtils) {
        super(context, cacheCleanUtils);
    }

    @Override
    protected int getTitleRes() {
        return R.string.junk_group_residual;
    }

    @Override
    public long getJunkSize() {
        // This total is kept apart from the folder list; the rows show sizes measured again for
        // each folder.
        return cacheCleanUtils.getAndroidDataSize();
    }

    @Override
    protected void addDetailRows() {
        addFileRows(cacheCleanUtils.getAndroidDirs());
    }

    @Override
    protected void deleteJunk() {
        // Each folder is removed whole through deleteAll.
        deleteAll(cacheCleanUtils.getAndroidDirs());
    }
}
