/*
 * Click handler that opens the screenshot details delete dialog through showDeleteDialog,
 * whichever view was clicked.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class ScreenshotClickListener implements View.OnClickListener {

	private final ScreenshotDetialsActivity activity;

	ScreenshotClickListener(ScreenshotDetialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDeleteDialog();
	}

}
