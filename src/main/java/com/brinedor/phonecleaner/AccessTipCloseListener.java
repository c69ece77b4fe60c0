/*
 * Click handler that closes the given AccessTipActivity by calling finish on it, whichever view
 * was clicked.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class AccessTipCloseListener implements View.OnClickListener {

	private final AccessTipActivity activity;

	AccessTipCloseListener(AccessTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
