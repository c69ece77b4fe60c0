/*
 * Dismisses the update prompt on the main activity: the latest version is stored as the ignored
 * version, the update layout is hidden, and the cancellation is logged to both analytics loggers.
 */
package com.brinedor.phonecleaner;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class CancelUpdateClickListener implements View.OnClickListener {
    final PIPCleanerMainActivity activity;

    CancelUpdateClickListener(PIPCleanerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsUtils.putString(PrefKeys.ignoreVersion, activity.latestVersion);
        activity.updateLayout.setVisibility(View.GONE);

        // Analytics failures are swallowed, and the dismissal above has already happened by then.
        try {
            FlurryAgent.logEvent("CancelUpdateVersion");
            EventLogger.logEvent("CancelUpdateVersion");
        } catch (Throwable e) {
        }
    }
}
