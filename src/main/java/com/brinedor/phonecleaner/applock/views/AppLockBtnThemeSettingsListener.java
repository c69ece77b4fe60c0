/*
 * Handles the settings button on the fragment's network notice: it opens the system Settings
 * screen, then hides networkLayout through the fragment's updateHeaderVisibility.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AppLockBtnThemeSettingsListener implements View.OnClickListener {
	final AppLockCustomBtnThemeFramgent fragment;
	
	AppLockBtnThemeSettingsListener(AppLockCustomBtnThemeFramgent fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		fragment.startActivity(intent);
		fragment.updateHeaderVisibility(fragment.networkLayout, false);
		
		
	}
}
