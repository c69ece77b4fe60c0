/*
 * Updates the lockout countdown text on the password settings screen. It shows the text either in
 * the pattern view's tips or in promptText, depending on the stored password type. When the
 * countdown ends it clears openTimer and stops the activity's timer.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.os.Handler;
import android.os.Message;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class NumberPasswordSetHandler extends Handler {
    final NumberPasswordSetActivity activity;

    NumberPasswordSetHandler(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    // message.what carries the remaining lockout time; zero or less ends the lockout
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1);
        if (message.what > 0) {
            String format = String.format(this.activity.getResources().getString(R.string.after_to_enter), new Object[]{String.valueOf(message.what)});
            // Type 1 shows the text in the pattern tips view, and the message is dropped if that
            // view is null; any other type, including the -1 default, uses promptText.
            if (i == 1) {
                if (this.activity.patternTotalView != null) {
                    this.activity.patternTotalView.tipsView.setText(format);
                    return;
                }
                return;
            }
            this.activity.promptText.setText(format);
            return;
        }
        if (i != 1) {
            this.activity.promptText.setText(this.activity.getResources().getString(R.string.present_password));
        } else if (this.activity.patternTotalView != null) {
            this.activity.patternTotalView.tipsView.setText(this.activity.getResources().getString(R.string.draw_password));
        }
        // openTimer is cleared before stopTimer, so the lockout is recorded as over even in the
        // pattern case where the view is null.
        PrefsUtils.putBoolean(PrefKeys.openTimer, false);
        this.activity.stopTimer();
    }
}
