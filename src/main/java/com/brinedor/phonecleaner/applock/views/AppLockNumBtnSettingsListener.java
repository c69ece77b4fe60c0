/*
 * Handles the settings button in the number-button theme fragment: it opens the system Settings
 * screen, then hides the fragment's networkLayout through setLayoutVisible.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AppLockNumBtnSettingsListener implements View.OnClickListener {
	
	final AppLockNumBtnThemeFramgent fragment;
	
	AppLockNumBtnSettingsListener(AppLockNumBtnThemeFramgent fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		fragment.startActivity(intent);
		fragment.setLayoutVisible(fragment.networkLayout, false);
	}
}
