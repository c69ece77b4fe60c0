package com.brinedor.phonecleaner.junkclean;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.HashMap;

class FiveRateGoListener implements DialogInterface.OnClickListener {

    final JunkCleanActivity activity;

    FiveRateGoListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Opens the store page first; analytics is logged only if that did not throw, and any
            // Throwable is swallowed.
            CommonUtils.openAppInMarket(
                    CommonUtils.getPackageName2(activity), activity);

            HashMap<String, String> articleParams = new HashMap<String, String>();
            articleParams.put("Value", "Go");
            FlurryAgent.logEvent("FiveRate", articleParams);
            EventLogger.logEventWithAttributes("FiveRate", articleParams);
        } catch (Throwable e) {
        }
    }
}
