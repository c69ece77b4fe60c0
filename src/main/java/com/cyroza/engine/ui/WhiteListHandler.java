/*
 * Message 17 is the reset signal that RemoveAllClickListener posts, either three seconds after a
 * first tap or at once after clearing; other messages go straight to Handler's default handling.
 */
package com.cyroza.engine.ui;

import android.os.Handler;
import android.os.Message;

import com.cyroza.res.AppResources;

/**
 * On message 17, resets the remove-all button and drops the pending confirmation.
 */
final class WhiteListHandler extends Handler {

	private final WhiteListActivity activity;

	WhiteListHandler(WhiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 17) {
			this.activity.removeButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_clear);
			this.activity.removeButton.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_remove_all));
			// With the flag cleared, the next tap on the button counts as a first tap again.
			this.activity.pendingClear = false;
		}
		super.handleMessage(msg);
	}
}
