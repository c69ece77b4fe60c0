/*
 * Listener that CpuAdManager.showFbAd attaches to a reused native ad. A click sets fbClicked, so
 * the next loadFbCache requests a new ad, and logs the click to both analytics sinks.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class FbCpuAdListener implements AdListener {

    final CpuAdManager manager;

    FbCpuAdListener(CpuAdManager manager){
        this.manager = manager;
    }

    public void onAdClicked(Ad ad)
    {
        // The flag is set outside the try, so a logging failure cannot leave it unset.
        manager.fbClicked = true;

        try{
            FlurryAgent.logEvent("CpuAdViewClick_Cpu降温界面点击广告");

            EventLogger.logEvent("CpuAdViewClick_Cpu降温界面点击广告");
        }catch (Exception e)
        {
        }
    }

    public void onAdLoaded(Ad ad)
    {

    }

    public void onError(Ad ad, AdError adError)
    {

    }
}
