/*
 * Uses the same reuse-or-request policy as the floating manager, but for the second pager page,
 * with its own preference keys and event names. Both reuse and successful loads post a
 * MessageEventBus named PagerTwoViewAd_FB or PagerTwoViewAd_BD at once, with no Handler and no
 * delay. Fresh loads run in PagerTwoFbLoadTask or PagerTwoBdLoadTask threads, whose listeners
 * clear the clicked flags and store load times. Click listeners set those flags to force the next
 * request. The second network is used only when PhoneCleanerApplication.adInitialized is true.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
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
public class PagerTwoAdManager {


    /**
     * Created lazily by getInstance; separate from the floating manager's instance.
     */
    private static PagerTwoAdManager instance = null;

    private final String fbEventName = "PagerTwoAd_FB";
    private final String bdEventName = "PagerTwoAd_BD";
    private final String typeEventName = "PagerTwoAd_TYPE";
    /**
     * The checks here pass fbCacheSeconds and bdCacheSeconds, 5 each, so this page's reuse window
     * is shorter than the floating manager's window of 30.
     */
    private final int fbCacheSeconds = 5;
    private final int bdCacheSeconds = 5;
    private final int cacheSeconds = 30;

    /**
     * Replaced on each request and read by the load tasks and listeners on their worker threads.
     */
    NativeAd nativeAd;
    com.duapps.ad.e baiduAd;
    /**
     * Set true by the click listeners and cleared after a successful load; while true, the held ad
     * is never reused.
     */
    boolean fbClicked = false;
    boolean bdClicked = false;

    public PagerTwoAdManager() {
    }

    private boolean fbShowingCache = false;
    private boolean bdShowingCache = false;

    /**
     * Double-checked creation under the class lock; later calls return the same manager.
     */
    public static PagerTwoAdManager getInstance() {
        if (instance == null) {
            synchronized (PagerTwoAdManager.class) {
                if (instance == null) {
                    instance = new PagerTwoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for a null context or with no network; otherwise the FB path runs first, then
     * BD.
     */
    public void init(Context context) {
        if (context == null)
            return;

        if (!NetworkUtils.isNetworkAvailable(context))
            return;

        // 判断FB广告是否已经缓存好了 如果没有缓存好则重新缓存
        // 判断百度广告是否已经缓存 如果没有缓存好则重新缓存
        try {
            // A Crashlytics start failure is only logged and does not stop the ad work.
            Fabric.with(context, new Crashlytics());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        showFbAdOrLoad(context);
        loadBdAdOrShowCache(context);

    }

    public void showFbAdOrLoad(Context context) {
        // Reuse needs all four conditions: the load time passes isWithinMinutes with a window of
        // 5, nativeAd is non-null, c() returns true, and no click is recorded.
        if (CommonUtils.isWithinMinutes(PrefKeys.pagerTwoFbAdLastTime, fbCacheSeconds, context) && (nativeAd != null) && nativeAd.c() && !fbClicked) {
            try {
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
            // Example: an ad clicked a moment ago fails the !fbClicked test, so a new NativeAd is
            // created even within the window.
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
        String fbID = info == null ? "YOUR_FB_PAGER_TWO_PLACEMENT_ID" : info.getConfig_FB_PagerTwo_AD_ID();
        // Stored before the thread starts, because PagerTwoFbLoadTask and PagerTwoFbAdListener
        // both read manager.nativeAd.
        nativeAd = new NativeAd(context, fbID);
        new Thread(new PagerTwoFbLoadTask(this)).start();
    }

    private void showCachedFbAd(Context context) {
        // The load listener is replaced by a click-only one; the post then happens within this
        // call, before fbShowingCache is set.
        nativeAd.setAdListener(new PagerTwoFbClickListener(this));
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "PagerTwoViewAd_FB";
        messageEventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
    }

    private void showCachedBdAd(Context context) {
        // Mirrors showCachedFbAd: PagerTwoBdAdListener only sets bdClicked, and the post goes out
        // immediately.
        baiduAd.a(new PagerTwoBdAdListener(this));
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "PagerTwoViewAd_BD";
        messageEventBus.type = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(messageEventBus);
    }

    /**
     * May be null before the first request, or an object whose load is still running.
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
            if (CommonUtils.isWithinMinutes(PrefKeys.pagerTwoBdAdLastTime, bdCacheSeconds, context) && (baiduAd != null) && baiduAd.a() && !bdClicked) {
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
        // The numeric argument is parsed from a fixed string; the object is stored before the load
        // thread reads it.
        baiduAd = new com.duapps.ad.e(context, Integer.valueOf("00000"));
        new Thread(new PagerTwoBdLoadTask(this)).start();
    }

}
