/*
 * Shares a two-tap confirmation with WhiteListHandler through the activity's pendingClear flag and
 * message 17: the first tap arms the button and schedules a reset, and the second clears the
 * whitelist and resets at once.
 */
package com.cyroza.engine.ui;

import android.view.View;

import com.cyroza.res.AppResources;

/**
 * "Remove all" on the whitelist: the first tap asks for confirmation, a second tap within 3
 * seconds empties the whitelist.
 */
final class RemoveAllClickListener implements View.OnClickListener {

	final WhiteListActivity activity;

	RemoveAllClickListener(WhiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Cancelling a queued 17 first keeps an earlier tap's delayed reset from cutting a later
		// confirmation window short.
		activity.handler.removeMessages(17);
		if (!activity.pendingClear) {
			activity.pendingClear = true;
			activity.removeButton.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_confirm_clear));
			activity.removeButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_confim);
			activity.handler.sendEmptyMessageDelayed(17, 3000);
		} else {
			activity.whiteFragment.clearIgnoreList();
			activity.handler.sendEmptyMessage(17);
		}
	}
}
