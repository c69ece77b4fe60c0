/*
 * Feeds engine download events into the dialog. Start reveals the numeric progress bar and the
 * cancel button, and progress and end results reach the dialog's handler as message codes.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

import com.cyroza.engine.AVLUpdateCallback;

/**
 * 更新下载监听,回调对应数据到布局
 */
final class UpdateCallbackListener implements AVLUpdateCallback {
	
	final UpdateDialog dialog;
	
	UpdateCallbackListener(UpdateDialog dialog){
		this.dialog = dialog; 
	}

	@Override
	public final void UpdateStart() {
		dialog.numberProgressBar.setVisibility(View.VISIBLE);
		dialog.showCancelButton();		
	}

	@Override
	public final void UpdateProgress(int progressVal) {
		dialog.handler.sendEmptyMessage(progressVal);
	}

	@Override
	public final void UpdateEnd(int result) {
		if (dialog.completeCallback != null) {
			dialog.completeCallback.UpdateComplete(result);
		}
		// Maps the result onto handler codes: a positive result becomes 100 (success), zero
		// becomes -1 and a negative result becomes -2, and both of the last two are shown as
		// failure.
		if (result > 0) {
			dialog.handler.sendEmptyMessage(100);
		} else if (result == 0) {
			dialog.handler.sendEmptyMessage(-1);
		} else {
			dialog.handler.sendEmptyMessage(-2);
		}		
	}
}
