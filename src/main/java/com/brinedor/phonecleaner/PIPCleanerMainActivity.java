/*
 * Runs the app's main screen: a three-page ViewPager with a bottom tab bar, an update banner and a
 * full-screen overlay that blocks clicks. onCreate stores first-install time and launch count in
 * prefs, starts registration, local push and crash reporting, binds views, builds the pager,
 * checks the config for a newer version, then starts a background photo-hash scan and a MediaStore
 * observer. Each onResume clears the mainOkListOver and mainOkListOverPackage flags and starts
 * MainInitThread and MainRefreshThread. loadInstalledApps and loadJunkPaths fill the public static
 * lists and set those flags only once the lists are filled. An EventBus "main_stop_click" message
 * shows the overlay for one second.
 */
package com.brinedor.phonecleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.Software.AppInfoUtils;
import com.brinedor.phonecleaner.Software.FileScanner;
import com.brinedor.phonecleaner.Software.model.AppInfo;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.CleanerConfig;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowService;
import com.brinedor.phonecleaner.fragment.MainFragmentOne;
import com.brinedor.phonecleaner.fragment.MainFragmentThree;
import com.brinedor.phonecleaner.fragment.MainFragmentTwo;
import com.brinedor.phonecleaner.message.RegistrationManager;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.residentnotification.NotificationService;
import com.brinedor.phonecleaner.service.LocalPushService;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.FileDeleteUtils;
import com.brinedor.phonecleaner.utils.ImageSimilarity;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PIPCleanerMainActivity extends FullscreenActivity implements View.OnClickListener {

    ViewPager viewPager;
    ImageView cleanTabIcon, otherTabIcon, settingTabIcon;
    RelativeLayout stopClickLayout;
    int currentPage;
    View toolRedDot;
    private Button updateNowButton;
    private TextView titleText, pagerOneText, pagerTwoText, pagerThreeText;
    /**
     * Assigned in onCreate, so it holds the most recently created instance of this activity.
     */
    public static Activity currentActivity;
    RelativeLayout updateLayout;
    private RelativeLayout pagerOneLayout, pagerTwoLayout, pagerThreeLayout;
    private long lastBackPressTime;
    private ImageView updateCloseButton;
    /**
     * loadInstalledApps points this, installedAppsCopy and the instance field installedApps at one
     * and the same list, so a change through any of them shows in all three.
     */
    public static List<AppInfo> installedAppsStatic = new ArrayList<>();
    public static List<AppInfo> installedAppsCopy = new ArrayList<>();
    /**
     * Replaced in loadJunkPaths by a fresh ArrayList copy of the scanner's result.
     */
    public static List<String> junkPaths = new ArrayList<>();
    /**
     * Set only by checkAppUpdate, when the config has a non-empty latest version; otherwise it
     * stays "".
     */
    String latestVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipcleaner_main);

        // Any Throwable from registration is swallowed so onCreate continues; onDestroy
        // unregisters the same way.
        try {
            EventBus.getDefault().register(this);
        } catch (Throwable e) {
        }

        currentActivity = this;

        initCleanWallType();
        // Cleared before any loading starts; loadInstalledApps sets it back to true once the lists
        // are filled.
        PrefsUtils.putBoolean(PrefKeys.mainOkListOver, false);

        // A stored value of 0 (the default) means no install time has been saved yet, so the time
        // is written only on the first launch.
        if (PrefsUtils.getLong2(PrefKeys.appFirstInstallTime, 0) == 0) {
            PrefsUtils.putLong(PrefKeys.appFirstInstallTime, System.currentTimeMillis());
        }

        try {
            RegistrationManager.getInstance(getApplicationContext()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }


        LocalPushService.startLocalPushService(this);

        try {
            Fabric.with(this, new Crashlytics());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // bindViews must run first: highlightTab, setupViewPager and checkAppUpdate all use view
        // fields that it assigns, and would fail on null if called earlier.
        bindViews();
        updateToolRedDot();
        incrementLaunchCount();
        highlightTab(currentPage);
        setupViewPager();


        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Throwable e) {
        }

        CleanerConfig.getInstance().loadConfig();
        // Reads CleanerConfig right after loadConfig; if getConfig returns null, no banner is
        // shown.
        checkAppUpdate();

        startPhotoScan();
        registerMediaObserver();


        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("fragment", "Clean");
            FlurryAgent.logEvent("主页ViewPager_Fragment,展示页比例", params);

            FlurryAgent.logEvent("PIPCleanerMainActivity_首页onCreate()");
        } catch (Throwable e) {

        }

    }

    /**
     * 100 is used as an "unset" marker because nextInt(10) only gives 0 to 9. On the first run 100
     * is read and, for example, 7 is stored; every later run reads 7 and keeps it.
     */
    public void initCleanWallType() {
        if (PrefsUtils.getInt2("CLEAN_WALL_FB_TYPE", 100) == 100) {
            PrefsUtils.putInt("CLEAN_WALL_FB_TYPE", new Random().nextInt(10));
        }
    }

    /**
     * Reads the stored count, defaulting to 0, and writes it back plus one, so the first launch
     * stores 1.
     */
    private void incrementLaunchCount() {
        int count = PrefsUtils.getInt2(PrefKeys.appOpenTimesCount, 0) + 1;
        PrefsUtils.putInt(PrefKeys.appOpenTimesCount, count);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {

        }
        // Nulling the observer after unregistering keeps a second unregister from running.
        if (mainContentObserver != null) {
            getContentResolver().unregisterContentObserver(mainContentObserver);
            mainContentObserver = null;
        }
        // Clearing this flag also ends the wait loop in loadInstalledApps, which checks it on
        // every pass, if that loop is still running on another thread.
        PrefsUtils.putBoolean(PrefKeys.immediatelyOutStopFor, false);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    public List<AppInfo> installedApps = new ArrayList<>();

    /**
     * Clears the old lists, raises immediatelyOutStopFor, then loads the apps. While
     * waitingForScan is true it re-checks whether the last app's size is still 0. The loop ends
     * when that size becomes non-zero or when onDestroy clears the flag. waitingForScan is never
     * set back to true, so later calls skip the wait.
     */
    public void loadInstalledApps() {
        installedApps.clear();
        installedAppsStatic.clear();
        PrefsUtils.putBoolean(PrefKeys.immediatelyOutStopFor, true);
        installedApps = AppInfoUtils.getInstalledApps(PIPCleanerMainActivity.this);
        while (waitingForScan && PrefsUtils.getBoolean2(PrefKeys.immediatelyOutStopFor, false)) {
            try {
                waitingForScan = installedApps.get(installedApps.size() - 1).getAppSize() == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        installedAppsStatic = installedApps;
        installedAppsCopy = installedApps;
        PrefsUtils.putBoolean(PrefKeys.mainOkListOver, true);

    }

    /**
     * Copies the scanner's result so junkPaths does not share that list. It then sets the
     * package-list flag and stores the path count.
     */
    public void loadJunkPaths() {
        junkPaths.clear();
        List<String> tJunkPaths = junkCleaner.saveApkListToFile();
        junkPaths = new ArrayList<>(tJunkPaths);
        PrefsUtils.putBoolean(PrefKeys.mainOkListOverPackage, true);
        PrefsUtils.putInt(PrefKeys.softwareInstallationPackageNumber, junkPaths.size());
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Both flags are reset before the two threads start, so they read true only after this
        // resume's lists are reloaded.
        PrefsUtils.putBoolean(PrefKeys.mainOkListOver, false);
        PrefsUtils.putBoolean(PrefKeys.mainOkListOverPackage, false);
        new MainInitThread(PIPCleanerMainActivity.this).start();
        new MainRefreshThread(PIPCleanerMainActivity.this).start();
        AppEventsLogger.activateApp(this);

        try {
            PushHelper.initPush(this);
        } catch (Exception ignored) {

        }

        startBackgroundServices();
    }

    /**
     * Starts the floating-window service when floatingEmploy is on, and the notification service
     * when notificationSetOpen is on. Each first-time flag defaults to true and is set false
     * before its event is logged, so each state event is logged at most once per install.
     */
    private void startBackgroundServices() {

        if (PrefsUtils.getBoolean2(PrefKeys.floatingEmploy, false)) {
            startService(new Intent(this, FloatWindowService.class));
            if (PrefsUtils.getBoolean2(PrefKeys.floatingFirstStatistics, true)) {
                PrefsUtils.putBoolean(PrefKeys.floatingFirstStatistics, false);
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("switch_state", "open");
                    EventLogger.logEventWithAttributes("Float_悬浮窗状态", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (PrefsUtils.getBoolean2(PrefKeys.notificationSetOpen, false)) {
            startService(new Intent(this, NotificationService.class));
        } else {

            //首次统计通知栏未开启的状态
            if (PrefsUtils.getBoolean2(PrefKeys.notificationFirstTime, true)) {
                PrefsUtils.putBoolean(PrefKeys.notificationFirstTime, false);

                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("switch_state", "close");
                    EventLogger.logEventWithAttributes("Notification_通知栏状态", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    public void bindViews() {
        currentPage = 0;
        viewPager = (ViewPager) findViewById(R.id.vp_pip_cleaner_main);
        cleanTabIcon = (ImageView) findViewById(R.id.iv_pager_one);
        otherTabIcon = (ImageView) findViewById(R.id.iv_pager_two);
        settingTabIcon = (ImageView) findViewById(R.id.iv_pager_three);
        updateNowButton = (Button) findViewById(R.id.btn_update_now);
        titleText = (TextView) findViewById(R.id.txt_title);
        updateLayout = (RelativeLayout) findViewById(R.id.rl_update_show);
        pagerOneLayout = (RelativeLayout) findViewById(R.id.rl_pager_one);
        pagerTwoLayout = (RelativeLayout) findViewById(R.id.rl_pager_two);
        pagerThreeLayout = (RelativeLayout) findViewById(R.id.rl_pager_three);
        stopClickLayout = (RelativeLayout) findViewById(R.id.rl_main_stop_click);
        pagerTwoText = (TextView) findViewById(R.id.tv_pager_two);
        pagerOneText = (TextView) findViewById(R.id.tv_pager_one);
        pagerThreeText = (TextView) findViewById(R.id.tv_pager_three);
        updateCloseButton = (ImageView) findViewById(R.id.iv_update_close);

        pagerOneLayout.setOnClickListener(this);
        pagerTwoLayout.setOnClickListener(this);
        pagerThreeLayout.setOnClickListener(this);

        // A limit of 2 with three pages keeps all three fragments alive while any one is showing.
        viewPager.setOffscreenPageLimit(2);
    }

    public void updateToolRedDot() {
        toolRedDot = findViewById(R.id.view_tool_red_dot);
        // haveUseAppLock defaults to true, so the dot shows until that pref is stored as false.
        if (PrefsUtils.getBoolean2(PrefKeys.haveUseAppLock, true)) {
            toolRedDot.setVisibility(View.VISIBLE);
        } else {
            toolRedDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Always attaches the banner's button listeners. The banner itself shows only when all of
     * these hold: Wi-Fi is connected, the current version name is non-empty, and the config has a
     * non-empty latest version. In addition, isVersionNewer(latest, current) must return false,
     * and ignoreVersion must be empty or differ from the latest version, ignoring case.
     */
    private void checkAppUpdate() {
        String currentVersion = CommonUtils.getVersionName(this);
        updateNowButton.setOnClickListener(new UpdateVersionClickListener(this));
        updateCloseButton.setOnClickListener(new CancelUpdateClickListener(this));

        if (CommonUtils.isWifiConnected(this) && !TextUtils.isEmpty(currentVersion)) {
            String ignoreVersion = PrefsUtils.getString2(PrefKeys.ignoreVersion, "");
            CleanerConfigInfo configInfo = CleanerConfig.getInstance().getConfig();
            if (configInfo != null && !TextUtils.isEmpty(configInfo.getLatestVersion())) {
                latestVersion = configInfo.getLatestVersion();
                if (!CommonUtils.isVersionNewer(configInfo.getLatestVersion(), currentVersion)) {
                    if (TextUtils.isEmpty(ignoreVersion) || !ignoreVersion.equalsIgnoreCase(configInfo.getLatestVersion())) {
                        titleText.setText(getResources().getString(R.string.my_app_name) + " " + configInfo.getLatestVersion());
                        updateLayout.setVisibility(View.VISIBLE);
                        try {
                            FlurryAgent.logEvent("ShowUpdateVersionView");
                            EventLogger.logEvent("ShowUpdateVersionView");
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * The chosen tab gets its "press" drawable and colour 0xFF367DF1, and the other two get
     * "default" drawables and 0xFF6F757F. A page value outside 0 to 2 changes nothing.
     */
    final void highlightTab(int currentPage) {
        if (currentPage == 0) {
            cleanTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_clean_part_press));
            otherTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_other_part_default));
            settingTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_setting_part_default));
            pagerOneText.setTextColor(0xFF367DF1);
            pagerTwoText.setTextColor(0xFF6F757F);
            pagerThreeText.setTextColor(0xFF6F757F);
        } else if (currentPage == 1) {
            cleanTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_clean_part_default));
            otherTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_other_part_press));
            settingTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_setting_part_default));
            pagerOneText.setTextColor(0xFF6F757F);
            pagerTwoText.setTextColor(0xFF367DF1);
            pagerThreeText.setTextColor(0xFF6F757F);
        } else if (currentPage == 2) {
            cleanTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_clean_part_default));
            otherTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_other_part_default));
            settingTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_setting_part_press));
            pagerOneText.setTextColor(0xFF6F757F);
            pagerTwoText.setTextColor(0xFF6F757F);
            pagerThreeText.setTextColor(0xFF367DF1);
        }
    }

    private void setupViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each tab stores its index in currentPage before moving the pager, so currentPage matches
        // the requested page.
        switch (v.getId()) {
            case R.id.rl_pager_one:
                currentPage = 0;
                viewPager.setCurrentItem(currentPage);
                break;
            case R.id.rl_pager_two:
                currentPage = 1;
                viewPager.setCurrentItem(currentPage);
                break;
            case R.id.rl_pager_three:
                currentPage = 2;
                viewPager.setCurrentItem(currentPage);
                break;
        }
    }

    /**
     * Back needs two presses within 2000 ms to finish. lastBackPressTime starts at 0, so the first
     * press always shows the toast. Example: a press at t=10000 shows the toast and stores 10000.
     * A press at 11500 (difference 1500) finishes. A press at 12500 instead (difference 2500)
     * shows the toast again and stores 12500.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) { //点击了返回键
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                try {
                    Toast.makeText(PIPCleanerMainActivity.this, getResources().getString(R.string.exit_app),
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                overridePendingTransition(R.anim.hold, R.anim.fade_out);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so no state is saved
    }

    /**
     * getCount is 3, so getItem is asked only for positions 0 to 2 and never reaches its null
     * result.
     */
    class MainPagerAdapter extends FragmentStatePagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            if (position == 0) {
                fragment = MainFragmentOne.newInstance(PIPCleanerMainActivity.this);
            } else if (position == 1) {
                fragment = MainFragmentTwo.newInstance(PIPCleanerMainActivity.this);
            } else if (position == 2) {
                fragment = MainFragmentThree.newInstance(PIPCleanerMainActivity.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Cleared for good once loadInstalledApps sees a non-zero size on the last app.
     */
    private boolean waitingForScan = true;


    private void startPhotoScan() {
        // MainRefreshRunnable runs on its own thread, off the UI thread.
        Thread thread = new Thread(new MainRefreshRunnable(this));
        thread.start();
    }

    private boolean photoScanStarted = false;

    private MainContentObserver mainContentObserver;

    /**
     * Watches the external images URI and its descendants (true). The Handler is created on the
     * calling thread, so change callbacks are delivered there.
     */
    private void registerMediaObserver() {
        mainContentObserver = new MainContentObserver(
                PIPCleanerMainActivity.this, new Handler());
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                mainContentObserver);
    }

    /**
     * Runs only over non-empty paths that have no stored hash, so repeated scans only hash photos
     * added since the last run. The database is closed only when the list is non-empty. An
     * exception stops the remaining paths and is only printed.
     */
    final void scanPhotoInfo() {
        // obtain all photo infos
        PhotoInfoDAO photoInfoDAO = new PhotoInfoDAO(
                PIPCleanerMainActivity.this);
        try {
            List<String> list = FileDeleteUtils
                    .getPhotoPaths(PIPCleanerMainActivity.this);
            String pxString;

            if (list != null && list.size() > 0) {
                int listSize = list.size();

                for (int i = 0; i < listSize; i++) {
                    String photoPath = list.get(i);
                    if (TextUtils.isEmpty(photoPath)) {
                        continue;
                    }
                    pxString = photoInfoDAO.getPxInfo(photoPath);
                    // Already has a hash value, skip it
                    if (!TextUtils.isEmpty(pxString)) {
                        continue;
                    }
                    String pHash = ImageSimilarity
                            .computeImageHash(photoPath);
                    photoInfoDAO.savePxInfo(list.get(i), pHash);
                }
                photoInfoDAO.helper.getWritableDatabase().close();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Delivered on the main thread, so the overlay's visibility can be changed directly.
     * receiveName is matched ignoring case, and UiThreadRunnable is posted 1000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event) {

        if (!TextUtils.isEmpty(event.receiveName)
                && event.receiveName.equalsIgnoreCase("main_stop_click")) {
            stopClickLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new UiThreadRunnable(this), 1000 * 1);
        }
    }

    /**
     * The file scanner whose result loadJunkPaths copies into junkPaths.
     */
    private FileScanner junkCleaner = new FileScanner();
    private boolean junkScanStarted = false;


}
