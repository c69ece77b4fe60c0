/*
 * Singleton that keeps one native ad from each of two SDKs, plus a home ad, ready for a CPU view.
 * That view learns of them through EventBus messages named CpuViewAd_FB, CpuViewAd_BD and
 * CpuViewAd_Home. For each SDK ad, init reuses the held object when its load timestamp passes the
 * minutes check, the ad object's own check passes and it has not been clicked. Otherwise it builds
 * a new ad and starts a request thread whose listener later posts the message and records the
 * time. The ad and click fields are package-visible so those listeners can update them.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CpuAdManager
{
    private static CpuAdManager instance = null;
    private final String fbEventKey = "CpuAd_FB";
    private final String baiduEventKey = "CpuAd_BD";
    private final String adTypeKey = "Cpu_Ad_TYPE";
    private final int defaultFbTime = 5;
    private final int defaultBdTime = 5;
    private final int defaultHomeTime = 30;

    /**
     * Replaced by requestBaiduAd on each fresh request; BaiduAdRequestTask and the reuse test in
     * loadBaiduCache both read it.
     */
    com.duapps.ad.e baiduAd;
    /**
     * Set true by the click callbacks and false by a successful load; while true, loadBaiduCache
     * never reuses the held ad.
     */
    boolean baiduClicked = false;
    NativeAd fbAd;
    /**
     * Same rule as baiduClicked, for fbAd and loadFbCache.
     */
    boolean fbClicked = false;

    private boolean fbFromCache = false;
    private boolean baiduFromCache = false;

    public static CpuAdManager getInstance()
    {
        if (instance == null)
            synchronized (CpuAdManager.class)
            {
                if (instance == null)
                {
                    instance = new CpuAdManager();
                }
            }
        return instance;
    }

    public void init(Context context)
    {

        // Without a context or network, nothing below runs and no ad is requested.
        if ((context == null) || (!NetworkUtils.isNetworkAvailable(context)))
            return;

        try
        {
            Fabric.with(context, new Crashlytics());
        }catch (Exception e)
        {
            // A failure in Fabric setup is logged and does not stop the ad steps that follow.
            Crashlytics.logException(e);
        }
        loadFbCache(context);

        loadBaiduCache(context);
        loadHomeAd(context);

    }

    public void loadFbCache(Context context)
    {
        CleanerConfigInfo config = CleanerConfig.getInstance().getConfig();
        // Reuse window in minutes: 5 when no config has been parsed, otherwise the config value,
        // whose parse default is 10.
        int fbAdExpireTime = config == null ? 5 : config.getaFBCpuCacheTime();
        // All four conditions must hold to reuse the ad. For example, an ad that loaded recently
        // but has since been clicked fails the last test, so this call requests a new one.
        if ((CommonUtils.isWithinMinutes(PrefKeys.cpuFbAdLastTime, fbAdExpireTime, context))
                && (this.fbAd != null)
                && (this.fbAd.c())
                && (this.fbClicked == false))
        {

            try
            {
                HashMap hashMap = new HashMap();
                hashMap.put("value", "Event_Cache");
                FlurryAgent.logEvent("CpuAd_FB", hashMap);

                EventLogger.logEventWithAttributes("CpuAd_FB", hashMap);
            } catch (Exception e)
            {
            }
            // Reuse attaches an FbCpuAdListener so clicks still set fbClicked, then posts the same
            // message that a fresh load posts.
            showFbAd(context);
            fbFromCache = true;
        }else {
            fbFromCache = false;
            requestFbAd(context);
        }
    }

    private void requestFbAd(Context context)
    {
        // This default placement ID applies only while no config has been parsed.
        String fb_AD_UNIT_ID = "YOUR_FB_CPU_PLACEMENT_ID";
        CleanerConfigInfo config = CleanerConfig.getInstance().getConfig();
        if (config != null)
            fb_AD_UNIT_ID = config.getConfig_FB_CPU_AD_ID();
        // Stored before the thread starts because FbAdRequestTask reads the ad through the
        // manager. A later request that replaces fbAd makes FbAdListener see a different object
        // and skip the load notice.
        this.fbAd = new NativeAd(context, fb_AD_UNIT_ID);
        new Thread(new FbAdRequestTask(this,context)).start();
    }

    private void showFbAd(Context context)
    {
        this.fbAd.setAdListener(new FbCpuAdListener(this));
        MessageEventBus msgBus = new MessageEventBus();
        msgBus.receiveName = "CpuViewAd_FB";
        msgBus.type = 0;
        EventBus.getDefault().post(msgBus);
    }

    private void showBaiduAd(Context context)
    {
        // Attaches BaiduCpuAdListener so a click on the reused ad still sets baiduClicked.
        this.baiduAd.a(new BaiduCpuAdListener(this));
        MessageEventBus msgBus = new MessageEventBus();
        msgBus.receiveName = "CpuViewAd_BD";
        msgBus.type = 0;
        EventBus.getDefault().post(msgBus);
    }

    public NativeAd getFbAd()
    {
        return this.fbAd;
    }

    public com.duapps.ad.e getBaiduAd()
    {
        return this.baiduAd;
    }

    public void loadHomeAd(Context context) {

        CleanerConfigInfo config = CleanerConfig.getInstance().getConfig();
        int homeAdExpireTime = config == null ? 30 : config.getaHomeCacheTime();
        // Type 4 (server home ad) is posted only when FotoAdStrategy holds non-empty wall info and
        // isWithinMinutes passes for the saved home time with the configured minutes (30 without
        // config). Otherwise the else branch posts type 3.
        if ((!TextUtils.isEmpty(FotoAdStrategy.getMadWallInfo())) && (CommonUtils.isWithinMinutes(PrefKeys.cpuHomeAdLastTime, homeAdExpireTime, null))){
            MessageEventBus msgBus = new MessageEventBus();
            msgBus.type = 4;
            msgBus.receiveName = "CpuViewAd_Home";
            EventBus.getDefault().post(msgBus);

            try{
                HashMap hashMap = new HashMap();
                hashMap.put("Value", "HomeServer");
                FlurryAgent.logEvent("Cpu_Ad_TYPE", hashMap);
                EventLogger.logEventWithAttributes("Cpu_Ad_TYPE", hashMap);
            }catch (Throwable e){
            }
        }else{
            // On Wi-Fi the strategy is reloaded and the home timestamp reset; off Wi-Fi the
            // timestamp stays as it was.
            if (CommonUtils.isWifiConnected(context)) {
                FotoAdStrategy.loadStrategyOnceOnStartRemoved(context);
                PrefsUtils.putLong(PrefKeys.cpuHomeAdLastTime, Calendar.getInstance().getTimeInMillis());
            }
            MessageEventBus msgBus = new MessageEventBus();
            msgBus.type = 3;
            msgBus.receiveName = "CpuViewAd_Home";
            EventBus.getDefault().post(msgBus);

            try{
                HashMap hashMap = new HashMap();
                hashMap.put("Value", "Local");
                FlurryAgent.logEvent("Cpu_Ad_TYPE", hashMap);
                EventLogger.logEventWithAttributes("Cpu_Ad_TYPE", hashMap);
            }catch (Throwable e){
            }

        }

        // Logs the minutes used under HomeCahceTime, whichever branch ran.
        try
        {
            HashMap hashMap = new HashMap();
            hashMap.put("Value", String.valueOf(homeAdExpireTime));
            FlurryAgent.logEvent("HomeCahceTime",hashMap);
            EventLogger.logEventWithAttributes("HomeCahceTime",hashMap);
        }
        catch (Throwable e)
        {
        }

    }

    private void loadBaiduCache(Context context)
    {

        // This step is skipped until the application's adInitialized flag is set, so baiduAd can
        // stay null.
        if (PhoneCleanerApplication.adInitialized) {

            CleanerConfigInfo config = CleanerConfig.getInstance().getConfig();
            int baiduAdExpireTime = config == null ? 5 : config.getaBDCpuCacheTime();
            // Same four-part reuse test as loadFbCache, using a() on the ad and the bd cpu cache
            // minutes (5 without config).
            if ((CommonUtils.isWithinMinutes(PrefKeys.cpuBdAdLastTime, baiduAdExpireTime, context))
                    && (this.baiduAd != null)
                    && (this.baiduAd.a())
                    && (this.baiduClicked == false)) {

                baiduFromCache = true;
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("value", "Event_Cache");
                    FlurryAgent.logEvent("CpuAd_BD", hashMap);

                    EventLogger.logEventWithAttributes("CpuAd_BD", hashMap);

                } catch (Exception e) {
                }
                showBaiduAd(context);

            } else {
                baiduFromCache = false;
                requestBaiduAd(context);
            }
        }
    }

    private void requestBaiduAd(Context context)
    {
        int pid = Integer.valueOf("00000").intValue();
        // Rebuilt on every request and stored before the worker thread starts, so
        // BaiduAdRequestTask uses this new object.
        this.baiduAd = new com.duapps.ad.e(context, pid);
        new Thread(new BaiduAdRequestTask(this)).start();
    }
}
