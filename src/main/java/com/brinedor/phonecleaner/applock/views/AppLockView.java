/*
 * Builds and runs the full-screen app-lock overlay. On construction it inflates the layout and
 * reads the saved password type and theme id. It then puts a number, pattern or custom password
 * view into the password container, with the theme colour or the device wallpaper behind it. Ad
 * slots are driven by EventBus messages: each ready event sets a flag, and refreshAdView reads
 * those flags to show a Facebook ad first, a BD ad second, or else a server or local ad in
 * homeWallView. Results reach the LockViewListener, and onDetachedFromWindow undoes the receiver,
 * EventBus registration and analytics session opened during construction.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.CleanerConfig;
import com.brinedor.phonecleaner.ad.manager.LockViewAdManager;
import com.brinedor.phonecleaner.ad.view.ApplockBDAdView;
import com.brinedor.phonecleaner.ad.view.ApplockFBAdView;
import com.brinedor.phonecleaner.ad.view.AppsRecommdView;
import com.brinedor.phonecleaner.applock.AppLockThemeManager;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockCusotmViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.brinedor.phonecleaner.utils.NetworkUtils;

public class AppLockView extends FrameLayout  {

    /**
     * Context passed to the constructor; used for dp and screen-size conversions and to start ad
     * loading.
     */
    private android.content.Context appContext;
    /**
     * Ad slot from the layout; holds either a native ad view or the server/local ad, and stays
     * hidden until showAdContent runs.
     */
    THomewallView homeWallView;
    /**
     * Both native ad views are created in initView but enter homeWallView only when refreshAdView
     * picks one of them.
     */
    ApplockFBAdView fbAdView;
    ApplockBDAdView baiduAdView;
    AppLockPatternTotalView patternView;
    AppLockNumberTotalView numberView;
    AppLockCustomTotalView customView;

    FrameLayout passwordContainer;
    android.widget.ImageView appIconView;

    android.widget.TextView tipText;

    RelativeLayout rootLayout;
    FrameLayout adContainer;
    AppsRecommdView recommendView;

    AppLockCustomThemeInfo customTheme;
    AppLockNumThemeInfo numberTheme;
    AppLockPatternThemeInfo patternTheme;

    LockViewListener listener;

    SystemDialogReceiver systemDialogReceiver;

    AppLockCommWallpaperView commWallpaperView;

    Drawable appIconDrawable;

    String appName;

    LinearLayout menuLayout;
    ImageView menuImage, giftImage, logoImage;

    TextView appNameText;

    View redCircle;

    TextView titleText;

    /**
     * Wall-clock millis taken in the constructor; onDetachedFromWindow turns the difference into a
     * residence time in seconds.
     */
    long startTime = 0;

    private com.duapps.ad.e baiduNativeAd;
    private NativeAd fbNativeAd;

    private Timer refreshTimer;

    public void setListener(LockViewListener l) {
        this.listener = l;
    }

    boolean serverAdFlag = false;

    /**
     * Background colour of the resolved theme; 0 means no theme colour, so the device wallpaper is
     * loaded instead.
     */
    int themeBgColor = 0;

    /**
     * Theme mask colour; a mask view is added only when it is non-zero.
     */
    private int foreMaskColor = 0;

    /**
     * Set by the matching EventBus message and read by refreshAdView to choose which ad to show.
     */
    private boolean fbAdReady = false;
    private boolean baiduAdReady = false;
    private boolean homeAdReady = false;

    /**
     * Set when refreshAdView showed the server ad; picks Server over Local in the detach log.
     */
    private boolean serverAdShown = false;
    /**
     * Set when refreshAdView placed the BD ad; after that BD and home events no longer refresh the
     * slot, but a Facebook event still can.
     */
    private boolean baiduReplacedFb = false;
    /**
     * Set when the Facebook ad was placed; from then on no event in this class refreshes the slot
     * again.
     */
    private boolean fbAdShown = false;
    /**
     * Set by showAdContent; the detach log is written only if the slot was shown and held neither
     * native ad.
     */
    private boolean adPlaceholderShown = false;

    public AppLockView(Context context)
    {
        this(context, (AttributeSet) null);
    }

    public AppLockView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AppLockView(Context context, LockViewListener l)
    {
        this(context, null, 0, l);
    }

    public AppLockView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs, defStyle, null);
    }

    /**
     * All public constructors end here; the listener stays null unless the listener constructor is
     * used.
     */
    private AppLockView(Context context, AttributeSet attrs, int defStyle, LockViewListener l)
    {
        super(context, attrs, defStyle);
        // Set before initView, which reports a missing theme to the listener.
        listener = l;
        appContext = context;

        // The analytics session, EventBus registration and start time pair with the teardown in
        // onDetachedFromWindow; any failure here is ignored so the view is still built.
        try{
            FlurryAgent.onStartSession(context);
            EventBus.getDefault().register(this);
            startTime = java.util.Calendar.getInstance().getTimeInMillis();
        }catch (Exception e){

        }


        initView(context);

    }

    /**
     * Within this class, onLockVisibilityChanged(true) is sent when the saved theme cannot be
     * found, when the home key closes system dialogs, and after goHome, which also sends
     * onDismissRequested(false).
     */
    public interface LockViewListener {
        void onDismissRequested(boolean dismiss);
        void onLockVisibilityChanged(boolean shown);

    }

    /**
     * Runs on the main thread because it touches views. FB and BD events of type 0 bind their
     * native ad, a Home event of type 4 marks the server ad ready, and a Home event of type 3 only
     * reveals the slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event){
        Log.i("aaa", "applock eventbus receiveName:" + event.receiveName + "//type:" + event.type);
        if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("LockViewAd_FB") && event.type == 0){
            fbAdReady = true;
            if (fbAdView != null){
                fbNativeAd = LockViewAdManager.getInstance().getLockViewNativeAd();
                fbAdView.bindAd(fbNativeAd);

                if (!fbAdShown){
                    showAdContent();
                    refreshAdView();
                    // new Handler() binds to the main looper because this handler runs on the main
                    // thread; the runnable fires 200 ms after the ad is placed.
                    new Handler().postDelayed(new HideLockRunnable(this), 200);
                }

            }
        }else if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("LockViewAd_BD") && event.type == 0) {

            baiduAdReady = true;
            // Checking fbAdReady keeps a late BD ad from displacing a Facebook ad that is already
            // chosen, so Facebook wins when both arrive.
            if (baiduAdView != null && !fbAdReady){
                baiduNativeAd = LockViewAdManager.getInstance().getBaiduAd();
                baiduAdView.bindAd(baiduNativeAd);

                if (!fbAdShown && !baiduReplacedFb){
                    showAdContent();
                    refreshAdView();
                    new Handler().postDelayed(new DelayedHideRunnable(this), 200);
                }
            }
        }else if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("LockViewAd_Home") && event.type == 4) {
            // With no native ad ready, the refresh below shows the server ad instead of the local
            // one.
            homeAdReady = true;
            if (!fbAdShown && !baiduReplacedFb){
                showAdContent();
                refreshAdView();
            }
        }else if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("LockViewAd_Home") && event.type == 3){
            showAdContent();
        }
    }


    /**
     * Init
     * @param context
     */
    private void initView(Context context)
    {
        // The native ad views exist from the start, so an ad can be bound to them as soon as its
        // event arrives.
        fbAdView = new ApplockFBAdView(context);
        baiduAdView = new ApplockBDAdView(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates straight into this FrameLayout, so the findViewById calls below search the new
        // children.
        inflater.inflate(R.layout.view_app_lock, this, true);

        menuLayout = (LinearLayout)findViewById(R.id.lin_menu);
        menuImage = (android.widget.ImageView)findViewById(R.id.img_menu);

        rootLayout = (RelativeLayout)findViewById(R.id.rel_root);

        adContainer = (FrameLayout)findViewById(R.id.fra_ad);
        appIconView = (android.widget.ImageView)findViewById(R.id.img_app_icon);

        tipText = (android.widget.TextView)findViewById(R.id.txt_tip);

        passwordContainer = (FrameLayout)findViewById(R.id.fra_password);

        logoImage = (ImageView)findViewById(R.id.img_logo);

        appNameText = (android.widget.TextView)findViewById(R.id.txt_app_name);

        commWallpaperView = (AppLockCommWallpaperView)findViewById(R.id.view_comm_bg);
        redCircle = findViewById(R.id.red_circle);
        giftImage = (ImageView)findViewById(R.id.img_gift);

        titleText = (android.widget.TextView)findViewById(R.id.txt_title);

        homeWallView = (THomewallView) findViewById(R.id.thome_wall_view);
        homeWallView.setAdPosition(2);

        tipText.setTextColor(Color.WHITE);

        // Type 0 is a number pad, 1 a pattern and 2 a custom view, as in setupPasswordView; with
        // -1 (nothing saved) no password view is built.
        int type = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1);
        int theme = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);

        // Each branch looks up the theme by its saved id and copies its background and mask
        // colours; when the lookup fails the listener is told and both colours stay 0.
        if (type == 2) {
            customTheme = AppLockThemeManager2.getInstance().findCustomTheme(theme);

            // Can not find password theme by id
            if (customTheme == null) {
                if (listener != null) {
                    listener.onLockVisibilityChanged(true);
                }
            } else {
                themeBgColor = customTheme.colorbg;
                foreMaskColor = customTheme.foreMaskColor;
            }

            setupPasswordView();
        } else if (type == 0) {

            numberTheme = AppLockThemeManager2.getInstance().findNumTheme(theme);

            // Can not find password theme by id
            if (numberTheme == null) {
                if (listener != null) {
                    listener.onLockVisibilityChanged(true);
                }
            } else {

                themeBgColor = numberTheme.colorbg;
                foreMaskColor = numberTheme.foreMaskColor;

            }
            setupPasswordView();
        } else if (type == 1) {

            patternTheme = AppLockThemeManager2.getInstance().findPatternTheme(theme);

            // Can not find password theme by id
            if (patternTheme == null) {
                if (listener != null) {
                    listener.onLockVisibilityChanged(true);
                }
            } else {
                themeBgColor = patternTheme.colorbg;
                foreMaskColor = patternTheme.foreMaskColor;
            }

            setupPasswordView();

            // Pattern themes start with an empty tip line.
            tipText.setText("");
        }

        // A theme colour replaces the wallpaper; otherwise the current wallpaper is loaded.
        if (themeBgColor != 0) {
            commWallpaperView.setWallpaperBackgroundColor(themeBgColor);
        } else {
            commWallpaperView.loadCurrentWallpaper();
        }

        if (foreMaskColor != 0) {
            commWallpaperView.addMaskView(foreMaskColor);
        }

        systemDialogReceiver = new SystemDialogReceiver();

        // Closing system dialogs is how the home key is seen; the receiver stays registered until
        // onDetachedFromWindow.
        IntentFilter closeDialogsFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().registerReceiver(systemDialogReceiver, closeDialogsFilter);

        setupRootClick();
        setupMenuClick();

        setupGiftButton();


        // applock log
        try {
            HashMap<String, String> logParam = new HashMap<String, String>();

            int lockMode = PrefsUtils.getInt2(PrefKeys.appLockMode, 0);
            logParam.put("lockType", String.valueOf(lockMode));
            logParam.put("themeType", String.valueOf(type));
            logParam.put("themeId", String.valueOf(theme));

            FlurryAgent.logEvent("UsingTheme_使用模板_锁屏界面", logParam);

            // The locked app list is one ';'-joined string, so the split length is the count
            // logged: "a;b;c" gives 3, and an empty string still splits into one element.
            String selectedStr = PrefsUtils.getString2(PrefKeys.selectedToLocked, "");

            String[] arrSelect = selectedStr.split(";");

            HashMap<String, String> appCountLogParam = new HashMap<String, String>();
            appCountLogParam.put("lockAppCount", String.valueOf(null == arrSelect ? 0 : arrSelect.length));

            FlurryAgent.logEvent("UsingAppLock_AppCount_锁屏界面", appCountLogParam);

        } catch (Exception e) {

        }

        // The hint timer runs only when the openTimer preference is set.
        if (PrefsUtils.getBoolean2(PrefKeys.openTimer, false)) {
            startRefreshTimer();
        }


        // No ad flag is set yet, so this first refresh fills homeWallView with the local ad at the
        // fixed box size.
        refreshAdView();

    }

    /**
     * Hides the red dot once the hideGiftRedCircle preference is set, and wires the gift icon
     * click.
     */
    private void setupGiftButton()
    {
        boolean hided = PrefsUtils.getBoolean2(PrefKeys.hideGiftRedCircle, false);

        if (hided) {
            redCircle.setVisibility(GONE);
        }

        giftImage.setOnClickListener(new GiftClickListener(this));
    }

    /**
     * Create the app recommend view, initially hidden
     */
    final void showRecommendView()
    {
        // Built once and kept, so later calls do nothing. It is added as the last child so it
        // draws over the lock screen, made clickable so taps don't fall through, and starts
        // hidden; the back key hides it again.
        if (recommendView == null) {
            recommendView = new AppsRecommdView(getContext());
            recommendView.setListener(new RecommendVisibilityListener(this));

            addView(recommendView);

            recommendView.setClickable(true);
            recommendView.setVisibility(View.GONE);
        }
    }

    private void setupRootClick()
    {
        rootLayout.setOnClickListener(new LockOffClickListener(this));
    }

    /**
     * Menu click listener
     */
    private void setupMenuClick()
    {
        this.menuImage.setOnClickListener(new LockToggleClickListener(this));
    }

    /**
     * Animate show view
     * @param showMenu
     */
    final void animateView(boolean showMenu, View needAnimView) {
        // Show grows the view from scale 0 to 1 and moves X from screen width minus 90 dp to minus
        // 160 dp and Y from 35 dp to 60 dp, over 300 ms; hide plays the reverse. On a 1080 px
        // screen at density 3, X runs from 810 to 600. Hiding leaves the view VISIBLE at scale 0.
        try{
            if (showMenu) {

                needAnimView.setVisibility(View.VISIBLE);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(needAnimView, "scaleX", 0f, 1f);
                scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleX.setDuration(300);
                scaleX.start();

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(needAnimView, "scaleY", 0f, 1f);
                scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleY.setDuration(300);
                scaleY.start();

                int screenWidth = CommonUtils.getScreenWidth(getContext());

                ObjectAnimator moveX = ObjectAnimator.ofFloat(needAnimView, "X", screenWidth - CommonUtils.dpToPx(getContext(), 90),
                        screenWidth - CommonUtils.dpToPx(getContext(), 160));
                moveX.setInterpolator(new AccelerateDecelerateInterpolator());
                moveX.setDuration(300);
                moveX.start();

                ObjectAnimator moveY = ObjectAnimator.ofFloat(needAnimView, "Y", CommonUtils.dpToPx(getContext(), 35),
                        CommonUtils.dpToPx(getContext(), 60));
                moveY.setInterpolator(new AccelerateDecelerateInterpolator());
                moveY.setDuration(300);
                moveY.start();
            }

            else {

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(needAnimView, "scaleX", 1f, 0f);
                scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleX.setDuration(300);
                scaleX.start();

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(needAnimView, "scaleY", 1f, 0f);
                scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleY.setDuration(300);
                scaleY.start();

                int screenWidth = CommonUtils.getScreenWidth(getContext());

                ObjectAnimator moveX = ObjectAnimator.ofFloat(needAnimView, "X", screenWidth - CommonUtils.dpToPx(getContext(), 160),
                        screenWidth - CommonUtils.dpToPx(getContext(), 90));
                // The hide moves set no duration, so they use the animator default.
                moveX.setInterpolator(new AccelerateDecelerateInterpolator());
                moveX.start();

                ObjectAnimator moveY = ObjectAnimator.ofFloat(needAnimView, "Y", CommonUtils.dpToPx(getContext(), 60),
                        CommonUtils.dpToPx(getContext(), 35));
                moveY.setInterpolator(new AccelerateDecelerateInterpolator());
                moveY.start();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * On wallpaper changed
     * @param bgDraw
     */
    public void onWallpaperChanged(Drawable bgDraw)
    {
        // Only password ids 0 and 4 take a blurred copy of the new wallpaper; the task is posted
        // to the wallpaper image so it runs on that view's UI queue.
        if (commWallpaperView != null) {
            int currentId = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);

            if (currentId == 0 || currentId == 4) {
                commWallpaperView.getWallpaperImage().post(new BlurBackgroundTask(this, bgDraw));
            }
        }
    }


    /**
     * Show the locked app's icon and name and load ads
     * @param appDraw
     * @param appNameString
     */
    public void showAppInfo(Drawable appDraw, String appNameString)
    {

        // Needs both an icon and a name; if either is missing nothing changes and no ads load.
        if (appDraw == null || TextUtils.isEmpty(appNameString)) {
            return;
        }

        this.appName = appNameString;
        this.appIconDrawable = appDraw;


        showDefaultAppInfo();

        // Ads and the cleaner config load only when the screen height is at least 800 and a
        // network is available.
        if (CommonUtils.getScreenHeight(appContext) >= 800) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                LockViewAdManager.getInstance().loadAds(appContext);

                CleanerConfig.getInstance().loadConfig();
            }

        }

    }

    /**
     * Show default info
     */
    private void showDefaultAppInfo() {

        // Before any ad: the slot is hidden, the locked app's icon shows large, and the logo row
        // shows this app's own icon and name.
        if (homeWallView != null) {
            homeWallView.setVisibility(GONE);
        }

        if (appIconView != null && appIconDrawable != null) {
            appIconView.setVisibility(VISIBLE);
            appIconView.setImageDrawable(appIconDrawable);
        }

        if (logoImage != null && appNameText != null) {
            logoImage.setBackgroundResource(R.drawable.superclean_icon);
            appNameText.setText(R.string.my_app_name);
        }
    }

    /**
     * Show ad content
     */
    private void showAdContent() {

        // Marks the slot as shown for the detach log, then swaps the layout: the ad slot replaces
        // the big icon, and the locked app's icon and name move into the logo row if showAppInfo
        // supplied them.
        adPlaceholderShown = true;

        homeWallView.setVisibility(VISIBLE);

        if (appIconView != null) {
            appIconView.setVisibility(GONE);
        }

        if (logoImage != null && appNameText != null && appIconDrawable != null && !TextUtils.isEmpty(appName)) {

            logoImage.setBackgroundDrawable(appIconDrawable);
            appNameText.setText(appName);

        }
    }

    /**
     * Called only from initView's type branches, so this second read of the type returns the same
     * value. Each case builds its view from the theme that branch resolved and adds it to
     * passwordContainer.
     */
    private void setupPasswordView()
    {
        int type = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, 0);

        switch (type) {
            case 0:
                numberView = new AppLockNumberTotalView(getContext());
                AppLockNumberViewInfo viewInfo = numberTheme.numberInfo;

                numberView.applyViewInfo(viewInfo);
                setupNumberView(numberView);

                if (viewInfo != null && viewInfo.tipTextColor != 0) {
                    tipText.setTextColor(viewInfo.tipTextColor);
                }

                passwordContainer.addView(numberView);

                break;
            case 1:
                patternView = new AppLockPatternTotalView(getContext());


                patternView.setStyleByThemeId(patternTheme.themeId);
                patternView.setTipsColorByThemeId(patternTheme.themeId);

                setupPatternView(patternView);

                passwordContainer.addView(patternView);
                break;
            case 2:
                customView = new AppLockCustomTotalView(getContext());
                // Custom view details come from AppLockThemeManager, keyed by the custom theme's
                // id.
                AppLockCusotmViewInfo customViewInfo = AppLockThemeManager.getInstance().getViewInfo(customTheme.themeId);
                customView.setViewInfo(customViewInfo);

                setupCustomView(customView);
                passwordContainer.addView(customView);

                break;
        }
    }

    private void setupCustomView(AppLockCustomTotalView customView)
    {
        // Every password view gets the same stored password to check against, plus a callback that
        // holds this view.
        String pass = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
        customView.setSavedPassword(pass);

        customView.setCallback(new AppLockTotalViewCallback(this));
    }

    final void startRefreshTimer(){
        // Cancelling any earlier timer first keeps at most one running; AppLockManager schedules
        // it against this view's handler.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        refreshTimer = new Timer();
        AppLockManager.scheduleTimer(refreshTimer, handler);
    }

    /**
     * Does nothing when no timer is running.
     */
    final void stopRefreshTimer(){
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void setupNumberView(AppLockNumberTotalView numberView)
    {
        String pass = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
        numberView.setSavedPassword(pass);

        numberView.setListener(new NumberLockListener(this));
    }

    /**
     * Field initializers run after super() and before the constructor body, so this handler exists
     * before initView may start the timer.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AppLockHintHandler(this);

    private void setupPatternView(AppLockPatternTotalView patternView)
    {
        String pass = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
        patternView.setSavedPassword(pass);

        patternView.setListener(new PatternLockListener(this));
    }

    /**
     * Go home
     */
    private void goHome()
    {
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context. After the
        // launch the listener hears onDismissRequested(false) and onLockVisibilityChanged(true); a
        // failed launch skips both.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            getContext().startActivity(intent);

            if (listener != null) {
                listener.onDismissRequested(false);
                listener.onLockVisibilityChanged(true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's release is handled, and it is always consumed: a visible recommend
        // view slides out first, otherwise the user is sent to the home screen. Other keys, and
        // the back press-down, go to the default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)) {
            if (recommendView != null && recommendView.getVisibility() == View.VISIBLE){
                Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_out);
                recommendView.startAnimation(mAnimation);
                recommendView.hideTip();
                recommendView.setVisibility(GONE);
            }else {
                goHome();
            }

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles ACTION_CLOSE_SYSTEM_DIALOGS: the homekey reason notifies the listener, while
     * recentapps and other reasons do nothing.
     */
    class SystemDialogReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();

            // Close dialogs
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The reason extra may be absent, and then nothing happens.
                String reason = intent.getStringExtra("reason");

                if (reason != null) {
                    if (reason.equals("homekey")) {

                        if (listener != null) {
                            listener.onLockVisibilityChanged(true);
                        }

                    } else if (reason.equals("recentapps")) {

                    }
                }


            }
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Residence time is in whole seconds since construction; for example 95,400 ms gives 95.
        try {
            long endTime = java.util.Calendar.getInstance().getTimeInMillis();

            long timeDiff = (endTime - startTime) / 1000;

            HashMap<String, String> residenceLog = new HashMap<String, String>();
            residenceLog.put("value", String.valueOf(timeDiff));
            FlurryAgent.logEvent("ResidenceTime_停留时间", residenceLog);
            EventLogger.logEventWithAttributes("ResidenceTime_停留时间", residenceLog);

            getContext().unregisterReceiver(systemDialogReceiver);

            FlurryAgent.onEndSession(getContext());


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // EventBus is unregistered in its own try, so a failure above does not leave this view
        // subscribed.
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Native ads were logged when refreshAdView placed them, so only a server or local ad
        // shown in the slot is logged here.
        if(adPlaceholderShown && !fbAdShown && !baiduReplacedFb){
            try{
                HashMap<String, String> showADLog = new HashMap<String, String>();
                if(serverAdShown){
                    showADLog.put("type", "Server");
                } else {
                    showADLog.put("type", "Local");
                }
                EventLogger.logEventWithAttributes("Applock_应用锁_锁屏界面展示广告", showADLog);

            }catch (Throwable allE){

            }
        }
    }

    /**
     * Frees the ad slot and password views, removes every child and drops the themes, leaving the
     * view empty. The receiver and EventBus are undone in onDetachedFromWindow, not here.
     */
    public void release()
    {
        try {

            if (homeWallView != null){
                homeWallView.destroy();
            }
            if (numberView != null) {
                numberView.release();
                numberView = null;
            }

            if (patternView != null) {
                patternView.release();
                patternView = null;
            }

            if (customView != null) {
                customView.release();
                customView = null;
            }

            removeAllViews();

            numberTheme = null;
            customTheme = null;
            patternTheme = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears and resets the slot, then picks by priority: Facebook if ready, else BD, else a fixed
     * 282 x 180 dp box holding the server ad when homeAdReady is set, or the local ad otherwise.
     * Native ads get wrap_content on a transparent background. Facebook is logged as
     * Facebook_replaceBD when a BD ad had been placed before it.
     */
    private void refreshAdView(){

        homeWallView.removeAllViews();
        homeWallView.reset();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) homeWallView.getLayoutParams();

        if (!fbAdReady && !baiduAdReady){

            params.height = CommonUtils.dpToPx(appContext, 180);
            params.width = CommonUtils.dpToPx(appContext, 282);

            homeWallView.setLayoutParams(params);

            if (homeAdReady){
                //show server ad
                serverAdShown = true;
                homeWallView.onAdInReterund(true);
            }else {
                //show default ad
                homeWallView.showLocalAd();
            }
        } else {
            //show fb or baidu ad
            homeWallView.setBackgroundColor(Color.TRANSPARENT);
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            homeWallView.setLayoutParams(params);

            if (fbAdReady){
                fbAdShown = true;
                homeWallView.addAdView(fbAdView);
                fbAdView.registerView(fbNativeAd);
                try{
                    HashMap<String, String> showADLog = new HashMap<String, String>();
                    if(baiduReplacedFb){
                        showADLog.put("type", "Facebook_replaceBD");
                    } else {
                        showADLog.put("type", "Facebook");
                    }
                    EventLogger.logEventWithAttributes("Applock_应用锁_锁屏界面展示广告", showADLog);

                }catch (Throwable allE){

                }
            }else if (baiduAdReady){
                baiduReplacedFb = true;
                homeWallView.addAdView(baiduAdView);
                baiduAdView.registerView(baiduNativeAd);
                try{
                    HashMap<String, String> showADLog = new HashMap<String, String>();
                    showADLog.put("type", "Baidu");
                    EventLogger.logEventWithAttributes("Applock_应用锁_锁屏界面展示广告", showADLog);

                }catch (Throwable allE){

                }

            }

        }


    }

    final void animateAdLayout(boolean shouldZoomOut){
        // Runs only when the ad container has a measured, non-zero height below 180 dp. Zooming
        // out shrinks the server/local box to that height, with width height*141/90; a 450 px
        // height gives 705 px.
        if (null != homeWallView && adContainerHeight < CommonUtils.dpToPx(appContext, 180) && adContainerHeight != 0){

            if (shouldZoomOut){

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) homeWallView.getLayoutParams();
                params.height = adContainerHeight;
                params.width = adContainerHeight * 141/90;
                homeWallView.setLayoutParams(params);

            }else {

                // The native ad keeps a 300:157 shape and stands 40 dp shorter than the container.
                // At density 3 a 450 px container gives height 330 and width 330*900/471 = 630 by
                // integer division, and the outer view is 14 dp wider, at 672 px.
                int adHeight = adContainerHeight - CommonUtils.dpToPx(getContext(), 40);
                int adWidth = adHeight * CommonUtils.dpToPx(getContext(), 300) / CommonUtils.dpToPx(getContext(), 157);

                if (fbAdShown){

                    RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) fbAdView.getAdContentView().getLayoutParams();
                    adParams.height = adHeight;
                    adParams.width = adWidth;
                    fbAdView.getAdContentView().setLayoutParams(adParams);

                    FrameLayout.LayoutParams weekParams = (FrameLayout.LayoutParams) fbAdView.getLayoutParams();
                    weekParams.height = adContainerHeight;
                    weekParams.width = adWidth + CommonUtils.dpToPx(getContext(), 14);
                    fbAdView.setLayoutParams(weekParams);

                }else if (baiduReplacedFb) {
                    RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) baiduAdView.getAdContentView().getLayoutParams();
                    adParams.height = adHeight;
                    adParams.width = adWidth;
                    baiduAdView.getAdContentView().setLayoutParams(adParams);

                    FrameLayout.LayoutParams weekParams = (FrameLayout.LayoutParams) baiduAdView.getLayoutParams();
                    weekParams.height = adContainerHeight;
                    weekParams.width = adWidth + CommonUtils.dpToPx(getContext(), 14);
                    baiduAdView.setLayoutParams(weekParams);
                }

                FrameLayout.LayoutParams paramss = (FrameLayout.LayoutParams) homeWallView.getLayoutParams();
                paramss.gravity = Gravity.CENTER_HORIZONTAL;
                homeWallView.setLayoutParams(paramss);


            }

        }
    }

    /**
     * Ad container height taken at the last window focus change; 0 before layout, which
     * animateAdLayout treats as unknown.
     */
    private int adContainerHeight;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {


        super.onWindowFocusChanged(hasWindowFocus);


        // Read after layout on every focus change so the shrink uses the real height; a shown
        // native ad shrinks its own views, while anything else shrinks the box.
        adContainerHeight = adContainer.getHeight();

        if (adContainerHeight < CommonUtils.dpToPx(appContext, 180)){

            if (baiduReplacedFb || fbAdShown){
                animateAdLayout(false);
            }else {
                animateAdLayout(true);
            }

        }



    }


}
