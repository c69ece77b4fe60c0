/*
 * Closes the CPU cooling screen from the content area's back icon by delegating to the activity's
 * back handling.
 */
package com.brinedor.phonecleaner.cpucool;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final CpuCoolActivity activity;

	ContentClickListener(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
