/*
 * Starts the one-tap power-saving run on BatteryUsageActivity. It records the time, kills
 * background apps on a new thread through ReleaseRunnable, locks the button and animates the grid.
 * A delayed message with what = 1 then reaches uiHandler, which hides the running-app views and
 * starts the next animations.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.os.Message;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class OneKeyClickListener implements View.OnClickListener {
    final BatteryUsageActivity activity;

    OneKeyClickListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            FlurryAgent.logEvent("BatteryUsageActivity_一键省电点击");
            AppLockAnalytics.logButtonClick("省电管理");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long lastLongBatteryScan = System.currentTimeMillis();
        // Stores the current time under lastSavePower.
        PrefsUtils.putLong(PrefKeys.lastSavePower, lastLongBatteryScan);
        activity.hasLoaded = true;
        (new Thread(new ReleaseRunnable(OneKeyClickListener.this))).start();

        this.activity.savePowerButton.setBackgroundResource(R.drawable.release_complete_bg);
        // Made unclickable so a second tap cannot start another run.
        this.activity.savePowerButton.setClickable(false);

        this.activity.animateGridItems();

        Message message = Message.obtain();
        message.what = 1;
        // The delay is 250 ms for each grid column after the first; four columns give 750 ms.
        this.activity.uiHandler.sendMessageDelayed(message, (long) (250 * (this.activity.runningAppsGrid.getNumColumns() - 1)));

    }
}
