/*
 * Keeps one native ad from each of two networks for the floating view and decides, on each init,
 * whether to show the held ad again or fetch a new one. Reuse attaches a click-only listener and
 * queues what 1 or what 2 on FloatAdHandler for 3000 ms later. Otherwise a new ad object replaces
 * the held one, and a FloatFbLoadTask or FloatBdLoadTask thread drives the load. That thread's
 * listener clears the shared clicked flag, stores the load time and queues the same message. Click
 * listeners set the clicked flags, which block the next reuse.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

/**
 * 展示次序
 * 1. 首先判断Fb native ad是否已经成功加载
 * 2. 如果已经成功加载，则通知UI刷新，否则重新请求
 * 3. 判断百度原生广告是否已经成功加载
 * 4. 如果已经成功加载，则通知UI刷新，否则重新请求
 * <p/>
 * 缓存策略
 * 1. 系统首次打开时,无论Fb和Baidu都会从新加载数据
 * 2. 缓存以时间为单位
 * 3. 如果当时广告为已点击 为了体验,会再请求一次
 * 4.全局单例操作
 */
public class FloatAdManager {


    /**
     * Created lazily by getInstance; objects built with the public constructor are separate and do
     * not share this state.
     */
    private static FloatAdManager instance = null;

    private final String fbEventName = "FloatAd_FB";
    private final String bdEventName = "FloatAd_BD";
    private final String typeEventName = "FloatAd_TYPE";
    /**
     * The FB check in showFbAdOrLoad passes cacheSeconds and the BD check passes bdCacheSeconds;
     * all three are 30, in whatever unit CommonUtils.isWithinMinutes applies.
     */
    private final int fbCacheSeconds = 30;
    private final int bdCacheSeconds = 30;
    private final int cacheSeconds = 30;

    /**
     * Replaced by requestFbAd and requestBdAd and read on worker threads by the load tasks and
     * listeners, as well as by the getters.
     */
    NativeAd nativeAd;
    com.duapps.ad.e baiduAd;
    /**
     * Set true by the click listeners and reset to false only after a successful load; while true,
     * the held ad is never reused and the next call requests a new one.
     */
    boolean fbClicked = false;
    boolean bdClicked = false;

    /**
     * Created with the instance, so each manager sends to its own FloatAdHandler, which posts on
     * the main thread.
     */
    Handler handler = new FloatAdHandler(this);

    public FloatAdManager() {
    }

    private boolean fbShowingCache = false;
    private boolean bdShowingCache = false;

    /**
     * Double-checked creation under the class lock; later calls return the same manager.
     */
    public static FloatAdManager getInstance() {
        if (instance == null) {
            synchronized (FloatAdManager.class) {
                if (instance == null) {
                    instance = new FloatAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for both networks: it does nothing for a null context or when NetworkUtils
     * reports no network, so nothing is shown or requested offline.
     */
    public void init(Context context) {
        if (context == null)
            return;

        if (!NetworkUtils.isNetworkAvailable(context))
            return;

        // 判断FB广告是否已经缓存好了 如果没有缓存好则重新缓存
        // 判断百度广告是否已经缓存 如果没有缓存好则重新缓存
        try {
            // A failure to start Crashlytics is only logged and does not stop the ad work that
            // follows.
            Fabric.with(context, new Crashlytics());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // FB is always handled before BD; the two paths share no state other than the handler.
        showFbAdOrLoad(context);
        loadBdAdOrShowCache(context);

    }

    public void showFbAdOrLoad(Context context) {
        // A cached ad is reused only when isWithinMinutes returns true for the stored load time, the ad
        // object exists and reports loaded through c(), and it has not been clicked; any failing
        // condition starts a fresh request instead.
        if (CommonUtils.isWithinMinutes(PrefKeys.floatFbAdLastTime, cacheSeconds, context) && (nativeAd != null) && nativeAd.c() && !fbClicked) {
            try {
                // Analytics only; any exception is swallowed so a logging failure cannot stop the
                // held ad from being shown.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("value", "Event_Cache");
                FlurryAgent.logEvent(fbEventName, params);
                EventLogger.logEventWithAttributes(fbEventName, params);
            } catch (Exception e) {
            }
            showCachedFbAd(context);
            fbShowingCache = true;
        } else {
            fbShowingCache = false;
            // Example: even with a recent load time, a click has set fbClicked to true, so the &&
            // chain fails and a fresh NativeAd replaces the held one.
            requestFbAd(context);
        }
    }

    /*
    请求FB原生广告
     */
    private void requestFbAd(Context context) {

        CleanerConfigInfo info = CleanerConfig.getInstance().getConfig();
        // Without a loaded CleanerConfigInfo, the fixed fallback string is used as the placement
        // id.
        String fbID = info == null ? "YOUR_FB_FLOAT_PLACEMENT_ID" : info.getConfig_FB_FLOAT_AD_ID();
        // Assigned before the thread starts, because FloatFbLoadTask reads manager.nativeAd and
        // FloatFbAdListener compares the loaded ad against it.
        nativeAd = new NativeAd(context, fbID);
        new Thread(new FloatFbLoadTask(this)).start();
    }

    private void showCachedFbAd(Context context) {
        // Replaces the load listener with one that only records clicks, then uses the same 3000 ms
        // delay as a fresh load.
        nativeAd.setAdListener(new FloatFbClickListener(this));
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 3000);
    }

    private void showCachedBdAd(Context context) {
        // Mirrors showCachedFbAd for the second network; FloatBdAdListener only sets bdClicked,
        // and FloatAdHandler turns what 2 into the FloatViewAd_BD post.
        baiduAd.a(new FloatBdAdListener(this));
        Message msg = Message.obtain();
        msg.what = 2;
        handler.sendMessageDelayed(msg, 3000);
    }

    /**
     * May return null before the first request, or an object whose load is still running on a
     * worker thread.
     */
    public NativeAd getFbAd() {
        return nativeAd;
    }

    public com.duapps.ad.e getBdAd() {
        return baiduAd;
    }

    /*
  请求百度原生广告
   */
    private void loadBdAdOrShowCache(Context context) {
        // Until PhoneCleanerApplication.adInitialized is true, this network is neither reused nor
        // requested.
        if (PhoneCleanerApplication.adInitialized) {
            if (CommonUtils.isWithinMinutes(PrefKeys.floatBdAdLastTime, bdCacheSeconds, context) && (baiduAd != null) && baiduAd.a() && !bdClicked) {
                bdShowingCache = true;
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("value", "Event_Cache");
                    FlurryAgent.logEvent(bdEventName, params);
                    EventLogger.logEventWithAttributes(bdEventName, params);
                } catch (Exception e) {
                }
                showCachedBdAd(context);
            } else {
                bdShowingCache = false;
                requestBdAd(context);
            }
        }
    }

    private void requestBdAd(Context context) {
        // The numeric argument is parsed from a fixed string on every call; the new object is
        // stored before the load thread reads it.
        baiduAd = new com.duapps.ad.e(context, Integer.valueOf("00000"));
        new Thread(new FloatBdLoadTask(this)).start();
    }

}
