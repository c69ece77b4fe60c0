/*
 * Close-button handler for the charge prompt overlay: it logs a close event to two analytics
 * paths, then asks the service to remove the overlay and stop.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class DialogCloseClickListener implements View.OnClickListener {
    final OpenChargeDialogService service;

    DialogCloseClickListener(OpenChargeDialogService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("powerconnectdialog","close");
            FlurryAgent.logEvent("电量低充电屏保dialog", map);
            EventLogger.logEventWithAttributes("电量低充电屏保dialog",map);
        } catch (Throwable e) {
            // There was an error logging the event
        }
        // Runs after the logging whether or not it failed, since errors there are swallowed.
        service.dismissDialog();
    }
}
