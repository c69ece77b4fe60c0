package com.brinedor.phonecleaner.battery.core;

import android.view.View;

/**
 * Slides the panel in from LockScreenActivity.getPanelOffset to 0 over 300 ms, making it visible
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
		if(activity.panelView!=null){
			activity.panelView.setVisibility(View.VISIBLE);
			activity.animateView(activity.panelView, LockScreenActivity.getPanelOffset(activity), 0, 300L, true);
		}
	}
}
