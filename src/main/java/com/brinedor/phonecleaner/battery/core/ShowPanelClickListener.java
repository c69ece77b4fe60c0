package com.brinedor.phonecleaner.battery.core;

import android.view.View;

/**
 * Slides the panel in from LockScreenActivity.getScreenWidth to 0 over 300 ms, making it visible
 * first so the animation is seen.
 */
final class ShowPanelClickListener implements View.OnClickListener
{
	final LockScreenActivity activity;
	ShowPanelClickListener(LockScreenActivity lockscreenactivity)
	{
		super();
		activity = lockscreenactivity;
	}

	@Override
	public void onClick(View v){
		if(activity.settingView!=null){
			activity.settingView.setVisibility(View.VISIBLE);
			activity.slideOutView(activity.settingView, LockScreenActivity.getScreenWidth(activity), 0, 300L, true);
		}
	}
}
