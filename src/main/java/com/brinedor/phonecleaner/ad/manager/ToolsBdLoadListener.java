/*
 * Receives the result of a duapps request started by ToolsBdLoadTask. Both a callbacks first quit
 * the task's looper, so the load thread ends. The one-argument a then posts the ToolsViewAd_BD
 * event, clears baiduClicked and saves the load time that the reuse check reads. The two-argument
 * a logs Event_Failed, and b sets baiduClicked.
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

class ToolsBdLoadListener implements c_2 {
    final ToolsBdLoadTask loadTask;

    ToolsBdLoadListener(ToolsBdLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void a(com.duapps.ad.e ad) {

        loadTask.looper.quit();
        try {
            Log.i("aaa", "baidu AD load");
            MessageEventBus messageEventBus = new MessageEventBus();
            messageEventBus.receiveName = "ToolsViewAd_BD";
            messageEventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
            loadTask.manager.baiduClicked = false;
            // Saved after the post inside the try, so if posting throws the load time is not
            // stored and the ad will not be reused.
            PrefsUtils.putLong(PrefKeys.toolsBdAdLastTime, Calendar.getInstance().getTimeInMillis());

        } catch (Throwable t) {
            ;
        }
    }

    @Override
    public void a(com.duapps.ad.e ad, com.duapps.ad.a_2 error) {
        loadTask.looper.quit();
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Value", "Event_Failed");
            FlurryAgent.logEvent("ToolsAd_BD", params);
            EventLogger.logEventWithAttributes("ToolsAd_BD", params);
        } catch (Throwable t) {
            ;
        }

    }

    @Override
    public void b(com.duapps.ad.e ad) {
        loadTask.manager.baiduClicked = true;
    }
}
