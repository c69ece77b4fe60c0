/*
 * Forwards a debounced title-bar tap to the settings activity's onClick, which finishes the screen
 * with a slide animation.
 */
package com.brinedor.phonecleaner.residentnotification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {
	final NotificationSettingActivity activity;

	SettingClickListener(NotificationSettingActivity$$ViewBinder binder, NotificationSettingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final NotificationSettingActivity$$ViewBinder binder;

	@Override
	public void doClick(View view) {
		activity.onClick();
	}
}
