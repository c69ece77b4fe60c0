/*
 * Drives the junk-scan screen: it starts a scan through CacheCleanUtils, shows progress in a wave
 * view and a size counter, then deletes the selected junk and plays the exit animations. Scan
 * callbacks, a Handler and animator listeners call back into package-level methods such as
 * onScanProgress, onScanFinished, updateProgress, hideSizeHeader and showCleanResult. Ad state is
 * shared through boolean flags set by EventBus messages and read by loadAdIntoView and onDestroy.
 * onCreate must bind views and build the clean items before the scan starts, since the scan
 * callbacks write to those views.
 */
package com.brinedor.phonecleaner.junkclean;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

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
import com.brinedor.phonecleaner.ad.manager.CleanAdManager;
import com.brinedor.phonecleaner.ad.manager.RemindAdManager;
import com.brinedor.phonecleaner.ad.view.BDWallAdView;
import com.brinedor.phonecleaner.ad.view.FBWallAdView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.model.SystemCacheInfo;
import com.brinedor.phonecleaner.remind.RemindViewFactory;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.view.ApkJunkView;
import com.brinedor.phonecleaner.view.FiveRateDialog;
import com.brinedor.phonecleaner.view.RateFiveStarView;
import com.brinedor.phonecleaner.view.junk.AppCacheCleanItem;
import com.brinedor.phonecleaner.view.junk.BaseJunkView;
import com.brinedor.phonecleaner.view.junk.SystemCacheCleanItem;
import com.brinedor.phonecleaner.view.junk.ThirdPartyCleanItem;
import com.brinedor.phonecleaner.view.countview.CounterView;
import com.brinedor.phonecleaner.view.waveview.WaveController;
import com.brinedor.phonecleaner.view.waveview.WaveView;

import io.fabric.sdk.android.Fabric;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 垃圾扫描页面
 */
public class JunkCleanActivity extends FullscreenActivity implements View.OnClickListener {
    /**
     * Static, so other classes can read the screen metrics without holding this activity; they
     * stay 0 until readDisplayMetrics runs.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float screenDensity = 0;
    /**
     * Static list shared with MyCacheDesktopLayout, which uses its size as the total for the
     * "cleaned/total" progress text.
     */
    public static List<SystemCacheInfo> cacheList = null;
    public static long totalCleanSize = 0;

    ScrollView scrollView;
    FiveRateDialog.Builder rateDialogBuilder;
    private THomewallView homeWallView;
    private FBWallAdView fbWallAdView;
    private com.duapps.ad.e baiduAd;
    private BDWallAdView bdWallAdView;
    private NativeAd nativeAd;
    private boolean adEnabled;
    private ScrollView itemScrollView;
    private ViewGroup.LayoutParams contentLayoutParams;
    SystemCacheItemView progressAnimator;
    /**
     * Sum of the sizes selected across all clean items when one-tap clean starts; it is added to,
     * never reset.
     */
    long cleanedBytes;
    RelativeLayout toolbarLayout,   // 标题栏
            junkHeaderLayout,  // 垃圾组件头部
            junkCompLayout;
    private RelativeLayout junkSizeHeaderLayout,  // 垃圾size头部
            stopClickLayout;
    private CounterView sizeCounter;
    private TextView sizeTypeText,  // 垃圾扫描size单位
            scanDirText,    // 扫描到的文件夹路径
            cleanedDisText; // 副文本 已经完全清理
    TextView cleanedSizeText;   // 文件清理完的大小
    private Button cleanButton, // 一键清理
            cleanCompButton,    // 清理完成
            scanStopButton;     // 停止扫描
    LinearLayout cleanItemLayout;
    private RelativeLayout remItemTitleLayout; // 类别标题

    private ImageView backImage;    // 返回按钮

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_junk_clean);

        adEnabled = NetworkUtils.isNetworkAvailable(this);
        fbWallAdView = new FBWallAdView(context);
        bdWallAdView = new BDWallAdView(context);

        // Order matters: bindViews needs screenHeight from readDisplayMetrics, and
        // addCleanItemViews and startScan need the items and views built before them.
        readDisplayMetrics();
        bindViews();
        initCleanItems();
        setListeners();
        addCleanItemViews();
        startScan();

        setupRateDialog();

        // Crash reporting and EventBus registration are wrapped so that a failure there does not
        // stop the screen from opening.
        try {
            Fabric.with(this.context, new Crashlytics());
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The remind ad manager is only set up when a network connection was found at start.
        CleanAdManager.getInstance().init(this);
        if (adEnabled)
            RemindAdManager.getInstance().init(this.context);

        setupAdPager();

    }

    private void setupRateDialog() {
        rateDialogBuilder = new FiveRateDialog.Builder(context);
        // The close and rate buttons of the five-star dialog get ids 0 and 1 with their own
        // listeners.
        rateDialogBuilder.setCloseListener(0, new FiveRateCancelListener(this));
        rateDialogBuilder.setRateListener(1, new FiveRateGoListener(this));
    }

    private void setupAdPager() {
        // Fills the recommended-apps pager from the ad button strategy: the JSON button list is
        // parsed into groups and group 1 feeds the adapter.
        TAdButtonGroup adButtonGroup = TAdButtonGroup.getInstance(PhoneCleanerApplication.getAppContext());
        adButtonGroup.bindActivity(((Activity) context));
        FotoAdStrategy.loadStrategyOnceOnStartRemoved(getApplicationContext());
        String btnListJson = FotoAdStrategy.getMadBtnInfo();
        ViewPager vpRecomApps = (ViewPager) findViewById(R.id.vpRecommApps);
        adButtonGroup.parseAdGroups(btnListJson);
        AdIconsAdapter adapter = new AdIconsAdapter(context, adButtonGroup.getAdGroup(1));
        if (adapter != null) {
            vpRecomApps.setAdapter(adapter);
            // Keeps three pages on each side alive, so swiping between nearby icon pages does not
            // rebuild them.
            vpRecomApps.setOffscreenPageLimit(3);
            vpRecomApps.setOnPageChangeListener(new AdPageChangeListener(this, vpRecomApps, adapter));
            FrameLayout flVpRoot = (FrameLayout) findViewById(R.id.flVpRoot);
            // Touches on the surrounding frame go to a PagerTouchListener tied to the pager.
            flVpRoot.setOnTouchListener(new PagerTouchListener(this, vpRecomApps));
        }
    }

    /**
     * Set by a field initializer, so it already holds this activity when onCreate builds the ad
     * views that use it.
     */
    private Context context = this;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus messageEventBus) {
        Log.i("aaa", "junk eventbus receiveName:" + messageEventBus.receiveName + "type:" + messageEventBus.type);
        if (!TextUtils.isEmpty(messageEventBus.receiveName) && messageEventBus.receiveName.equalsIgnoreCase("CleanViewAd_FB") && messageEventBus.type == 0) {
            fbAdLoaded = true;
            if (fbWallAdView != null) {
                nativeAd = CleanAdManager.getInstance().getNativeAd();
                fbWallAdView.bindData(nativeAd);
                if (adShown && !fbAdShown) {
                    loadAdIntoView();
                }
            }
        } else if (!TextUtils.isEmpty(messageEventBus.receiveName) && messageEventBus.receiveName.equalsIgnoreCase("CleanViewAd_BD") && messageEventBus.type == 0) {
            bdAdLoaded = true;
            if (bdWallAdView != null && !fbAdLoaded) {
                baiduAd = CleanAdManager.getInstance().getBaiduAd();
                bdWallAdView.bindData(baiduAd);
                if (adShown && !fbAdShown && !baiduReplacedFb) {
                    loadAdIntoView();
                }
            }
        } else if (!TextUtils.isEmpty(messageEventBus.receiveName) && messageEventBus.receiveName.equalsIgnoreCase("CleanViewAd_Home") && messageEventBus.type == 4) {
            // A type 4 message for the home ad only marks it loaded; loadAdIntoView picks it up
            // the next time it runs.
            homeAdLoaded = true;
        } else if (!TextUtils.isEmpty(messageEventBus.receiveName) && messageEventBus.receiveName.equalsIgnoreCase("CleanViewAd_Home")) {

        }


    }

    /**
     * Ad state flags: the *Loaded flags are set from EventBus messages, serverAdShown and
     * baiduReplacedFb by loadAdIntoView, and onDestroy reads them to choose which display event to
     * log.
     */
    private boolean fbAdLoaded = false;
    private boolean bdAdLoaded = false;
    private boolean homeAdLoaded = false;
    private boolean serverAdShown = false;
    private boolean baiduReplacedFb = false;

    private void bindViews() {
        contentFrame = (FrameLayout) findViewById(R.id.fl_junk_content_part);
        toolbarLayout = (RelativeLayout) findViewById(R.id.rlyt_toolbar);
        stopClickLayout = (RelativeLayout) findViewById(R.id.rl_junk_stop_click);
        junkHeaderLayout = (RelativeLayout) findViewById(R.id.rlyt_clean_junk_header);
        junkSizeHeaderLayout = (RelativeLayout) findViewById(R.id.rlyt_clean_junk_size_header);
        junkCompLayout = (RelativeLayout) findViewById(R.id.rlyt_junk_comp);

        sizeCounter = (CounterView) findViewById(R.id.tv_clean_size);
        sizeTypeText = (TextView) findViewById(R.id.tv_clean_size_type);
        cleanedSizeText = (TextView) findViewById(R.id.tv_junk_cleanned_size);
        cleanedDisText = (TextView) findViewById(R.id.tv_junk_cleanned_dis);
        backImage = (ImageView) findViewById(R.id.iv_title_back);
        remItemTitleLayout = (RelativeLayout) findViewById(R.id.rl_rem_item_title);

        scanDirText = (TextView) findViewById(R.id.tv_scan_dir);
        cleanItemLayout = (LinearLayout) findViewById(R.id.llyt_clean_item);
        cleanButton = (Button) findViewById(R.id.btn_junk_clean);
        cleanCompButton = (Button) findViewById(R.id.btn_junk_clean_comp);
        scanStopButton = (Button) findViewById(R.id.btn_junk_scan_stop);
        itemScrollView = (ScrollView) findViewById(R.id.sv_clean_item);
        scrollView = (ScrollView) findViewById(R.id.sv_junk_scrollview);

        waveView = (WaveView) findViewById(R.id.wv);

        homeWallView = (THomewallView) findViewById(R.id.thome_wall_view);//广告

        // Without a network connection the ad wall is hidden, not left empty.
        if (adEnabled) {
            homeWallView.setAdPosition(1);
        } else {
            homeWallView.setVisibility(View.GONE);
        }

        contentLayoutParams = contentFrame.getLayoutParams();
        // The content frame fills the screen height minus 70dp and the top bar and scroll header
        // dimensions; for example a 1920px screen with 400px taken by those three gives a 1520px
        // frame.
        contentLayoutParams.height = JunkCleanActivity.screenHeight - CommonUtils.dpToPx(this, 70) -
                (int) getResources().getDimension(R.dimen.activity_top_bar_height) -
                (int) getResources().getDimension(R.dimen.rl_myscroll_top_height);
        contentFrame.setLayoutParams(contentLayoutParams);
    }

    public void readDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    CacheCleanUtils cacheCleanUtils;
    List<BaseJunkView> cleanItems;
    WaveView waveView;
    WaveController waveController;

    /**
     * The four junk categories share one CacheCleanUtils, so every item reads its sizes from the
     * same scan.
     */
    private void initCleanItems() {
        cacheCleanUtils = new CacheCleanUtils(this);
        cleanItems = new ArrayList<BaseJunkView>();
        cleanItems.add(new AppCacheCleanItem(getBaseContext(), cacheCleanUtils));
        cleanItems.add(new SystemCacheCleanItem(getBaseContext(), cacheCleanUtils));
        cleanItems.add(new ThirdPartyCleanItem(getBaseContext(), cacheCleanUtils));
        cleanItems.add(new ApkJunkView(getBaseContext(), cacheCleanUtils));

        // Two fixed decimals, for example 3.5 becomes "3.50".
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
    }

    /**
     * 设置监听事件
     */
    private void setListeners() {
        cleanButton.setOnClickListener(this);
        cleanCompButton.setOnClickListener(this);
        scanStopButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Message codes for the scan Handler.
     */
    private final int MSG_START = 0x0;
    private final int MSG_PROGRESS = 0x1;
    private final int MSG_DONE = 0x2;

    private void addCleanItemViews() {
        for (int i = 0; i < cleanItems.size(); i++) {
            cleanItemLayout.addView(cleanItems.get(i).contentView);
        }
    }

    /**
     * Refreshes the optional system-cache view and each item's size after new scan data arrives.
     */
    private void resetCleanItems() {
        if (progressAnimator != null) {
            progressAnimator.refreshContent();
        }

        for (int i = 0; i < cleanItems.size(); i++) {
            cleanItems.get(i).refreshSize();
        }
    }

    /**
     * The Handler gets this activity so that scan messages can call updateProgress and the other
     * UI methods on the main thread.
     */
    Handler handler = new JunkCleanHandler(this);

    /**
     * Counts how many times the value can be divided by 3 while the quotient stays above 1, plus
     * one; for 10 the loop runs once (10/3=3) and stops at 3/3=1, giving 2, and any value below 6
     * gives 1.
     */
    int countDigitsBase3(long value) {
        int index = 0;
        while (value / 3 > 1) {
            value = value / 3;
            index++;
        }
        index++;
        return index;
    }

    private FrameLayout contentFrame;
    /**
     * One mebibyte, 1024 * 1024 = 1,048,576 bytes.
     */
    long unitSize = 1024 * 1024;
    private DecimalFormat decimalFormat;

    /**
     * Shows the blocking overlay and item list, and builds a new WaveController for the wave view
     * before the scan starts reporting.
     */
    private void startScan() {
        stopClickLayout.setVisibility(View.VISIBLE);
        itemScrollView.setVisibility(View.VISIBLE);
        waveController = new WaveController(waveView);
        // scanJunkFiles resets the totals, so sizes left from an earlier scan are not added to the new ones.
        cacheCleanUtils.setScanListener(new CacheScanCallback(this));
        cacheCleanUtils.scanJunkFiles();
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            cacheCleanUtils.stopScan();
            overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.iv_title_back):  //返回 取消扫描等操作
                onBackPressed();
                break;
            case (R.id.btn_junk_clean): //一键清理
                startOneTapClean();
                EventLogger.logEvent("JunkClearActivity_OneTapClear_一键清理");
                break;
            case (R.id.btn_junk_clean_comp):
                // The finish button sends a broadcast with the junk clean action before closing
                // the screen.
                Intent intent = new Intent();
                intent.setAction("com.brinedor.phonecleaner.JunkCleanService");
                this.sendBroadcast(intent);
                onBackPressed();
                break;

            case R.id.btn_junk_scan_stop:
                stopScan();
                EventLogger.logEvent("JunkClearActivity_OneTapClear_Stop_一键清理停止");
                break;
            default:
                break;
        }
    }

    /**
     * onScanFinished is called directly, so the screen moves to its finished state without waiting
     * for a callback from the scanner.
     */
    private void stopScan() {
        cacheCleanUtils.stopScan();
        onScanFinished();
    }

    /**
     * Saves the time of this clean, disables the button so it cannot run twice, and collapses any
     * expanded item before the items slide out.
     */
    private void startOneTapClean() {
        PrefsUtils.putLong(PrefKeys.lastJunkClean, System.currentTimeMillis());
        cleanButton.setEnabled(false);
        //按钮停用时的背景
        cleanButton.setBackgroundResource(R.drawable.release_complete_bg);
        for (BaseJunkView itemView : cleanItems) {
            if (itemView.expandLayout.isExpanded()) {
                itemView.expandLayout.collapse();
                itemView.arrowIcon.setImageResource(R.drawable.junk_details_open);
            }
        }

        // Adds up each item's selected size before the delete thread starts changing the items.
        for (BaseJunkView item : cleanItems) {
            cleanedBytes += item.getSelectedSize();
        }

        // Files are deleted on a background thread while the animations run on the UI thread.
        FileDeleteThread thread = new FileDeleteThread(this);
        thread.start();
        runCleanAnimations();
    }

    private void runCleanAnimations() {
        animateSizeCounter();
        animateProgressFinish();    //进度条结束的动画
        animateChildrenOut();
    }

    /**
     * Counts the shown size down to 0 in about 27 steps of 50ms (about 1.35s): a scaled start
     * value of 54.0 gives a step of -2.00.
     */
    private void animateSizeCounter() {
        //垃圾大小递减到0的计数动画
        long cleanedSize = cacheCleanUtils.getTotalSize();
        sizeCounter.setAutoStart(false);
        sizeCounter.setCounterListener(new CounterResetListener(this));
        float startValue = FileUtils.toScaledFloat(cleanedSize);
        sizeCounter.setStartValue(startValue);
        sizeCounter.setEndValue(0f);
        float increment = -new BigDecimal(startValue / 27f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        sizeCounter.setIncrement(increment);
        sizeCounter.setTimeInterval(50);
        sizeCounter.start();
    }

    /**
     * 隐藏size头部
     */
    final void hideSizeHeader() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(junkSizeHeaderLayout, "scaleX", 1f, 0f);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new CleanCompleteAnimListener(this));
    }

    public void collapseScroll() {
        // Scrolls from the current position to 120dp over 400ms, with ScrollListener applying each
        // value and RateDialogListener running at the end; below API 11 nothing happens.
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator va = ValueAnimator.ofInt(new int[]{scrollView.getScrollY(), CommonUtils.dpToPx(this, 120)});
            va.setDuration(400);
            va.setInterpolator(new AccelerateInterpolator());
            va.addUpdateListener(new ScrollListener(this));
            va.addListener(new RateDialogListener(this));
            va.start();
        }
    }

    /**
     * rateShown keeps the remind and five-star views from being added again if the result view is
     * shown more than once.
     */
    private boolean adShown = false;
    private boolean rateShown = false;

    final void showCleanResult() {
        RelativeLayout rlBtnBg = (RelativeLayout) findViewById(R.id.rlBtnBg);
        final LinearLayout llRemContent = (LinearLayout) findViewById(R.id.ll_rem_content);

        final int delayDuration = 1500;
        //延时执行刷新任务
        new Handler().postDelayed(new ActivityRefreshTask(this), delayDuration);
        rlBtnBg.setVisibility(View.GONE);
        contentFrame.setVisibility(View.GONE);
        llRemContent.setVisibility(View.VISIBLE);
        itemScrollView.setVisibility(View.INVISIBLE);
        cleanCompButton.setVisibility(View.INVISIBLE);

        loadAdIntoView();

        if (!rateShown) {
            rateShown = true;
            //加入五星推荐界面
            llRemContent.addView(RemindViewFactory.createView(context, "JUNK_CLEAN"));
            RateFiveStarView rateFive = new RateFiveStarView(context);
            llRemContent.addView(rateFive);
        }
    }

    /**
     * Chooses the ad for the result view in this order: FB, then BD, then the server home ad, then
     * the local ad. FB and BD ads fill the width with their own height, while the other two get a
     * fixed 300x210dp box.
     */
    private void loadAdIntoView() {
        adShown = true;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) homeWallView.getLayoutParams();
        homeWallView.removeAllViews();
        homeWallView.reset();
        if (!fbAdLoaded && !bdAdLoaded) {
            params.height = CommonUtils.dpToPx(context, 210);
            params.width = CommonUtils.dpToPx(context, 300);
            homeWallView.setLayoutParams(params);
            if (homeAdLoaded) {
                serverAdShown = true;
                homeWallView.onAdInReterund(true);
            } else {
                homeWallView.showLocalAd();
            }
        } else {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            homeWallView.setLayoutParams(params);
            if (fbAdLoaded) {
                fbAdShown = true;
                homeWallView.addAdView(fbWallAdView);
                fbWallAdView.registerView(nativeAd);
                try {
                    HashMap<String, String> map = new HashMap<>();
                    if (baiduReplacedFb) {
                        map.put("type", "Facebook_replaceBD");
                    } else {
                        map.put("type", "Facebook");
                    }
                    EventLogger.logEventWithAttributes("Junk_Clean_\u6587\u4ef6\u6e05\u7406\u5c55\u793a\u5e7f\u544a", map);
                } catch (Throwable e) {
                }
            } else if (bdAdLoaded) {
                // Marks that a BD ad took the slot, so a later BD message does not reload it and a
                // later FB ad is logged as replacing it.
                baiduReplacedFb = true;
                homeWallView.addAdView(bdWallAdView);
                bdWallAdView.registerView(baiduAd);
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "Baidu");
                    EventLogger.logEventWithAttributes("Junk_Clean_\u6587\u4ef6\u6e05\u7406\u5c55\u793a\u5e7f\u544a", map);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Goes from the last child to the first so each slide-out gets its delay by position.
     */
    private void animateChildrenOut() {
        for (int i = cleanItemLayout.getChildCount() - 1; i >= 0; i--) {
            animateChildOut(cleanItemLayout.getChildAt(i), i);
        }
    }

    private void animateChildOut(View view, int index) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -view.getWidth());
        animator.setDuration(500);
        // The delay grows toward the top: with 4 children, index 3 starts after 250ms and index 0
        // after 1000ms.
        int delay = (cleanItemLayout.getChildCount() - index) * 250;
        animator.setStartDelay(delay);
        animator.start();
    }

    boolean scanFinished = false;

    /**
     * Called while the scan runs: shows the folder being scanned, refreshes the item sizes and
     * updates the size text from the running total.
     */
    final void onScanProgress() {
        //当前扫描的目录
        String dirName = cacheCleanUtils.getCurrentPath();
        String currentScan = getResources().getString(R.string.scanning_file);
        scanDirText.setText(currentScan + dirName);

        resetCleanItems();

        scanFinished = false;
        updateSizeText();

    }

    /**
     * Ends the scan UI. With a total of 0 bytes the headers fade to the clean colour, the size
     * header shrinks and only the finish button is shown; otherwise the one-tap clean button
     * appears.
     */
    final void onScanFinished() {
        stopClickLayout.setVisibility(View.INVISIBLE);
        scanStopButton.setVisibility(View.GONE);
        scanDirText.setText(R.string.junk_scan_comp);

        for (BaseJunkView item : cleanItems) {
            item.onScanComplete();
        }

        updateSizeText();

        if (cacheCleanUtils.getTotalSize() == 0) {
            cleanedDisText.setVisibility(View.INVISIBLE);
            int cleanLayoutColor = getResources().getColor(R.color.junk_clean_bg);
            ColorDrawable colorDrawable = new ColorDrawable(cleanLayoutColor);
            setBackgroundWithTransition(toolbarLayout, colorDrawable);
            setBackgroundWithTransition(junkHeaderLayout, colorDrawable);

            hideSizeHeader();
            cleanButton.setVisibility(View.GONE);
            cleanCompButton.setVisibility(View.VISIBLE);
        } else {
            cleanButton.setVisibility(View.VISIBLE);
            cleanButton.setBackgroundResource(R.drawable.btn_comp_selecter);
        }
    }

    /**
     * msg.arg1 is a percentage: 45 moves the wave from its current level to 0.45 over one second.
     */
    void updateProgress(Message msg) {
        float fromProgress = waveController.getProgress();
        waveController.setFromProgress(fromProgress);
        waveController.setToProgress(msg.arg1 * 0.01f);
        waveController.setDuration(1000);
        waveController.start();
    }

    /**
     * Lowers the wave from its current level to 0 over 1.25s; WaveHideListener runs when it ends.
     */
    private void animateProgressFinish() {
        float fromProgress = waveController.getProgress();
        waveController.setFromProgress(fromProgress);
        waveController.setToProgress(0f);
        waveController.setDuration(1250);
        waveController.setAnimatorListener(new WaveHideListener(this));
        waveController.start();
    }

    /**
     * Splits the formatted size into letters and the rest: if FileUtils.formatSize returns
     * "12.34MB", the unit text gets "MB" and the counter gets "12.34".
     */
    private void updateSizeText() {
        String msg = FileUtils.formatSize(cacheCleanUtils.getTotalSize());
        char[] chars = msg.toCharArray();
        StringBuilder sizeType = new StringBuilder();
        String size = "";
        for (char character : chars) {
            if (('a' <= character && character <= 'z') || ('A' <= character && character <= 'Z')) {
                sizeType.append(character);
            }

        }
        size = sizeType != null ? sizeType.toString() : size;
        sizeTypeText.setText(size);
        msg = msg.replaceAll("[a-zA-Z]", "");
        sizeCounter.setText(msg);
    }

    /**
     * 设定背景渐变动画
     */
    void setBackgroundWithTransition(View view, Drawable newBackground) {
        Drawable oldBackground = view.getBackground();
        if (oldBackground != null) {
            TransitionDrawable backgroundTransition = new TransitionDrawable(new Drawable[]{
                    oldBackground, newBackground
            });
            view.setBackgroundDrawable(backgroundTransition);
            backgroundTransition.startTransition(500);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs a server or local ad display only when ads were on and neither a FB nor a BD ad
        // took the slot.
        if (adEnabled && !fbAdShown && !baiduReplacedFb) {
            try {
                HashMap<String, String> map = new HashMap<>();
                if (serverAdShown) {
                    map.put("type", "Server");
                } else {
                    map.put("type", "Local");
                }
                EventLogger.logEventWithAttributes("Junk_Clean_\u6587\u4ef6\u6e05\u7406\u5c55\u793a\u5e7f\u544a", map);
            } catch (Throwable e) {
            }
        }
        super.onDestroy();
    }

    private boolean fbAdShown = false;


}
