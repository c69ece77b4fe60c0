/*
 * Listener that showFbAd attaches to a reused Facebook ad: error and load callbacks do nothing,
 * while a click sets fbClicked, so the next refresh requests a new ad, and then logs a click
 * event.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class ToolsFbClickListener implements AdListener {
   final ToolsAdManager manager;

   ToolsFbClickListener(ToolsAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void onError(Ad ad, AdError error) {
   }

   @Override
   public void onAdLoaded(Ad ad) {
   }

   @Override
   public void onAdClicked(Ad ad) {
      // Set before the try, so analytics errors cannot skip it.
      this.manager.fbClicked = true;
      try {
         FlurryAgent.logEvent("ToolsAdViewClick_工具界面点击广告");
         EventLogger.logEvent("ToolsAdViewClick_工具界面点击广告");
      } catch (Exception e) {
         ;
      }

   }
}
