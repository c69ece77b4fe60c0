package com.brinedor.phonecleaner.junkclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class RateDialogListener extends AnimatorListenerAdapter {

    final JunkCleanActivity activity;

    RateDialogListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Shows at most once, and only after the app has been opened more than 15 times.
        if (!PrefsUtils.getBoolean2(PrefKeys.fiveStarDialogIsShow,
                false)
                && PrefsUtils.getInt2(PrefKeys.appOpenTimesCount, 0) > 15) {
            try {
                if (!activity.isFinishing()) {
                    activity.rateDialogBuilder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even if show threw or the activity was finishing, so the prompt is never
            // retried.
            PrefsUtils
                    .putBoolean(PrefKeys.fiveStarDialogIsShow, true);


            try {
                // Analytics failure is only logged.
                EventLogger.logEvent("RateClick_点击评分");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
