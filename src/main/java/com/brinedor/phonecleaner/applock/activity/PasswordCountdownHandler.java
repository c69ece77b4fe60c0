/*
 * Turns countdown messages into prompt text on AppLockPasswordDetailsActivity, where msg.what
 * carries the seconds left. While that is positive, the formatted after_to_enter text goes to the
 * pattern view's tips when the stored password type is 1, and to promptText otherwise. At zero or
 * below, the normal prompt is restored, the openTimer flag is cleared and the activity's timer is
 * stopped.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.os.Handler;
import android.os.Message;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/** Bridges countdown ticks to the visible prompt. */
class PasswordCountdownHandler extends Handler {
    final AppLockPasswordDetailsActivity activity;

    PasswordCountdownHandler(AppLockPasswordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int currentPasswordType = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1);
        if (msg.what > 0) {
            String timeText = String.format(activity.getResources().getString(R.string.after_to_enter), String.valueOf(msg.what));
            // Type 1 is the pattern style; if no pattern view exists yet, the tick is dropped and
            // not shown on promptText.
            if (currentPasswordType == 1) {
                if (activity.patternView != null) {
                    activity.patternView.tipsView.setText(timeText);
                }
            } else {
                activity.promptText.setText(timeText);
            }
        } else {
            if (currentPasswordType == 1) {
                if (activity.patternView != null) {
                    activity.patternView.tipsView.setText(activity.getResources().getString(R.string.draw_password));
                }
            } else {
                activity.promptText.setText(activity.getResources().getString(R.string.present_password));
            }
            PrefsUtils.putBoolean(PrefKeys.openTimer, false);
            activity.stopTimer();
        }
    }
}
