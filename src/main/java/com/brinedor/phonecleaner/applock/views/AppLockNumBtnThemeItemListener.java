/*
 * Opens the detail screen for a number-button theme tapped in the fragment's grid. A non-null
 * theme starts AppLockThemeDetailsActivity with "type" 0 and the theme's themeId, then applies the
 * fade-in transition; a null theme is only logged.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;

class AppLockNumBtnThemeItemListener implements ThemeGridAdapter.OnItemClickListener {

	final AppLockNumBtnThemeFramgent fragment;
	
	AppLockNumBtnThemeItemListener(AppLockNumBtnThemeFramgent fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AppLockNumThemeInfo info, View v) {
		if (info != null) {

			Intent intent = new Intent(fragment.context, AppLockThemeDetailsActivity.class);
			// This value sets the launch apart from the custom button theme launch, which starts
			// the same activity with type 2.
			intent.putExtra("type", 0);
			intent.putExtra("themeId", info.themeId);
			fragment.getActivity().startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
			
		} else {
			Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgent   onclick:info:"+info);
		}
	}
}
