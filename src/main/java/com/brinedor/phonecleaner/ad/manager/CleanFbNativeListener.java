/*
 * Listener that showFbCache attaches to a reused clean Facebook ad. Errors and loads are ignored;
 * a click sets fbClicked, so the next loadFacebookAd requests a new ad instead of reusing this
 * one, and then logs the click.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class CleanFbNativeListener implements AdListener {
    final CleanAdManager manager;

    CleanFbNativeListener(CleanAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        manager.fbClicked = true;

        try {
            FlurryAgent.logEvent("CleanAdViewClick_清理界面点击广告");
            EventLogger.logEvent("CleanAdViewClick_清理界面点击广告");
        }catch (Exception e){

        }
    }
}
