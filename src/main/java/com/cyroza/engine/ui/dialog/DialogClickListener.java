/*
 * Routes the update dialog's two button clicks. Cancel stops any running engine update and closes
 * the dialog. Update starts the engine download with the dialog's update callback when the network
 * is reachable, and shows a no-network toast otherwise.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.cyroza.res.AppResources;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.ui.UiHelper;

/**
 * 按钮点击监听
 */
final class DialogClickListener implements View.OnClickListener {
	
	final UpdateDialog dialog;
	
	DialogClickListener(UpdateDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		if (v == dialog.cancelButton) {
			AVLEngine.StopUpdate();
			dialog.dismiss();
		} else if (v == dialog.updateButton) {
			dialog.updateButton.setVisibility(View.VISIBLE);
			dialog.cancelButton.setVisibility(View.GONE);
			if(DeviceInfo.isNetworkAvailable(dialog.getContext())){
				// Progress and the end result come back through UpdateCallbackListener, which
				// posts them to the dialog's handler.
				AVLEngine.Update(dialog.updateCallback);
			}else {
				Toast.makeText(dialog.getContext(), UiHelper.getResources().getString(AppResources.StringIds.avl_no_network),Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
