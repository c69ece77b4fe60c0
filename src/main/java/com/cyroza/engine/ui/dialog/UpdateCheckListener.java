/*
 * Turns the result of an update check into the dialog's layout. For the virus database and for the
 * engine it picks a version string, lets the dialog render it, then chooses which button to show.
 * A null result, or a -1 status for either part, ends in the check-failed prompt with only the
 * cancel button.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

import com.cyroza.res.AppResources;
import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.cyroza.engine.ui.UiHelper;

/**
 * 更新检测监听,回调对应数据到布局
 */
final class UpdateCheckListener implements AVLUpdateCheckCallBack {
	
	final UpdateDialog dialog;
	
	UpdateCheckListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Nothing changes at check start, because the constructor already shows the loading layout.
	 */
	@Override
	public final void UpdateCheckStart() {
	}
	
	@Override
	public final void UpdateCheckEnd(AVLCheckUpdate vCheckUpdate) {
		if (vCheckUpdate != null) {
			int virusResult = vCheckUpdate.virusLib_update;
			int engineResult = vCheckUpdate.engine_update;
			// The not-updated resource strings are the defaults. setEngineResult and
			// setVirusDatabaseResult compare against these same strings to choose between the
			// current-version and new-version display, so only a status of 1 leads to the
			// new-version text.
			String virusVersion = UiHelper.getResources().getString(AppResources.StringIds.avl_not_update);
			String engineVersion = UiHelper.getResources().getString(AppResources.StringIds.avl_engine_not_update);			
			if (virusResult == 1) {
				virusVersion = vCheckUpdate.virusLib_version;
			}
			if (engineResult == 1) {
				engineVersion = vCheckUpdate.engine_version;
			}						
			dialog.setEngineResult(engineVersion);
			dialog.setVirusDatabaseResult(virusVersion);
			dialog.versionText.setVisibility(View.VISIBLE);
			dialog.virusVersionText.setVisibility(View.VISIBLE);
			dialog.engineText.setVisibility(View.VISIBLE);
			dialog.engineVersionText.setVisibility(View.VISIBLE);
			dialog.cancelButton.setVisibility(View.GONE);
			dialog.updateButton.setVisibility(View.VISIBLE);
			dialog.updateButton.setTextColor(0xffffffff);
			dialog.updateButton.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_dialog_update));
			dialog.updateButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_clear);
			dialog.loadingLayout.setVisibility(View.INVISIBLE);			
			// When both parts are up to date, the update button set just above is replaced by a
			// close-style cancel button.
			if (virusResult == 0 && engineResult == 0) {
				dialog.updateButton.setVisibility(View.GONE);
				dialog.cancelButton.setVisibility(View.VISIBLE);
				dialog.cancelButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_close);
				dialog.cancelButton.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_close));
				dialog.cancelButton.setTextColor(0xff646a72);
			}
			// This check comes last, so a failure in either part overrides both earlier button
			// choices. For example, virus 1 with engine -1 still hides the update button.
			if (virusResult == -1 || engineResult == -1) {
				dialog.promptText.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_check_update_fail));
				dialog.progressBar.setVisibility(View.GONE);
				dialog.updateButton.setVisibility(View.GONE);
				dialog.cancelButton.setVisibility(View.VISIBLE);
			}
		}else {
			dialog.promptText.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_check_update_fail));
			dialog.progressBar.setVisibility(View.GONE);
			dialog.updateButton.setVisibility(View.GONE);
			dialog.cancelButton.setVisibility(View.VISIBLE);
		}
	}
}
