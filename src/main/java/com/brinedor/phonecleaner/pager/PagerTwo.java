package com.brinedor.phonecleaner.pager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.duapps.ad.e;
import com.facebook.ads.NativeAd;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.PagerTwoAdManager;
import com.brinedor.phonecleaner.ad.view.BDMainWallAdView;
import com.brinedor.phonecleaner.ad.view.FBMainWallAdView;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.NetworkUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Second page that shows one native ad in the home wall, preferring the FB ad over the Baidu ad.
 */
public class PagerTwo extends BasePager {

    private THomewallView homeWallView;
    private FBMainWallAdView fbAdView;
    private BDMainWallAdView baiduAdView;

    private boolean fbLoaded = false;
    private boolean baiduLoaded = false;
    private boolean fbShown = false;
    private boolean baiduShown = false;

    /**
     * Decided once when the view is created; if there is no network then, the ad manager is never
     * started.
     */
    private boolean adEnabled;

    private NativeAd fbNativeAd;
    private e baiduNativeAd;



    public PagerTwo(Context context) {
        super(context);

    }


    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.main_pager_two, null);
        //创建FB广告view和Baidu广告view,并加载广告
        fbAdView = new FBMainWallAdView(context);
        baiduAdView = new BDMainWallAdView(context);

        adEnabled = NetworkUtils.isNetworkAvailable(context);
        homeWallView = (THomewallView) rootView.findViewById(R.id.pager_two_thome_wall_view);

        // Registers so ad-loaded events reach onMessageEvent; a second registration of the same
        // object throws, which is caught here.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The wall stays hidden until showAd puts an ad in it.
        homeWallView.setVisibility(View.GONE);
        if (adEnabled) {
            PagerTwoAdManager.getInstance().init(context);
        }

        return rootView;
    }

    @Override
    public void loadData() {
    }

    /**
     * Runs on the main thread because it binds and shows views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event) {
        Log.i("aaa", "PagerTwo eventbus receiveName:" + event.receiveName + "type:" + event.type);
        // Only type 0 events from each ad source are handled; any other type changes nothing.
        if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("PagerTwoViewAd_FB")) {
            if (event.type == 0) {
                fbLoaded = true;

                if (fbAdView != null) {
                    fbNativeAd = PagerTwoAdManager.getInstance().getFbAd();
                    fbAdView.bindData(fbNativeAd);
                    // An FB ad replaces a Baidu ad already on screen, but is shown only once.
                    if (!fbShown) {
                        showAd();
                    }

                }



            }

        } else if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("PagerTwoViewAd_BD")) {
            if (event.type == 0) {
                baiduLoaded = true;

                // A Baidu ad is bound only if no FB ad has loaded, because FB takes priority.
                if (baiduAdView != null && !fbLoaded) {
                    baiduNativeAd = PagerTwoAdManager.getInstance().getBdAd();
                    baiduAdView.bindData(baiduNativeAd);

                    if (!fbShown && !baiduShown) {
                        showAd();
                    }

                }


            }
        }


    }

    private void showAd() {

        // One second after showing, posts a "PagerTwo_over" event for other subscribers.
        new Handler().postDelayed(new PagerTwoOverRunnable(this),1000);

        // Clears the wall so only the chosen ad view is in it.
        homeWallView.reset();

        homeWallView.removeAllViews();

        if (fbLoaded) {
            fbShown = true;

            homeWallView.addAdView(fbAdView);

            fbAdView.registerView(fbNativeAd);

            try {
                HashMap<String, String> params = new HashMap<String, String>();
                // The logged type records whether this FB ad replaced a Baidu ad already shown.
                if (baiduShown) {
                    params.put("type", "Facebook_replaceBD");
                } else {
                    params.put("type", "Facebook");
                }
                // Failures while logging are swallowed so they never stop the ad from showing.
                EventLogger.logEventWithAttributes("Fragment2_PagerTwo_展示广告", params);
            } catch (Throwable e) {
            }

        } else if (baiduLoaded) {
            baiduShown = true;
            homeWallView.addAdView(baiduAdView);

            baiduAdView.registerView(baiduNativeAd);
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "Baidu");
                EventLogger.logEventWithAttributes("Fragment2_PagerTwo_展示广告", params);
            } catch (Throwable e) {
            }


        }
        homeWallView.setVisibility(View.VISIBLE);



    }

}
