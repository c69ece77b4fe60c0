package com.brinedor.phonecleaner.junkclean;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class FiveRateCancelListener implements DialogInterface.OnClickListener {

    final JunkCleanActivity activity;

    FiveRateCancelListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any Throwable from analytics is swallowed so logging never affects the dialog click.
        try {
            HashMap<String, String> articleParams = new HashMap<String, String>();
            articleParams.put("Value", "Cancel");
            FlurryAgent.logEvent("FiveRate", articleParams);
            EventLogger.logEventWithAttributes("FiveRate", articleParams);
        } catch (Throwable e) {
        }
    }
}
