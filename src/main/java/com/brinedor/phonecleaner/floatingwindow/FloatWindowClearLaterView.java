/*
 * Shows the result card of a finished clean in the floating window and, once enough rocket cleans
 * have happened, an ad wall above it. The constructor fills the two text lines from stored
 * progress prefs and slides the card in. It then subscribes to EventBus and starts an ad request
 * thread. onMessageEvent receives ready events on the main thread and binds the Facebook native
 * ad, or the BD ad only while the Facebook one is not ready. It then calls showAdIfReady, which
 * gates on the stored clean count, and event delivery ends when onDetachedFromWindow unregisters.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.facebook.ads.NativeAd;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.FloatAdManager;
import com.brinedor.phonecleaner.ad.view.BDWallAdView;
import com.brinedor.phonecleaner.ad.view.FBWallAdView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowClearLaterView extends LinearLayout {
    /**
     * Static, so every instance overwrites them in its constructor with dpToPx of 300 and 400;
     * readers elsewhere see the values from the last view built.
     */
    public static int bigWindowWidth = 0;
    public static int bigWindowHeight = 0;

    /**
     * Half of the 75 dp offset in pixels, set in the constructor before animateBigWindowIn reads
     * it as the card's final translationY.
     */
    int halfBigWindowSize = 0;
    private LinearLayout bigWindowLayout;
    private RelativeLayout gotoMainLayout;
    private THomewallView homeWallView;
    private NativeAd nativeAd;
    private com.duapps.ad.e duAd;

    /**
     * Ready flags are set only from EventBus events; fbAdReady also gives the Facebook ad priority
     * over the BD ad in both onMessageEvent and showAdIfReady.
     */
    private boolean fbAdReady = false;
    private boolean bdAdReady = false;
    private boolean bdAdShown = false;
    /**
     * Set once the BD ad has been displayed, so a later Facebook display in this view is logged
     * with type Facebook_replaceBD.
     */
    private boolean fbReplacedByBd = false;
    private FBWallAdView fbWallAdView;
    private BDWallAdView bdWallAdView;


    Handler handler = new ClearLaterHandler(this);

    public FloatWindowClearLaterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.float_window_later_clear, this);

        bigWindowLayout = (LinearLayout) findViewById(R.id.big_window_layout);
        gotoMainLayout = (RelativeLayout) findViewById(R.id.rl_goto_main);
        homeWallView   = (THomewallView) findViewById(R.id.thome_wall_view);

        bigWindowWidth = CommonUtils.dpToPx(context,300.0F);
        bigWindowHeight = CommonUtils.dpToPx(context,400.0F);
        TextView tvTopTxt = (TextView) findViewById(R.id.close);
        TextView tvBottomTxt = (TextView) findViewById(R.id.back);
        // Stored freed size in bytes, default 1; any value at or below 0x100000 is shown as
        // 0x100000, so the text never reports less than that. Formatting uses the service's static
        // context, which exists only after FloatWindowService.onStartCommand has run.
        long prefLong2 = PrefsUtils.getLong2(PrefKeys.clearSizeProgress, 1L);
        if (prefLong2> 0x100000L) {
            tvBottomTxt.setText(String.format(getResources().getString(R.string.floating_release_memory), Formatter.formatFileSize(FloatWindowService.getAppContext(), prefLong2)));

        }
        else {
            tvBottomTxt.setText(String.format(getResources().getString(R.string.floating_release_memory), Formatter.formatFileSize(FloatWindowService.getAppContext(), 0x100000L)));
        }

        // A failure while reading the count or formatting is printed, and the top text keeps
        // whatever the layout gave it.
        try {
            int prefInt2 = PrefsUtils.getInt2(PrefKeys.clearCountProgress, 1);
            tvTopTxt.setText(String.format(getResources().getString(R.string.floating_clear_progress),prefInt2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        halfBigWindowSize = CommonUtils.dpToPx(context,75.0F)/2;
        // The 500 ms animation runs asynchronously, so the rest of construction does not wait for
        // it.
        animateBigWindowIn();


        gotoMainLayout.setOnClickListener(new ProcessLoader(this,context));
        fbWallAdView = new FBWallAdView(context);
        bdWallAdView = new BDWallAdView(context);
        // Registration comes before the ad request thread starts, so a ready event posted in
        // response can reach onMessageEvent.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequestThread T = new AdRequestThread(this);
        T.start();

    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view changes below need no posting. Only
     * events whose receiveName matches ignoring case and whose type is 0 are handled; all others
     * are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event) {

        Log.i("aaa","float eventbus receiveName:" +event.receiveName +
                "type:" +event.type  );
        if (!TextUtils.isEmpty(event.receiveName) && (event.receiveName.equalsIgnoreCase("FloatViewAd_FB") )) {
            if (event.type == 0) {
                fbAdReady = true;
                if (fbWallAdView != null) {
                    nativeAd = FloatAdManager.getInstance().getFbAd();
                    fbWallAdView.bindData(nativeAd);
                    showAdIfReady();
                }
            }
        }
        if (!TextUtils.isEmpty(event.receiveName) && (event.receiveName.equalsIgnoreCase("FloatViewAd_BD") )) {
            if (event.type == 0) {
                bdAdReady = true;
                // The BD ad is bound only while no Facebook ad is ready, and showAdIfReady is
                // skipped once a Facebook display has set bdAdShown.
                if (bdWallAdView != null  && fbAdReady == false) {
                    duAd = FloatAdManager.getInstance().getBdAd();
                    bdWallAdView.bindData(duAd);
                    if (!bdAdShown) {
                        showAdIfReady();
                    }
                }
            }
        }



    }

    /**
     * launchRocket in the small view adds one to cleanCount per launch; here a count of 2 or more
     * sets floatShowAdTimeLong, resets the count to 0 and fills the wall. Example: two launches
     * take the count 0 → 1 → 2, so the ad shows and the next one needs two more launches. Both
     * callers set a ready flag first, so one branch always runs before the animation.
     */
    private void showAdIfReady() {


        int cleanCount = PrefsUtils.getInt2(PrefKeys.cleanCount, 0);
        if (cleanCount >= 2) {
            PrefsUtils.putBoolean(PrefKeys.floatShowAdTimeLong, true);
            PrefsUtils.putInt(PrefKeys.cleanCount, 0);
            // Removing old children first leaves only the new ad view in the wall.
            homeWallView.removeAllViews();
            homeWallView.reset();
            if (fbAdReady) {
                bdAdShown = true;
                homeWallView.addAdView(fbWallAdView);
                fbWallAdView.registerView(nativeAd);
                try{
                    HashMap<String,String> params = new HashMap<String,String>();
                    if (fbReplacedByBd)
                        params.put("type", "Facebook_replaceBD");
                    else
                        params.put("type", "Facebook");
                    EventLogger.logEventWithAttributes("Float_Window_Rocket_悬浮窗_清理_展示广告", params);
                }catch(Throwable ex) {}

            } else if (bdAdReady) {

                fbReplacedByBd = true;
                homeWallView.addAdView(bdWallAdView);
                bdWallAdView.registerView(duAd);
                try{
                    HashMap<String,String> params = new HashMap<String,String>();
                    params.put("type", "Baidu");
                    EventLogger.logEventWithAttributes("Float_Window_Rocket_悬浮窗_清理_展示广告", params);
                }catch(Throwable ex) {}
            }
            animateHomeWallIn();
        }
    }

    /**
     * Fades the card in while moving it from half its height above its place down to
     * halfBigWindowSize. Example: bigWindowHeight 800 px and halfBigWindowSize 75 px give
     * translationY from -400 to 75 over 500 ms; integer division drops the half pixel of odd
     * heights.
     */
    public void animateBigWindowIn(){

        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator animTranslate = ObjectAnimator.ofFloat(bigWindowLayout, "translationY", -bigWindowHeight/2,halfBigWindowSize);
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(bigWindowLayout, "alpha", 0.0F, 1.0F);

        animatorSet1.play(animTrans2).with(animTranslate);
        animatorSet1.setDuration(500);
        animatorSet1.start();

        animatorSet1.addListener(new BigWindowInListener(this));

    }

    /**
     * Same 500 ms fade and drop as the card, but the ad wall ends at translationY 0.
     */
    public void animateHomeWallIn(){

        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator animTranslate = ObjectAnimator.ofFloat(homeWallView, "translationY", -bigWindowHeight/2,0);
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(homeWallView, "alpha", 0.0F, 1.0F);

        animatorSet1.play(animTrans2).with(animTranslate);
        animatorSet1.setDuration(500);
        animatorSet1.start();

        animatorSet1.addListener(new HomeWallInListener(this));

    }
    /**
     * Only fades alpha from 1 to 0 over 500 ms; the position stays where animateBigWindowIn left
     * it.
     */
    public void animateBigWindowOut(){


        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(bigWindowLayout, "alpha", 1.0F, 0.0F);

        animatorSet1.setDuration(500);
        animatorSet1.play(animTrans2);
        animatorSet1.start();

        animatorSet1.addListener(new BigWindowOutListener(this));


    }

    /**
     * Unregistering stops ad events reaching a detached view; an exception here is printed and
     * ignored.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
