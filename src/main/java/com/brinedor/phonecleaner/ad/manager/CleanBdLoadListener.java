/*
 * Listener that CleanBdRequestTask attaches before its request. Each callback records an outcome
 * on the manager, and both a callbacks first quit the task's Looper so the request thread can
 * finish.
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

class CleanBdLoadListener implements c_2 {
    final CleanBdRequestTask task;

    CleanBdLoadListener(CleanBdRequestTask task) {
        this.task = task;
    }

    @Override
    public void a(com.duapps.ad.e bdNativeAd, com.duapps.ad.a_2 bdAdError) {
        task.looper.quit();
        try{
            HashMap<String, String> item = new HashMap<>();
            item.put("Value", "Event_Failed");
            FlurryAgent.logEvent("CleanAd_BD", item);
            EventLogger.logEventWithAttributes("CleanAd_BD", item);
        }catch (Throwable e){

        }
    }

    @Override
    public void a(com.duapps.ad.e bdNativeAd) {
        task.looper.quit();
        try{
            Log.i("aaa", "baidu AD load");

            final MessageEventBus eventBus = new MessageEventBus();
            eventBus.receiveName = "CleanViewAd_BD";
            eventBus.type = 0;
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBus);

            task.manager.bdClicked = false;

            PrefsUtils.putLong(PrefKeys.cleanBdAdLastTime, Calendar.getInstance().getTimeInMillis());

        }catch (Throwable e){

        }
    }

    @Override
    public void b(com.duapps.ad.e bdNativeAd) {
        task.manager.bdClicked = true;
    }
}
