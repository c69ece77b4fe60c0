/*
 * Worker-thread body started by CpuAdManager.requestBaiduAd. It gives the thread a Looper and logs
 * a request event to Flurry and EventLogger. It then attaches a BaiduAdRequestListener to the
 * manager's newly built baiduAd, calls c() on it and blocks in Looper.loop() until the listener
 * quits the saved looper.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class BaiduAdRequestTask implements Runnable {

    final CpuAdManager manager;
    /**
     * Assigned before the listener is attached, so the listener's quit() call finds it set.
     */
    Looper looper;

    BaiduAdRequestTask(CpuAdManager manager) {
        this.manager = manager;
    }
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            try {

                HashMap hashMap = new HashMap();
                hashMap.put("Value", "Event_Request");
                FlurryAgent.logEvent("CpuAd_BD", hashMap);

                EventLogger.logEventWithAttributes("CpuAd_BD", hashMap);

            } catch (Throwable e) {
            }
            this.manager.baiduAd.a(new BaiduAdRequestListener(this));
            this.manager.baiduAd.c();
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
