/*
 * Opens the app's settings through CommonUtils.openAppSettings with the clicked view and, after
 * 500 ms on the current looper, posts SetUpWindowAccessTipTask to show the window-access tip above
 * that screen. A failure is printed and no tip is scheduled.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;

/** Opens the floating-window access settings, then shows the window-access tip. */
class SetUpWindowAccessListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpWindowAccessListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            CommonUtils.openAppSettings(view);
            Handler mHandler = new Handler();
            mHandler.postDelayed(new SetUpWindowAccessTipTask(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
