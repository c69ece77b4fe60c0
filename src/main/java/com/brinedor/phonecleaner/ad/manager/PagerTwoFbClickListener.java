/*
 * Listener set on a held pager-two FB ad when it is shown again. Load and error callbacks do
 * nothing, while a click sets fbClicked, making the next showFbAdOrLoad request a new ad, and is
 * logged.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class PagerTwoFbClickListener implements AdListener {
    final PagerTwoAdManager manager;

    PagerTwoFbClickListener(final PagerTwoAdManager manager) {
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
        // Outside the try, so the flag is set even if the analytics calls throw.
        manager.fbClicked = true;
        try {
            FlurryAgent.logEvent("PagerTwoAdViewClick_点击广告");
            EventLogger.logEvent("PagerTwoAdViewClick_点击广告");
        } catch (Exception ignored) {
        }
    }

}
