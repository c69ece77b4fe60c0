/*
 * Opens the detail screen for a custom button theme tapped in the fragment's grid. A non-null
 * theme starts AppLockThemeDetailsActivity with the extra "type" set to 2 and the theme's themeId,
 * then applies a fade-in transition. A null theme is only logged.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;

class AppLockBtnThemeItemListener implements AppLockCustomThemeAdapter.AppLockCustomThemeClickListener {
	final AppLockCustomBtnThemeFramgent fragment;
	
	AppLockBtnThemeItemListener(AppLockCustomBtnThemeFramgent fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onThemeClick(AppLockCustomThemeInfo info, View v)
	{
		
		if (info != null) {
			
			
			// The intent uses the fragment's stored context but is started through getActivity(),
			// so the fragment must still be attached when the tap arrives.
			Intent intent = new Intent(fragment.context, AppLockThemeDetailsActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("themeId", info.themeId);
			fragment.getActivity().startActivity(intent);
			// overridePendingTransition has to come after startActivity so that it replaces the
			// animation of that launch.
			fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
			
			
		} else {
			
			Log.v("AppLockCustomBtnThemeFramgent", "AppLockCustomBtnThemeFramgent   onclick:info:"+info);
		}
		
		
	}
}
