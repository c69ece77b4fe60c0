/*
 * Applies the update codes posted by UpdateCallbackListener to the dialog on the handler's looper
 * thread.
 */
package com.cyroza.engine.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyroza.res.AppResources;
import com.cyroza.engine.ui.UiHelper;

final class UpdateHandler extends Handler {
	
	final UpdateDialog dialog;
	
	UpdateHandler(UpdateDialog dialog) {
		this.dialog = dialog;		
	}

	@Override
	public final void handleMessage(Message msg) {
		// Non-negative codes are progress values. A code of 100 also counts as completion below,
		// so a progress report of 100 closes the dialog as well.
		if (msg.what >= 0) {
			dialog.numberProgressBar.setProgress(msg.what);
		}
		switch (msg.what) {
		// -1 and -2 both mean a failed update and share one toast.
		case -2:
		case -1:
			Toast.makeText(dialog.getContext(),UiHelper.getResources().getString(AppResources.StringIds.avl_update_def), Toast.LENGTH_LONG).show();
			dialog.dismiss();
			break;
		case 100:
			Toast.makeText(dialog.getContext(), UiHelper.getResources().getString(AppResources.StringIds.avl_update_over), Toast.LENGTH_LONG).show();
			dialog.dismiss();
			break;
		}
		super.handleMessage(msg);
	}
}
