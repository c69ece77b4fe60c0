/*
 * Switches the view pager to the tapped tab's index. It notifies tabSelectListener only when the
 * tapped tab was already current, so the listener hears only repeat taps.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class WallpaperTabClickListener implements View.OnClickListener {
	final WallpaperTabScrollView view;
	
	WallpaperTabClickListener(WallpaperTabScrollView view)
	{
		this.view=view;
	}

	@Override
	public void onClick(View v) {
		// The cast assumes this listener is attached only to TabView instances.
		WallpaperTabScrollView.TabView tabView = (WallpaperTabScrollView.TabView) v;
		// The current item has to be read before setCurrentItem, or the comparison below would
		// always match.
		int currentItem = view.viewPager.getCurrentItem();
		int index = tabView.getIndex();
		view.viewPager.setCurrentItem(index);
		
		if (currentItem == index) {
			if (view.tabSelectListener != null) {
				view.tabSelectListener.onTabSelected(index);
			}
		}
		
	}
}
