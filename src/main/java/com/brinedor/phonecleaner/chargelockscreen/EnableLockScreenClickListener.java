/*
 * Open-button handler for the charge prompt: it logs an open event, starts BatteryCoreService with
 * power_state set to true, turns on the showLockScreen option and closes the prompt.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.battery.core.BatteryCoreService;
import com.brinedor.phonecleaner.battery.core.BatteryPrefs;

import java.util.HashMap;

class EnableLockScreenClickListener implements View.OnClickListener {
    final OpenChargeDialogService service;

    EnableLockScreenClickListener(OpenChargeDialogService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("powerconnectdialog", "open");
            FlurryAgent.logEvent("电量低充电屏保dialog", map);
            EventLogger.logEventWithAttributes("电量低充电屏保dialog",map);
        } catch (Throwable e) {
            // There was an error logging the event
        }

        // appContext is set in the service's onCreate, before the prompt and this listener are
        // created.
        Intent notiIntent = new Intent(service.appContext, BatteryCoreService.class);
        notiIntent.putExtra("power_state", true);
        service.appContext.startService(notiIntent);

        BatteryPrefs.setBatteryOption(service.appContext, "showLockScreen", true);

        // Dismissal comes last, since it also stops the service whose context the steps above use.
        service.dismissDialog();
    }
}
