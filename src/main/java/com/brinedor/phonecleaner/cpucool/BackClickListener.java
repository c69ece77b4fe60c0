/*
 * Closes the CPU cooling screen when the cover's back icon is clicked, through the activity's back
 * handling.
 */
package com.brinedor.phonecleaner.cpucool;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CpuCoolActivity activity;

	BackClickListener(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();		
	}
}
