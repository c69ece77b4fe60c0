/*
 * Runs a battery-saver screen whose path depends on the last save time: if power was saved under
 * 30 seconds ago it shows a green "already saved" layout, otherwise it themes the header from
 * battery broadcasts, estimates remaining time, and scans running packages on a background task to
 * fill an icon grid. Package-visible helpers kill the scanned packages' background processes, hide
 * the scan views, slide the grid icons away and flip header views toward a green saved state. An
 * ad wall is filled by updateAdView, which is re-run when EventBus messages report a loaded ad,
 * and the flags it leaves decide what onDestroy logs.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.animation.ValueAnimator;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.brinedor.adbuttonlib.AdIconsAdapter;
import com.brinedor.adbuttonlib.TAdButtonGroup;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.BatteryAdLoader;
import com.brinedor.phonecleaner.ad.manager.RemindAdManager;
import com.brinedor.phonecleaner.ad.view.BDWallAdView;
import com.brinedor.phonecleaner.ad.view.FBWallAdView;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.batterysaver.view.WaterWave;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.remind.RemindView;
import com.brinedor.phonecleaner.remind.RemindViewFactory;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import cm.clean.master.ram.du.speed.booster.R;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryUsageActivity extends FullscreenActivity {

    /**
     * Filled only on the scan path by findLateViews; initViews never looks it up.
     */
    GridView runningAppsGrid;
    ScrollView scrollView;
    /**
     * Packages found by the last scan, deduplicated and filtered; its indices match appIcons one
     * to one.
     */
    ArrayList<String> runningPackages;
    RelativeLayout titleLayout, topLayout;
    private RelativeLayout loadingLayout, buttonLayout;
    Button savePowerButton, goToRankButton;
    TextView beforeTimeText, savedSuccessText;
    private TextView useTimeHourText, useTimeMinuteText;
    private ImageView backButton;
    ImageView batteryIcon;
    private RelativeLayout batteryNumberLayout, appsLayout, goToRankLayout, batteryRemindLayout;
    LinearLayout afterCleanLayout;
    private LinearLayout timePredictLayout, appsCountLayout;
    Context context;
    private TextView batteryNumberText, appsCountText;
    private THomewallView homeWallView;
    private WaterWave waterWave;
    private AppsAdapter appsAdapter;
    /**
     * Hour and minute strings produced by formatDuration for the remaining-time estimate.
     */
    private String[] timeParts = new String[2];
    /**
     * Network availability sampled once in onCreate; it gates the ad wall, RemindAdManager setup
     * and the ad logging in onDestroy.
     */
    private boolean hasAdSwitch;
    /**
     * True on the "already saved" path, where it makes BatteryReceiver ignore every broadcast so
     * the saved layout is not overwritten.
     */
    boolean hasLoaded = false;
    private BroadcastReceiver batteryReceiver;
    private IntentFilter batteryFilter;
    /**
     * Multiplier for updateTimeEstimate; it stays 0 unless other code assigns it, which gives the
     * one-minute floor there.
     */
    int appCountFactor = 0;
    private static boolean hasLollipop;
    private ArrayList<Drawable> appIcons;
    /**
     * Start colour of the green transition in startAnimations; it must stay in "#rrggbb" form
     * because ColorEvaluator parses fixed substrings.
     */
    private String waterColor = "#367df1";
    /**
     * Set in doInBackground to measure how long the scan takes for analytics.
     */
    private long loadStartTime = 0;
    Handler uiHandler = new UsageHandler(this);

    static {
        // Evaluated once when the class loads; it picks the process-listing method in
        // getRunningAppPackages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hasLollipop = true;
        } else {
            hasLollipop = false;
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        context = this;
        setContentView(R.layout.activity_battery_usage);
        // Sampled once, so a connection that appears later does not enable the ad wall for this
        // instance.
        hasAdSwitch = NetworkUtils.isNetworkAvailable(this);
        // The ad views are built before EventBus registration, so an ad event delivered right
        // after registering finds them non-null.
        fbWallAdView = new FBWallAdView(context);
        bdWallAdView = new BDWallAdView(context);
        try {
            Fabric.with(context, new Crashlytics());
            EventBus.getDefault().register(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A save under 30,000 ms ago takes the saved path: saved at 10:00:00 and reopened 20 s
        // later shows the saved layout, while 31 s later runs a fresh scan.
        if (System.currentTimeMillis() - PrefsUtils.getLong(PrefKeys.lastSavePower, 0L) < 30000) {
            hasLoaded = true;
            initViews();
            Handler handler = new Handler();
            // On the saved path no receiver is registered here; onResume registers one, but
            // hasLoaded keeps it inert.
            handler.postDelayed(new BatteryUsageRunnable(this), 1500);
        } else {
            // Views must be found before bindClickListeners and the receiver run, because both
            // read these fields.
            findLateViews();
            bindClickListeners();
            registerBatteryReceiver();
            // Each run creates a new cached thread pool instead of using AsyncTask's default
            // executor.
            new LoadAppsTask().executeOnExecutor(Executors.newCachedThreadPool());
        }
        BatteryAdLoader.getInstance().init(this);
        if (hasAdSwitch) {
            RemindAdManager.getInstance().init(context);
        }
        // Runs on both paths once homeWallView has been found; with no ad loaded yet it shows the
        // server or local ad, and later events may call it again.
        updateAdView();
        setupRecommendAds();
    }

    // 设置交叉推广栏推荐的APP
    private void setupRecommendAds() {
        // The button group is an application-wide singleton bound to this activity; onStop calls
        // startAll on the same instance.
        TAdButtonGroup mAdGroupView = TAdButtonGroup.getInstance(PhoneCleanerApplication.getAppContext());
        mAdGroupView.bindActivity((Activity) context);

        FotoAdStrategy.loadStrategyOnceOnStartRemoved(getApplicationContext());

        String btnInfo = FotoAdStrategy.getMadBtnInfo();
        // Logs the raw strategy string under a fixed tag for inspection.
        android.util.Log.i("aaa", "btnInfo:" + btnInfo);
        ViewPager vpRecommApps = (ViewPager) findViewById(R.id.vpRecommApps);

        mAdGroupView.parseAdGroups(btnInfo);
        // Only ad group 1 from the parsed strategy feeds this pager.
        AdIconsAdapter adIconAdapter = new AdIconsAdapter(context, mAdGroupView.getAdGroup(1));
        if (adIconAdapter != null) {
            vpRecommApps.setAdapter(adIconAdapter);
            // Keeps three pages on each side of the current one alive, so neighbouring icons stay
            // rendered.
            vpRecommApps.setOffscreenPageLimit(3);
            vpRecommApps
                    .setOnPageChangeListener(new PagerGravityListener(this, vpRecommApps,
                            adIconAdapter));

            FrameLayout flVpRoot = (FrameLayout) findViewById(R.id.flVpRoot);
            // Touches on the surrounding frame go to PagerTouchListener together with the pager,
            // so the area around the pager can also act on it.
            flVpRoot.setOnTouchListener(new PagerTouchListener(this, vpRecommApps));
        }
    }

    public void scrollToTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Animates from the current scroll offset to 150 dp in 400 ms; the values go to
            // ScrollPositionListener, since the animator itself moves nothing.
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{scrollView.getScrollY(), CommonUtils.dpToPx(this, 150)});
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ScrollPositionListener(this));
            animator.start();
        }
    }

    // Shows the "already saved" state when power was saved only a short time ago
    private void initViews() {
        // Fields used only by the scan path, such as savePowerButton, runningAppsGrid and the time
        // text views, are not looked up here, so they stay null on this path.
        scrollView = (ScrollView) findViewById(R.id.svRoot);
        titleLayout = (RelativeLayout) findViewById(R.id.rlTitle);
        backButton = (ImageView) findViewById(R.id.ivBack);
        buttonLayout = (RelativeLayout) findViewById(R.id.rlButton);
        topLayout = (RelativeLayout) findViewById(R.id.rlTop);
        waterWave = (WaterWave) findViewById(R.id.wave);
        batteryNumberLayout = (RelativeLayout) findViewById(R.id.rlBatteryNumber);
        batteryIcon = (ImageView) findViewById(R.id.ivBatteryIcon);
        RelativeLayout bottomInTopLayout = (RelativeLayout) findViewById(R.id.rlBottomInTop);
        TextView haveSavedText = (TextView) findViewById(R.id.tvHaveSaved);
        appsCountLayout = (LinearLayout) findViewById(R.id.ll_appsCount);
        appsLayout = (RelativeLayout) findViewById(R.id.rlApps);
        afterCleanLayout = (LinearLayout) findViewById(R.id.llAfterClean);
        goToRankLayout = (RelativeLayout) findViewById(R.id.rlGotoRank);
        timePredictLayout = (LinearLayout) findViewById(R.id.ll_timePredict);
        homeWallView = (THomewallView) findViewById(R.id.thome_wall_view);
        batteryRemindLayout = (RelativeLayout) findViewById(R.id.rl_battery_rem_item_layout);
        // Without network the ad wall is hidden completely rather than given a position.
        if (hasAdSwitch) {
            homeWallView.setAdPosition(1);
        } else {
            homeWallView.setVisibility(View.GONE);
        }
        titleLayout.setBackgroundColor(getResources().getColor(R.color.clean_green));
        buttonLayout.setVisibility(View.GONE);
        topLayout.setBackgroundColor(getResources().getColor(R.color.clean_green));
        waterWave.setVisibility(View.GONE);
        batteryNumberLayout.setVisibility(View.GONE);
        batteryIcon.setVisibility(View.VISIBLE);
        bottomInTopLayout.setVisibility(View.GONE);
        haveSavedText.setVisibility(View.VISIBLE);
        appsCountLayout.setVisibility(View.GONE);
        appsLayout.setVisibility(View.GONE);
        afterCleanLayout.setVisibility(View.VISIBLE);
        timePredictLayout.setVisibility(View.GONE);
        backButton.setOnClickListener(new BackClickListener2(this));
        goToRankLayout.setOnClickListener(new BatteryRankClickListener(this));
        batteryRemindLayout.setOnClickListener(new PowerSaverPromoClickListener(this));
        // Puts the remind card under the saved-state content; it runs only on this path.
        addRemindView();
    }

    /**
     * Moves a "#rrggbb" colour one channel at a time, fully changing red, then green, then blue,
     * instead of blending all three together. It keeps the last channel values between calls, so a
     * fresh instance is needed for each animation; startAnimations creates one each time.
     */
    private class ColorEvaluator implements TypeEvaluator {

        /**
         * -1 means not yet set; the first evaluate call replaces it with the start channel value.
         */
        private int lastRed = -1;
        private int lastGreen = -1;
        private int lastBlue = -1;

        @Override
        public Object evaluate(float percent, Object startValue, Object endValue) {
            String startHex = (String) startValue;
            String endHex = (String) endValue;
            // Assumes both strings are exactly "#rrggbb"; each pair of hex digits is parsed in
            // base 16.
            int startRed = Integer.parseInt(startHex.substring(1, 3), 16);
            int startGreen = Integer.parseInt(startHex.substring(3, 5), 16);
            int startBlue = Integer.parseInt(startHex.substring(5, 7), 16);
            int endRed = Integer.parseInt(endHex.substring(1, 3), 16);
            int endGreen = Integer.parseInt(endHex.substring(3, 5), 16);
            int endBlue = Integer.parseInt(endHex.substring(5, 7), 16);

            if (lastRed == -1) {
                lastRed = startRed;
            }
            if (lastGreen == -1) {
                lastGreen = startGreen;
            }
            if (lastBlue == -1) {
                lastBlue = startBlue;
            }

            int redSpread = Math.abs(startRed - endRed);
            int greenSpread = Math.abs(startGreen - endGreen);
            int blueSpread = Math.abs(startBlue - endBlue);
            // The total change across channels is treated as one timeline. From "#367df1" to
            // "#3ab233" the red, green and blue spreads are 4, 53 and 190, so the total is 247.
            int colorSpread = (redSpread + greenSpread) + blueSpread;

            // Only the first channel not yet at its target moves; in the example, red finishes
            // once 247 × percent reaches 4, at about 1.6% of the animation.
            if (lastRed != endRed) {
                lastRed = (int) interpolate(startRed, endRed, colorSpread, 0, percent);
            } else if (lastGreen != endGreen) {
                // Green's progress is offset by the red spread, so it starts where red stopped: at
                // percent 0.5 it is 125 + (123.5 - 4), which truncates to 244 and is clamped to
                // 178.
                lastGreen = (int) interpolate(startGreen, endGreen, colorSpread, redSpread, percent);
            } else if (lastBlue != endBlue) {
                lastBlue = (int) interpolate(startBlue, endBlue, colorSpread, redSpread
                        + greenSpread, percent);
            }

            String out = "#" + toHex(lastRed) + toHex(lastGreen) + toHex(lastBlue);
            return out;
        }

        /**
         * Moves start toward end by the share of the total spread left after earlier channels,
         * priorSpread, and clamps so the value never passes end in either direction.
         */
        private int interpolate(int start, int end, int spread, int priorSpread, float percent) {
            int value;
            if (start > end) {
                value = (int) (start - ((spread * percent) - priorSpread));
                if (value < end) {
                    value = end;
                }
            } else {
                value = (int) (start + ((spread * percent) - priorSpread));
                if (value > end) {
                    value = end;
                }
            }
            return value;
        }

        private String toHex(int value) {
            String hex = Integer.toHexString(value);
            // Pads single-digit values so each channel always takes two characters: 10 gives "0a",
            // and the output stays valid "#rrggbb".
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            return hex;
        }

    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event) {
        Log.i("aaa", "battery eventbus receiveName:" + event.receiveName + "type:" + event.type);
        // A FB wall ad (type 0) always marks fbAdShown and binds; it refreshes the wall only if
        // updateAdView already ran and has not yet shown a FB ad, so a FB ad can replace a BD one.
        if (!TextUtils.isEmpty(event.receiveName)
                && event.receiveName.equalsIgnoreCase("BatteryViewAd_FB")
                && (event.type == 0)) {
            fbAdShown = true;
            if (fbWallAdView != null) {

                nativeAd = BatteryAdLoader.getInstance().getFbNativeAd();

                fbWallAdView.bindData(nativeAd);
                if (adRequested && !fbAdLoaded) {
                    updateAdView();
                }
            }
        } else if (!TextUtils.isEmpty(event.receiveName)
                && event.receiveName.equalsIgnoreCase("BatteryViewAd_BD")
                && (event.type == 0)) {

            // bdAdShown is set even when a FB ad is present, but binding and refreshing happen
            // only while no FB ad has arrived, so FB keeps priority.
            bdAdShown = true;
            if (bdWallAdView != null && !fbAdShown) {
                bdAd = BatteryAdLoader.getInstance().getBdNativeAd();

                bdWallAdView.bindData(bdAd);
                if (adRequested && !fbAdLoaded && !bdAdLoaded) {
                    updateAdView();
                }
            }

        } else if (!TextUtils.isEmpty(event.receiveName)
                && event.receiveName.equalsIgnoreCase("BatteryViewAd_Home")
                && (event.type == 4)) {

            // Only records the flag; the home ad appears at the next updateAdView call, which then
            // takes the server branch.
            homeAdShown = true;

        }

    }

    private void registerBatteryReceiver() {
        batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        // Battery-changed is a sticky broadcast, so the receiver gets the current level right
        // after registering and the header fills at once.
        registerReceiver(batteryReceiver, batteryFilter);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new BackPressClickListener(this));
        savePowerButton.setOnClickListener(new OneKeyClickListener(this));
        goToRankButton.setOnClickListener(new RankEntryClickListener(this));
        runningAppsGrid.setOnTouchListener(new UsageTouchListener(this));
        goToRankLayout.setOnClickListener(new RankNavClickListener(this));
        batteryRemindLayout.setOnClickListener(new UsageShareClickListener(this));
    }

    /**
     * Maps the battery percentage to the theme, wave height and remaining-time estimate, skipping
     * all of it once hasLoaded is set.
     */
    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctxt, Intent intent) {
            if (!hasLoaded) {
                int rawlevel = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 0);
                // Scales the raw level to a percentage: level 45 with scale 100 gives 45.
                int level = (rawlevel * 100) / scale;
                // 40% or less takes the orange low-power theme; 45 takes the blue one.
                if (level <= 40) {
                    applyLowPowerTheme();
                } else {
                    applyHighPowerTheme();
                }
                // Maps 0–100 onto 0–230 with a floor of 5: level 45 gives 103, and level 1 gives
                // 2, which is raised to 5.
                int waterLevel = level * 230 / 100;
                if (waterLevel < 5) {
                    waterLevel = 5;
                }
                waterWave.setWaterLevel(waterLevel);
                batteryNumberText.setText(String.valueOf(level));
                // Higher percentages use a larger full-charge base: 28 h from 85, 24 h from 50, 20
                // h from 20, and 16 h below that. Level 45 with scale 100 uses 20 h × 45/100 =
                // 32,400,000 ms, shown as "9" h "0" min.
                if (level >= 85) {
                    if (!hasLoaded) {
                        // The long literal makes the multiplication 64-bit before it is multiplied
                        // by rawlevel.
                        timeParts = formatDuration(28 * 3600 * 1000L * rawlevel / scale);
                        useTimeHourText.setText(timeParts[0]);
                        useTimeMinuteText.setText(timeParts[1]);
                    }
                } else if (level >= 50) {
                    if (!hasLoaded) {
                        timeParts = formatDuration(24 * 3600 * 1000L * rawlevel / scale);
                        useTimeHourText.setText(timeParts[0]);
                        useTimeMinuteText.setText(timeParts[1]);
                    }
                } else if (level >= 20) {
                    if (!hasLoaded) {
                        timeParts = formatDuration(20 * 3600 * 1000L * rawlevel / scale);
                        useTimeHourText.setText(timeParts[0]);
                        useTimeMinuteText.setText(timeParts[1]);
                    }
                } else {
                    if (!hasLoaded) {
                        timeParts = formatDuration(16 * 3600 * 1000L * rawlevel / scale);
                        useTimeHourText.setText(timeParts[0]);
                        useTimeMinuteText.setText(timeParts[1]);
                    }
                }
            }
        }
    }

    private void findLateViews() {
        waterWave = (WaterWave) findViewById(R.id.wave);
        backButton = (ImageView) findViewById(R.id.ivBack);
        savePowerButton = (Button) findViewById(R.id.btn_savePower);
        runningAppsGrid = (GridView) findViewById(R.id.gv_runningApps);
        batteryNumberText = (TextView) findViewById(R.id.tv_batteryNumber);
        appsCountText = (TextView) findViewById(R.id.tv_appsCount);
        useTimeHourText = (TextView) findViewById(R.id.tv_useTime_hour);
        useTimeMinuteText = (TextView) findViewById(R.id.tv_useTime_minute);
        topLayout = (RelativeLayout) findViewById(R.id.rlTop);
        titleLayout = (RelativeLayout) findViewById(R.id.rlTitle);
        batteryNumberLayout = (RelativeLayout) findViewById(R.id.rlBatteryNumber);
        beforeTimeText = (TextView) findViewById(R.id.tv_beforeTime);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        appsCountLayout = (LinearLayout) findViewById(R.id.ll_appsCount);
        timePredictLayout = (LinearLayout) findViewById(R.id.ll_timePredict);
        buttonLayout = (RelativeLayout) findViewById(R.id.rlButton);

        goToRankButton = (Button) findViewById(R.id.btnGotoRank);
        scrollView = (ScrollView) findViewById(R.id.svRoot);
        appsLayout = (RelativeLayout) findViewById(R.id.rlApps);
        // Sizes the app area to the screen height minus 415 dp; for example, a 1920 px screen
        // where dpToPx gives 1245 px leaves 675 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appsLayout.getLayoutParams();
        int height = CommonUtils.getScreenHeight(context) - CommonUtils.dpToPx(context, 415);
        params.height = height;
        appsLayout.setLayoutParams(params);
        batteryIcon = (ImageView) findViewById(R.id.ivBatteryIcon);
        savedSuccessText = (TextView) findViewById(R.id.tvSavedSuccess);
        afterCleanLayout = (LinearLayout) findViewById(R.id.llAfterClean);
        goToRankLayout = (RelativeLayout) findViewById(R.id.rlGotoRank);
        batteryRemindLayout = (RelativeLayout) findViewById(R.id.rl_battery_rem_item_layout);
        homeWallView = (THomewallView) findViewById(R.id.thome_wall_view);
        if (hasAdSwitch) {
            homeWallView.setAdPosition(1);
        } else {
            homeWallView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish so the exit uses the hold/fade-out pair instead of the default
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    /**
     * Runs in doInBackground; the set removes duplicates when several processes share a package,
     * and the returned order is the set's iteration order.
     */
    final ArrayList<String> getRunningAppPackages() {
        HashSet<String> resultSet = new HashSet<String>();
        final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (hasLollipop) {
            // From Lollipop on, running processes come from the ProcessManager library instead of
            // ActivityManager.
            List<AndroidAppProcess> processes = ProcessManager.getRunningAppProcesses();
            for (AndroidAppProcess process : processes) {
                resultSet.add(process.getPackageName());
            }
        } else {
            ArrayList<ActivityManager.RunningAppProcessInfo> procInfos = (ArrayList<ActivityManager.RunningAppProcessInfo>) am.getRunningAppProcesses();
            for (int i = 0; i < procInfos.size(); i++) {
                // Only the first package of each process's package list is taken.
                resultSet.add(procInfos.get(i).pkgList[0]);
            }
        }

        ArrayList<String> result = new ArrayList<String>();
        for (String packageName : resultSet) {
            // Matches by substring, so any package whose name merely contains one of these
            // strings, including the name returned by getPackageName2, is excluded as well.
            if (packageName.contains(CommonUtils.getPackageName2(context))
                    || packageName.contains("cm.security.smart.applock")
                    || packageName.contains("com.brinedor.applock")
                    || packageName.contains("com.solo.cm.go.locker")
                    || packageName.contains("com.brinedor.locker")
                    || packageName.contains("cm.du.go.battery.saver")
                    || packageName.contains("cm.security.booster.applock")) {
                continue;
            }
            result.add(packageName);
        }
        return result;
    }

    /**
     * Returns exactly one drawable per input package, in the same order, with the launcher icon
     * for packages that cannot be resolved; AppsAdapter depends on this alignment with
     * runningPackages.
     */
    private ArrayList<Drawable> loadAppIcons(ArrayList<String> packageNames) {
        ArrayList<Drawable> result = new ArrayList<Drawable>();
        for (String packageName : packageNames) {
            try {
                result.add(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
                result.add(context.getResources().getDrawable(R.drawable.ic_launcher));
            }
        }
        return result;
    }

    private static class AppViewHolder {

        ImageView icon;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop clears waterWave, so it is looked up again when the activity comes back.
        if (waterWave == null) {
            waterWave = (WaterWave) findViewById(R.id.wave);
        }

        // Registers only when onStop or the saved path left no receiver, which avoids registering
        // twice after onCreate's registerBatteryReceiver.
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
            batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering and clearing the field together lets onResume register a fresh receiver.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        if (waterWave != null) {
            waterWave = null;
        }
        try {
            TAdButtonGroup mAdGroupView = TAdButtonGroup
                    .getInstance(PhoneCleanerApplication.getAppContext());
            // Errors from the ad button group are reported to Crashlytics instead of being thrown.
            mAdGroupView.startAll();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Shows a loading state and disables the save button, fills runningPackages and appIcons off
     * the main thread, then builds the grid and re-enables the button.
     */
    class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            appsCountLayout.setVisibility(View.INVISIBLE);
            runningAppsGrid.setVisibility(View.GONE);
            savePowerButton.setBackgroundResource(R.drawable.release_complete_bg);
            // The button stays unclickable until onPostExecute, so the save action never runs
            // against an unfinished scan.
            savePowerButton.setClickable(false);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Both fields are written here on the worker thread and read in onPostExecute, which
            // AsyncTask runs on the main thread afterwards.
            loadStartTime = System.currentTimeMillis();
            runningPackages = getRunningAppPackages();
            appIcons = loadAppIcons(runningPackages);
            AppLockAnalytics.logScanTimeCost("省电管理", System.currentTimeMillis() - loadStartTime);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            appsAdapter = new AppsAdapter();
            runningAppsGrid.setAdapter(appsAdapter);

            loadingLayout.setVisibility(View.GONE);
            // The count shown is the number of filtered packages, which is also the number of grid
            // cells.
            appsCountText.setText(String.valueOf(runningPackages.size()));
            appsCountLayout.setVisibility(View.VISIBLE);
            runningAppsGrid.setVisibility(View.VISIBLE);
            savePowerButton.setBackgroundResource(R.drawable.add_button);
            savePowerButton.setClickable(true);
        }

    }

    /**
     * Splits milliseconds into whole hours and leftover whole minutes, truncating seconds:
     * 5,400,000 ms gives "1" and "30".
     */
    private String[] formatDuration(long duration) {
        String[] retStr = new String[2];
        long hour = duration / (1000 * 60 * 60);
        long min = (duration % (1000 * 60 * 60)) / (1000 * 60);
        retStr[0] = String.valueOf(hour);
        retStr[1] = String.valueOf(min);
        return retStr;
    }

    class AppsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The cell count comes from runningPackages, while icons are read from appIcons by the
            // same index.
            return runningPackages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppViewHolder holder;
            // Reuses recycled cells through the holder tag, so findViewById runs only when a cell
            // is first inflated.
            if (convertView == null) {
                holder = new AppViewHolder();
                convertView = View.inflate(context, R.layout.item_battery_apps, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_runningApps);
                convertView.setTag(holder);
            } else {
                holder = (AppViewHolder) convertView.getTag();
            }
            if (appIcons.get(position) != null) {
                // The icon is set as the view background rather than its image source.
                holder.icon.setBackgroundDrawable(appIcons.get(position));
            }
            return convertView;
        }
    }

    final void hideRunningAppViews() {
        appsCountLayout.setVisibility(View.GONE);
        appsLayout.setVisibility(View.GONE);
        if (waterWave != null) {
            waterWave.setVisibility(View.GONE);
        }
        appsCountText.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
    }

    /**
     * Sends killBackgroundProcesses for every package from the last scan; a null or empty scan
     * does nothing. The platform requires the KILL_BACKGROUND_PROCESSES permission for this call.
     */
    final void killBackgroundApps() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (runningPackages != null && runningPackages.size() > 0) {
            for (String pack : runningPackages) {
                activityManager.killBackgroundProcesses(pack);
            }
        }
    }

    /**
     * Estimates 10 minutes per unit of appCountFactor, clamped between 1 minute and 3 hours: a
     * factor of 20 gives 12,000,000 ms, which is capped to 3 h and shown as "3" and "0", while a
     * factor of 0 is raised to 1 minute.
     */
    final void updateTimeEstimate() {
        if (runningPackages != null && runningPackages.size() > 0) {
            long time = 10 * 60 * 1000L * appCountFactor;
            if (time > 3 * 3600 * 1000) {
                time = 3 * 3600 * 1000;
            } else if (time < 1 * 60 * 1000) {
                time = 1 * 60 * 1000;
            }
            String[] timParts = formatDuration(time);
            useTimeHourText.setText(timParts[0]);
            useTimeMinuteText.setText(timParts[1]);
        }
    }

    /**
     * Flips header views edge-on from 0° to 90° and brings the replacements in from 270° to 360°,
     * so the swap happens while both are invisible edge-on. timePredictLayout flips out and back
     * in, and the water colour moves to green over the full duration.
     */
    final void startAnimations(long millis) {
        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(batteryNumberLayout, "rotationY",
                new float[]{0, 90}).setDuration(millis / 2);
        ObjectAnimator predictAnim = ObjectAnimator.ofFloat(batteryIcon, "rotationY",
                new float[]{270, 360}).setDuration(millis / 2);
        ObjectAnimator buttonAnim = ObjectAnimator.ofFloat(goToRankButton, "rotationY",
                new float[]{0, 90}).setDuration(millis / 2);
        ObjectAnimator usageOutAnim = ObjectAnimator.ofFloat(savedSuccessText, "rotationY",
                new float[]{270, 360}).setDuration(millis / 2);
        ValueAnimator toGreenAnim = ValueAnimator.ofObject(new ColorEvaluator(), waterColor,
                "#3ab233").setDuration(millis);
        ObjectAnimator timePredOutAnim = ObjectAnimator.ofFloat(timePredictLayout, "rotationY",
                new float[]{0, 90}).setDuration(millis / 2);
        ObjectAnimator timePredInAnim = ObjectAnimator.ofFloat(timePredictLayout, "rotationY",
                new float[]{270, 360}).setDuration(millis / 2);

        titleAnim.addListener(new UsageAnimationEndListener(this));
        predictAnim.addListener(new ScanAnimatorListener(this));
        toGreenAnim.addUpdateListener(new ColorUpdateListener(this));

        AnimatorSet animatorSet = new AnimatorSet();

        // titleAnim, buttonAnim, toGreenAnim and timePredOutAnim start together; predictAnim,
        // usageOutAnim and timePredInAnim start when titleAnim ends, halfway through millis.
        animatorSet.play(titleAnim).with(buttonAnim).with(toGreenAnim).with(timePredOutAnim)
                .before(predictAnim).before(usageOutAnim).before(timePredInAnim);
        animatorSet.start();
    }

    /**
     * Slides a grid cell left by three times its width while fading it out over 500 ms. The slide
     * waits 250 ms more for each row below the first, up to row 4; the fade has no delay, and rows
     * from the fifth on also get none.
     */
    private void animateItem(View v, int position) {
        final int gridColumns = runningAppsGrid.getNumColumns();
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(v, "translationX", new float[]{
                0, -(v.getWidth() * 3)}).setDuration(500);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, "alpha", new float[]{
                1.0f, 0.0f}).setDuration(500);

        // With 4 columns, position 9 is in row 2 and waits 500 ms, while position 21 is in row 5
        // and starts at once.
        if (position >= gridColumns) {
            if (position < gridColumns * 2) {
                slideAnim.setStartDelay(250);
            } else if (position < gridColumns * 3) {
                slideAnim.setStartDelay(500);
            } else if (position < gridColumns * 4) {
                slideAnim.setStartDelay(750);
            } else if (position < gridColumns * 5) {
                slideAnim.setStartDelay(1000);
            }
        }

        AnimatorSet as = new AnimatorSet();
        as.playTogether(slideAnim, alphaAnim);
        as.start();
    }

    final void animateGridItems() {
        int childCount = runningAppsGrid.getChildCount();
        // Only the attached children are animated, and the index passed on is the child index, not
        // the adapter position.
        for (int i = 0; i <= childCount - 1; i++) {
            View v = runningAppsGrid.getChildAt(i);
            animateItem(v, i);
        }
    }

    private void applyLowPowerTheme() {
        // Both themes set waterColor, so the green transition starts from the colour currently
        // shown.
        waterColor = "#ff9d02";
        titleLayout.setBackgroundColor(getResources().getColor(R.color.low_power_bg));
        topLayout.setBackgroundColor(getResources().getColor(R.color.low_power_bg));
        waterWave.setWaveColor(0xffff7200);
    }

    private void applyHighPowerTheme() {
        waterColor = "#367df1";
        titleLayout.setBackgroundColor(getResources().getColor(R.color.high_power_bg));
        topLayout.setBackgroundColor(getResources().getColor(R.color.high_power_bg));
        waterWave.setWaveColor(0xff1b5fcf);
    }

    // facebook and baidu
    private FBWallAdView fbWallAdView;
    /**
     * Ad state: "Shown" flags mean an ad has arrived through EventBus, "Loaded" flags mean
     * updateAdView put that ad into the wall, adRequested marks that updateAdView has run at least
     * once, and serverAdShown records that the home ad was used.
     */
    private BDWallAdView bdWallAdView;
    private NativeAd nativeAd;
    private com.duapps.ad.e bdAd;
    private boolean fbAdShown = false;
    private boolean bdAdShown = false;
    private boolean homeAdShown = false;
    private boolean serverAdShown = false;
    private boolean fbAdLoaded = false;
    private boolean bdAdLoaded = false;
    private boolean adRequested = false;

    final void updateAdView() {
        adRequested = true;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) homeWallView.getLayoutParams();
        // Clears any earlier ad before adding a new one, since updateAdView can run several times.
        homeWallView.removeAllViews();
        homeWallView.reset();
        // With no FB or BD ad the wall is fixed at 300×210 dp and shows the server ad if its event
        // arrived, or a local ad otherwise.
        if (!fbAdShown && !bdAdShown) {
            layoutParams.height = CommonUtils.dpToPx(context, 210);
            layoutParams.width = CommonUtils.dpToPx(context, 300);
            homeWallView.setLayoutParams(layoutParams);
            if (homeAdShown) {
                serverAdShown = true;
                homeWallView.onAdInReterund(true);
            } else {
                homeWallView.showLocalAd();
            }
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            homeWallView.setLayoutParams(layoutParams);
            // FB wins over BD when both have arrived; the logged type tells whether it replaced a
            // BD ad that was already on screen.
            if (fbAdShown) {
                fbAdLoaded = true;
                homeWallView.addAdView(fbWallAdView);
                fbWallAdView.registerView(nativeAd);

                try {
                    HashMap<String, String> eventLoggerMap = new HashMap<String, String>();
                    if (bdAdLoaded) {
                        eventLoggerMap.put("type", "Facebook_replaceBD");
                    } else {
                        eventLoggerMap.put("type", "Facebook");
                    }
                    // Failures in event logging are swallowed so they cannot block ad display.
                    EventLogger.logEventWithAttributes("Battery_Usage_省电管理展示广告", eventLoggerMap);
                } catch (Throwable t) {
                }
            } else if (bdAdShown) {
                bdAdLoaded = true;
                homeWallView.addAdView(bdWallAdView);
                bdWallAdView.registerView(bdAd);
                try {
                    HashMap<String, String> eventLoggerMap = new HashMap<String, String>();
                    eventLoggerMap.put("type", "Baidu");
                    EventLogger.logEventWithAttributes("Battery_Usage_省电管理展示广告", eventLoggerMap);

                } catch (Throwable t) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Logs the server or local fallback only when network was available at creation and no FB
        // or BD ad ever filled the wall.
        if (hasAdSwitch) {
            if (!fbAdLoaded && !bdAdLoaded) {
                try {
                    HashMap<String, String> eventLoggerMap = new HashMap<String, String>();
                    if (serverAdShown) {
                        eventLoggerMap.put("type", "Server");
                    } else {
                        eventLoggerMap.put("type", "Local");
                    }
                    EventLogger.logEventWithAttributes("Battery_Usage_省电管理展示广告", eventLoggerMap);
                } catch (Throwable t) {
                }
            }
        }

        super.onDestroy();
    }


    /**
     * Each call appends another remind view to afterCleanLayout; initViews calls it once on the
     * saved path.
     */
    final void addRemindView() {
        RemindView remindView = RemindViewFactory.createView(context, "BATTERY_SAVER");
        afterCleanLayout.addView(remindView);
    }
}
