/*
 * Reports each step of a Facebook interstitial load started by ThemeBackLoadTask as a
 * ThemebackAd_FB event, with the step name in the value attribute. onError and onAdLoaded first
 * quit the task's looper, so the load thread's Looper.loop() returns and the thread ends. a and
 * onAdClicked only log, and b does nothing. Each analytics call is wrapped, so a logging failure
 * is swallowed rather than thrown out of the callback.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.brinedor.phonecleaner.ad.EventLogger;

import java.util.HashMap;

class ThemeBackInterstitialListener implements InterstitialAdListener {
   final ThemeBackLoadTask loadTask;

   ThemeBackInterstitialListener(ThemeBackLoadTask loadTask) {
      this.loadTask = loadTask;
   }

   @Override
   public void a(Ad ad) {
      Log.i("adtrace", "onInterstitialDisplayed ");

      try {
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("value", "Displayed");
         EventLogger.logEventWithAttributes("ThemebackAd_FB", params);
      } catch (Throwable t) {
         ;
      }

   }

   @Override
   public void b(Ad ad) {
   }

   @Override
   public void onError(Ad ad, AdError error) {
      // The quit comes before logging, so the thread still ends if EventLogger throws.
      loadTask.looper.quit();
      Log.i("adtrace", "onError");

      try {
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("value", "onError");
         EventLogger.logEventWithAttributes("ThemebackAd_FB", params);
      } catch (Throwable t) {
         ;
      }

   }

   @Override
   public void onAdLoaded(Ad ad) {
      loadTask.looper.quit();
      try {
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("value", "onAdLoaded");
         EventLogger.logEventWithAttributes("ThemebackAd_FB", params);
      } catch (Throwable t) {
         ;
      }

   }

   @Override
   public void onAdClicked(Ad ad) {
      try {
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("value", "onAdClicked");
         EventLogger.logEventWithAttributes("ThemebackAd_FB", params);
      } catch (Throwable t) {
         ;
      }

   }
}
