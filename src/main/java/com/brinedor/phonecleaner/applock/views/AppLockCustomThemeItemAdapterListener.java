/*
 * Passes each AppLockCustomThemeItemView tap on to the adapter's current listener. The listener is
 * read at click time, so setOnThemeClickListener also works after rows have been built; if none is
 * set, the tap is dropped.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;

class AppLockCustomThemeItemAdapterListener implements AppLockCustomThemeItemView.OnThemeClickListener {
	final AppLockCustomThemeAdapter adapter;

	AppLockCustomThemeItemAdapterListener(AppLockCustomThemeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onThemeClick(AppLockCustomThemeInfo info, View v) {
		if (adapter.listener != null) {
			adapter.listener.onThemeClick(info , v);
		}
	}
}
