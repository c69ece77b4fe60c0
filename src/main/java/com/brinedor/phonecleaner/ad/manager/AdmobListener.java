/*
 * Sends three Google Mobile Ads callbacks for the theme-back ad to EventLogger under the event
 * name ThemebackAd_Admob, with a "value" attribute naming the callback. Each method runs the
 * superclass behaviour first. Any error thrown while logging is caught and dropped, so it does not
 * propagate out of the ad callback.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.brinedor.phonecleaner.ad.EventLogger;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;

class AdmobListener extends AdListener {

    /**
     * Loader this listener was created for; none of the callbacks below read it.
     */
    final ThemebackAdLoader owner;

    AdmobListener(ThemebackAdLoader owner){
        this.owner = owner;
    }

    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);

        try{
            HashMap hashMap = new HashMap();
            hashMap.put("value", "onAdFailedToLoad");
            EventLogger.logEventWithAttributes("ThemebackAd_Admob", hashMap);
        }
        catch (Throwable e)
        {
        }
    }

    public void onAdLoaded()
    {
        super.onAdLoaded();

        try{
            HashMap hashMap = new HashMap();
            hashMap.put("value", "onAdLoaded");
            EventLogger.logEventWithAttributes("ThemebackAd_Admob", hashMap);
        }catch (Throwable e){
        }
    }

    public void onAdOpened()
    {
        super.onAdOpened();

        try{


            HashMap hashMap = new HashMap();
            hashMap.put("value", "onAdOpened");
            EventLogger.logEventWithAttributes("ThemebackAd_Admob", hashMap);
        }catch (Throwable e){
        }
    }
}
