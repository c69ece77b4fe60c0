/*
 * Routes taps on ResultActivity's five buttons by comparing the clicked view with the activity's
 * fields. Buttons one to four start a class named by AVLUI settings through startTargetActivity,
 * then finish the activity if the matching setting says so. Clear-all needs two taps: the first
 * sets confirmPending and restyles the button, and a second tap before ResultHandler gets message
 * 17 clears the fragment's results.
 */
package com.cyroza.engine.ui;

import android.view.View;

import com.cyroza.engine.AVLUI;
import com.cyroza.res.AppResources;

/**
 * Click handler for {@link ResultActivity}'s buttons: starts the configured
 * target classes for buttons one to four, optionally finishing the activity,
 * and implements the "clear all" two-step confirmation.
 */
final class ResultClickListener implements View.OnClickListener {

	final ResultActivity activity;

	ResultClickListener(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == this.activity.btnOne) {
			// The target index follows the same levels ScanResult uses. No findings gives 0,
			// warnings only gives 1, and any malware gives 2. For example, malware 0 and warning 3
			// selects btnOneTargets[1].
			if (this.activity.malwareCount == 0 && this.activity.warningCount == 0) {
				this.activity.startTargetActivity(this.activity.btnOneTargets[0], "button_one_safe");
			} else if (this.activity.malwareCount == 0 && this.activity.warningCount > 0) {
				this.activity.startTargetActivity(this.activity.btnOneTargets[1], "button_one_warning");
			} else if (this.activity.malwareCount > 0) {
				this.activity.startTargetActivity(this.activity.btnOneTargets[2], "button_one_malware");
			}
			this.activity.finishIf(AVLUI.isAvlExtBtnOneFinish(activity));
		} else if (v == this.activity.btnTwo) {
			this.activity.startTargetActivity(AVLUI.getAvlExtBtnTwoListener(activity), "button_two");
			this.activity.finishIf(AVLUI.isAvlExtBtnTwoFinish(activity));
		} else if (v == this.activity.btnThree) {
			this.activity.startTargetActivity(AVLUI.getAvlExtBtnThreeListener(activity), "button_three");
			this.activity.finishIf(AVLUI.isAvlExtBtnThreeFinish(activity));
		} else if (v == this.activity.btnFour) {
			this.activity.startTargetActivity(AVLUI.getAvlExtBtnFourListener(activity), "button_four");
			this.activity.finishIf(AVLUI.isAvlExtBtnFourFinish(activity));
		} else if (v == this.activity.clearAllButton) {
			// Each tap schedules its own reset 3000 ms later, so a confirmation lapses unless the
			// second tap comes first; onDestroy drops any resets still pending.
			this.activity.handler.postDelayed(new ClearDelayRunnable(this), 3000);
			if (!this.activity.confirmPending) {
				this.activity.confirmPending = true;
				this.activity.clearAllButton.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_confirm_clear));
				this.activity.clearAllButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_confim);
			} else {
				this.activity.resultFragment.clearResults();
			}
		}
	}
}
