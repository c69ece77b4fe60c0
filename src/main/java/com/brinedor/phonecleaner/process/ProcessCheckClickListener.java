/*
 * Toggles one row's selection: it flips the checked flag on the ProcessInfo, mirrors it on the
 * row's checkbox, then asks the activity to refresh its add button.
 */
package com.brinedor.phonecleaner.process;

import android.view.View;

import com.brinedor.phonecleaner.model.ProcessInfo;

class ProcessCheckClickListener implements View.OnClickListener {

	final ProcessListActivity.ProcessCheckAdapter adapter;
	final ProcessInfo info;
	final ProcessListActivity.ViewHolder holder;

	ProcessCheckClickListener(ProcessListActivity.ProcessCheckAdapter adapter1, ProcessInfo info1,
			ProcessListActivity.ViewHolder holder1) {
		this.adapter = adapter1;
		this.info = info1;
		this.holder = holder1;
	}

	@Override
	public void onClick(View arg0) {
		// The model flag, not the checkbox, decides the new state, so the two stay in step.
		if (info.isChecked()) {
			info.setChecked(false);
			holder.checkBox.setChecked(false);
		} else {
			info.setChecked(true);
			holder.checkBox.setChecked(true);
		}
		adapter.activity.updateAddButton();
	}
}
