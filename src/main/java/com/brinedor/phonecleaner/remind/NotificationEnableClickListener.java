/*
 * Click handler that turns the resident notification on. It saves the setting, logs an analytics
 * event, and starts NotificationService. It then fades the notification button out over one
 * second, and NotificationFadeListener swaps in the opened-state layout when the fade ends.
 */
package com.brinedor.phonecleaner.remind;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.residentnotification.NotificationService;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.HashMap;

class NotificationEnableClickListener implements View.OnClickListener {
    final RemindView view;

    NotificationEnableClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PrefsUtils.putBoolean(PrefKeys.notificationSetOpen, true);
        // Logging failures are caught and printed, so they never stop the service start and the
        // animation below.
        try {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("switch_state", "open");
            EventLogger.logEventWithAttributes("Notification_通知栏状态", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.view.context.startService(new Intent(this.view.context, NotificationService.class));
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view.notificationButton, "alpha", 1.0f, 0.0f);
        animator.setDuration(1000L);
        // The fade listener reaches back through this listener to the same RemindView's views.
        animator.addListener(new NotificationFadeListener(this));
        animator.start();
    }
}
