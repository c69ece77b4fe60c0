/*
 * Listener that publishFbAd puts on a cached Facebook ad. Its load and error callbacks do nothing.
 * A click sets fbAdClicked and logs the click with Flurry and EventLogger.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class LockViewAdClickListener implements AdListener {
    final LockViewAdManager manager;

    LockViewAdClickListener(LockViewAdManager mediationAdEntry){
        this.manager = mediationAdEntry;
    }


    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // The flag is set before logging, so loadFbAd stops reusing this ad even if logging
        // throws.
        manager.fbAdClicked = true;
        try {
            //埋点
            FlurryAgent.logEvent("AppLockViewClick_悬浮窗点击广告");
            EventLogger.logEvent("AppLockViewClick_悬浮窗点击广告");
        } catch (Exception e) {
        }
    }
}
