/*
 * Runs one interstitial request for ThemebackAdLoader on a background thread. It prepares a
 * Looper, attaches a ThemeBackInterstitialListener, calls a() on fbInterstitial, logs a Request
 * event, then blocks in Looper.loop() until the listener quits it.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Looper;

import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ThemeBackLoadTask implements Runnable {
    final ThemebackAdLoader adManager;
    Looper looper;

    ThemeBackLoadTask(ThemebackAdLoader adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            adManager.fbInterstitial.a(new ThemeBackInterstitialListener(ThemeBackLoadTask.this));
            adManager.fbInterstitial.a();
            HashMap<String, String> params1 = new HashMap<String, String>();
            params1.put("value", "Request");
            EventLogger.logEventWithAttributes("ThemebackAd_FB", params1);
            Looper.loop();

        } catch (Throwable t) {
            // Any failure, including a null fbInterstitial, is swallowed and the thread just ends.
            ;
        }
    }
}
