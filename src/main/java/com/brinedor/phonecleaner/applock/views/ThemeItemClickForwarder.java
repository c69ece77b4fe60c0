/*
 * Shared listener for all theme item views. It passes the tapped theme and view to the adapter's
 * current OnItemClickListener and drops the click when none is set.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;

class ThemeItemClickForwarder implements AppLockThemeItemView.ThemeItemClickListener {
    final ThemeGridAdapter adapter;

    ThemeItemClickForwarder(ThemeGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void onItemClick(AppLockNumThemeInfo info, View itemView) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(info, itemView);
        }
    }
}
