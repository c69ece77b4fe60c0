/*
 * Receives the outcome of a duapps request started by RemindBdLoadTask and updates
 * RemindAdManager's shared state. Both a callbacks first quit the task's looper, which ends that
 * thread, and clear baiduLoading so later refreshes may request again. The one-argument a then
 * posts the view event, clears baiduClicked and stores the load time that the reuse check reads.
 * The two-argument a logs an Event_Failed event. b marks the ad clicked.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.duapps.ad.c_2;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.Calendar;
import java.util.HashMap;

class RemindBdLoadListener implements c_2 {
    final RemindBdLoadTask loadTask;

    RemindBdLoadListener(RemindBdLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void a(com.duapps.ad.e ad) {
        // The quit and the flag reset sit outside the try, so they still happen if posting the
        // event throws.
        loadTask.looper.quit();
        loadTask.manager.baiduLoading = false;

        try {
            Log.i("aaa", "baidu AD load");
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "RemindViewAd_BD";
            messageEventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
            loadTask.manager.baiduClicked = false;
            // Stored after the post inside the try, so if posting throws no load time is saved and
            // the next refresh will not reuse this ad.
            PrefsUtils.putLong(PrefKeys.remindBdAdLastTime, Calendar.getInstance().getTimeInMillis());

        } catch (Throwable t) {
            ;
        }

    }

    @Override
    public void a(com.duapps.ad.e ad, com.duapps.ad.a_2 error) {
        loadTask.looper.quit();
        loadTask.manager.baiduLoading = false;

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Value", "Event_Failed");
            FlurryAgent.logEvent("RemindAd_BD", params);
            EventLogger.logEventWithAttributes("RemindAd_BD", params);
        } catch (Throwable t) {
            ;
        }

    }

    @Override
    public void b(com.duapps.ad.e ad) {
        loadTask.manager.baiduClicked = true;
    }
}
