/*
 * Listener that showFbCachedAd puts on a held battery ad; it ignores errors and loads, and on a
 * click sets fbAdClicked so the next loadFbAd requests a new ad, then logs the click.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class BatteryFbClickListener implements AdListener {

    final BatteryAdLoader loader;

    BatteryFbClickListener(BatteryAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Set before the logging, so a logging failure cannot skip it.
        loader.fbAdClicked = true;

        try {
            FlurryAgent.logEvent("BatteryAdViewClick_省电界面点击广告");
            EventLogger.logEvent("BatteryAdViewClick_省电界面点击广告");
        } catch (Exception e) {

        }
    }
}
