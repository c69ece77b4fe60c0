/*
 * Sends clicks on any attached view to the homewall view's ad-click handling.
 */
package com.brinedor.adbuttonlib;

import android.view.View;

class HomewallClickListener implements View.OnClickListener {
	final THomewallView view;
	HomewallClickListener(THomewallView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		view.onAdClicked();
	}
	
}
