/*
 * Passes a bubble's app selection up to the SortAppsCustomizeView that owns the handler. Its
 * appSelectedListener is looked up at each selection and called only when it is set.
 */
package com.brinedor.phonecleaner.applock.views;

import com.brinedor.phonecleaner.applock.model.AppInfo;

class SortAppsBubbleListener implements BubbleView.BubbleSelectListener {
	
	final SortAppsCustomizeView.AppSelectedHandler listener;
	
	SortAppsBubbleListener(SortAppsCustomizeView.AppSelectedHandler listener) {
		this.listener = listener;
	}

	@Override
	public void onAppSelected(AppInfo info) {
		
		
		if (listener.owner.appSelectedListener != null) {
		  listener.owner.appSelectedListener.onAppSelected(info);
		}
		
		
	}
	
	
}
