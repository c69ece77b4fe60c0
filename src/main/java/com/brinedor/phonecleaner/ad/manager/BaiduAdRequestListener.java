/*
 * Receives the outcome of the ad request that BaiduAdRequestTask makes on its own looper thread.
 * Both a callbacks first quit that looper so the task's Looper.loop() returns and the thread can
 * finish. The one-argument a then posts the CpuViewAd_BD message over EventBus, clears the
 * manager's click flag and stores the load time. b sets the click flag, which stops
 * CpuAdManager.loadBaiduCache from reusing this ad.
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

import org.greenrobot.eventbus.EventBus;

class BaiduAdRequestListener implements c_2 {

    final BaiduAdRequestTask requestTask;

    BaiduAdRequestListener(BaiduAdRequestTask requestTask){
        this.requestTask = requestTask;
    }

    public void a(com.duapps.ad.e ads, com.duapps.ad.a_2 adError)
    {
        // Quitting comes before the logging so the request thread's loop ends even if logging
        // throws.
        requestTask.looper.quit();
        try
        {
            HashMap hashMap = new HashMap();
            hashMap.put("Value", "Event_Failed");
            FlurryAgent.logEvent("CpuAd_BD", hashMap);

            EventLogger.logEventWithAttributes("CpuAd_BD", hashMap);

        }
        catch (Throwable e)
        {
        }
    }

    public void a(com.duapps.ad.e baiduAd)
    {
        requestTask.looper.quit();
        try{
            Log.i("aaa", "baidu AD load");
            MessageEventBus msgBus = new MessageEventBus();
            msgBus.receiveName = "CpuViewAd_BD";
            msgBus.type = 0;
            EventBus.getDefault().post(msgBus);

            requestTask.manager.baiduClicked = false;

            // loadBaiduCache checks this timestamp against the configured cache minutes to decide
            // whether the held ad can be reused.
            PrefsUtils.putLong(PrefKeys.cpuBdAdLastTime, Calendar.getInstance().getTimeInMillis());
        }catch (Throwable e){
        }
    }

    public void b(com.duapps.ad.e ads){
        requestTask.manager.baiduClicked = true;
    }

}
