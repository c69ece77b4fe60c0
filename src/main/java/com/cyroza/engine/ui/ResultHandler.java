package com.cyroza.engine.ui;

import android.os.Handler;
import android.os.Message;

import com.cyroza.res.AppResources;

/**
 * On message 17, resets the clear-all button to its normal background
 * and drops the pending confirmation.
 */
final class ResultHandler extends Handler {

	private final ResultActivity activity;

	ResultHandler(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 17:
				// Only the background is reset; the text still shows the confirm label.
				this.activity.clearAllButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_clear);
				this.activity.confirmPending = false;
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}

}
