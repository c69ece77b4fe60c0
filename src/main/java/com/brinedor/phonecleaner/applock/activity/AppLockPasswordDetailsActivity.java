/*
 * Shows a lock screen that checks or previews an app-lock password in one of three styles: number,
 * pattern or custom. launch packs the style, theme id and flags into intent extras and starts the
 * activity for a result. onCreate reads those extras and looks up the matching theme for its
 * background color, mask color and source type. It then builds the matching input view inside the
 * content frame and picks a solid color or a wallpaper as the background. In validate mode each
 * input view gets the saved password and a per-style result listener. Outside validate mode, the
 * pattern style hands off to PatternThemeDrawActivity and finishes. A preference can start a timer
 * whose ticks go to a countdown handler.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.AppLockThemeManager;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockCusotmViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.applock.views.AppLockCommWallpaperView;
import com.brinedor.phonecleaner.applock.views.AppLockCustomTotalView;
import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;
import com.brinedor.phonecleaner.applock.views.AppLockPatternTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.LogUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;

public class AppLockPasswordDetailsActivity extends FullscreenActivity {

    AppLockPatternTotalView patternView;
    Context context;
    int passwordStyleId;
    /**
     * Replaced in onCreate. getInt returns 0, not -1, when the key is absent.
     */
    private int themeId = -1;
    private boolean fromAssets = false;
    private FrameLayout contentLayout;
    ImageView bgImage;
    /**
     * Chooses what back does: true also closes the locked-app screen, false only finishes this
     * one.
     */
    private boolean isGoHome = false;
    private int fromType = 0;
    private ImageView menuImage;
    private RelativeLayout titleBar, rootLayout;
    LinearLayout menuLayout;
    private LinearLayout forgetPasswordLayout;
    TextView promptText;
    /**
     * onCreate fills at most one of these three, picked by passwordStyleId. Each stays null when
     * the lookup finds no theme.
     */
    AppLockNumThemeInfo numberTheme = null;
    AppLockPatternThemeInfo patternTheme = null;
    AppLockCustomThemeInfo customTheme = null;
    boolean themeLoaded = false;
    /**
     * Zero means no solid color, so the background falls back to a wallpaper. A nonzero value
     * always wins.
     */
    private int colorBg = 0;
    /**
     * Zero means no mask view is added over the wallpaper.
     */
    private int foreMaskColor = 0;
    private boolean showAd = false;
    private boolean validateMode = false;
    /**
     * Created only by startTimer.
     */
    private Timer timer;
    private AppLockCustomTotalView customView;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_lock_password_detail);
        AppLockCommWallpaperView commWallpaperView = (AppLockCommWallpaperView) findViewById(R.id.blur_bg);
        bgImage = (ImageView) findViewById(R.id.img_bg);
        contentLayout = (FrameLayout) findViewById(R.id.fra_content);
        promptText = (TextView) findViewById(R.id.information_prompt);

        context = this;
        // Expects the extras written by launch; each key read below matches one put there.
        Bundle bundle = getIntent().getExtras();

        passwordStyleId = bundle.getInt("PASSWORD_STYLE_ID");
        showAd = bundle.getBoolean("SHOW_AD");

        LogUtils.logInfo("AppLockPasswordDetailsActivity", "passwordStyleId:" + passwordStyleId);

        themeId = bundle.getInt("PASSWORD_SHOW_THEME_ID");
        fromAssets = bundle.getBoolean("FROM_ASSETS");
        isGoHome = bundle.getBoolean("IS_GO_HOME");
        validateMode = bundle.getBoolean("PASSWORD_VALIDATEMODE");

        // style 1: pattern, 0: number, 2: custom
        if (passwordStyleId == 1) {
            // On a null lookup, fromType, colorBg and foreMaskColor keep their zero defaults.
            patternTheme = AppLockThemeManager2.getInstance().findPatternTheme(themeId);
            if (patternTheme != null) {
                fromType = patternTheme.fromType;
                colorBg = patternTheme.colorbg;
                foreMaskColor = patternTheme.foreMaskColor;
            }
            addPatternView(validateMode);
        } else if (passwordStyleId == 0) {
            numberTheme = AppLockThemeManager2.getInstance().findNumTheme(themeId);

            if (numberTheme != null) {
                fromType = numberTheme.fromType;
                colorBg = numberTheme.colorbg;
                foreMaskColor = numberTheme.foreMaskColor;
            }
            addNumberView(validateMode);

        } else if (passwordStyleId == 2) {
            customTheme = AppLockThemeManager2.getInstance().findCustomTheme(themeId);
            if (customTheme != null) {
                colorBg = customTheme.colorbg;
                fromType = customTheme.fromType;
                foreMaskColor = customTheme.foreMaskColor;
            }
            addCustomView(validateMode);
        }
        // Background choice: a nonzero colorBg is used in both modes. With no color, validate mode
        // loads the current wallpaper, while preview mode loads the theme wallpaper by themeId and
        // fromType.
        if (validateMode) {
            if (colorBg != 0) {
                commWallpaperView.setWallpaperBackgroundColor(colorBg);
            } else {
                commWallpaperView.loadCurrentWallpaper();
            }
        } else {
            if (colorBg != 0) {
                commWallpaperView.setWallpaperBackgroundColor(colorBg);
            } else {
                commWallpaperView.loadNumberThemeWallpaper(themeId, fromType);
            }
        }
        if (foreMaskColor != 0) {
            commWallpaperView.addMaskView(foreMaskColor);
        }
        initViews();
        bindClickListeners();
        postBgAdjust();

        // The timer runs only when the openTimer preference is true; it defaults to false.
        if (PrefsUtils.getBoolean2(PrefKeys.openTimer, false)) {
            startTimer();
        }

    }

    /**
     * Built at field initialisation with this activity, so it exists before onCreate can call
     * startTimer.
     */
    @SuppressLint("HandlerLeak")
    Handler timerHandler = new PasswordCountdownHandler(this);


    /**
     * Hands a new Timer and the countdown handler to AppLockManager.schedule.
     */
    final void startTimer() {
        timer = new Timer();
        AppLockManager.schedule(timer, timerHandler);
    }

    /**
     * Cancels the timer made by startTimer. A cancelled java.util.Timer cannot schedule again,
     * which is why startTimer always builds a new one.
     */
    final void stopTimer() {
        timer.cancel();
    }

    public void postBgAdjust() {
        // Only theme ids 0 and 4 get the background loader. post queues it on the UI thread, so it
        // runs after onCreate returns.
        if (themeId == 0 || themeId == 4) {
            bgImage.post(new PasswordDetailsBackgroundLoader(this));
        }
    }


    /**
     * The menu image is hidden in both modes, and the title bar shows only in validate mode. The
     * pattern style gets an empty prompt; other styles get the enter-password or present-password
     * string, depending on the mode.
     */
    private void initViews() {
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.lin_forget_password);
        menuLayout = (LinearLayout) findViewById(R.id.lin_menu);
        rootLayout = (RelativeLayout) findViewById(R.id.ly_root);
        menuImage = (ImageView) findViewById(R.id.img_menu);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        if (!validateMode) {
            menuImage.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);

            if (passwordStyleId == 1) {
                promptText.setText("");
            } else {
                promptText.setText(R.string.enter_password);
            }
        } else {
            menuImage.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);

            if (passwordStyleId == 1) {
                promptText.setText("");
            } else {
                promptText.setText(R.string.present_password);
            }
        }
    }

    private void bindClickListeners() {
        menuImage.setOnClickListener(new PasswordToggleListener(this));
        rootLayout.setOnClickListener(new PasswordDetailsSwitchListener(this));
    }


    /**
     * Show scales the view from 0 to 1 on both axes and moves it from (screenWidth − 90 dp, 25 dp)
     * to (screenWidth − 160 dp, 50 dp). For example, on a 1080 px screen at 3x density, X goes
     * from 810 to 600 and Y from 75 to 150. Hide runs the same moves in reverse but leaves
     * visibility unchanged, so the view stays VISIBLE at scale 0. Any exception is caught and
     * printed.
     */
    final void animateMenuView(boolean show, View dropdownView) {
        try {
            if (show) {
                dropdownView.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(dropdownView, "scaleX", 0, 1);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(300);
                animator.start();

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(dropdownView, "scaleY", 0, 1);
                animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                animator2.setDuration(300);
                animator2.start();

                int screenWidth = CommonUtils.getScreenWidth(getApplicationContext());
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(dropdownView, "X", screenWidth - CommonUtils.dpToPx(getApplicationContext(), 90), screenWidth - CommonUtils.dpToPx(getApplicationContext(), 160));
                animator3.setInterpolator(new AccelerateDecelerateInterpolator());
                animator3.setDuration(300);
                animator3.start();

                ObjectAnimator animator4 = ObjectAnimator.ofFloat(dropdownView, "Y", CommonUtils.dpToPx(getApplicationContext(), 25), CommonUtils.dpToPx(getApplicationContext(), 50));
                animator4.setInterpolator(new AccelerateDecelerateInterpolator());
                animator4.setDuration(300);
                animator4.start();
            } else {

                ObjectAnimator animator = ObjectAnimator.ofFloat(dropdownView, "scaleX", 1, 0);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(300);
                animator.start();

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(dropdownView, "scaleY", 1, 0);
                animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                animator2.setDuration(300);
                animator2.start();

                int screenWidth = CommonUtils.getScreenWidth(getApplicationContext());
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(dropdownView, "X", screenWidth - CommonUtils.dpToPx(getApplicationContext(), 160), screenWidth - CommonUtils.dpToPx(getApplicationContext(), 90));
                animator3.setInterpolator(new AccelerateDecelerateInterpolator());
                // No setDuration here, so this animator uses the ObjectAnimator default of 300 ms,
                // which matches the show path.
                animator3.start();

                ObjectAnimator animator4 = ObjectAnimator.ofFloat(dropdownView, "Y", CommonUtils.dpToPx(getApplicationContext(), 50), CommonUtils.dpToPx(getApplicationContext(), 25));
                animator4.setInterpolator(new AccelerateDecelerateInterpolator());
                animator4.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Extra keys must match the ones onCreate reads. The caller receives the outcome through
     * onActivityResult with requestCode, and the screen opens with a center scale-in.
     */
    public static void launch(Activity activity, int passwordId, boolean validateMode, int requestCode, int themeId, boolean assetsTheme, boolean isGoHome, boolean showAd) {
        Intent intent = new Intent(activity, AppLockPasswordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("PASSWORD_STYLE_ID", passwordId);
        bundle.putInt("PASSWORD_SHOW_THEME_ID", themeId);
        bundle.putBoolean("PASSWORD_VALIDATEMODE", validateMode);
        bundle.putBoolean("FROM_ASSETS", assetsTheme);
        bundle.putBoolean("IS_GO_HOME", isGoHome);
        bundle.putBoolean("SHOW_AD", showAd);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }


    /**
     * Layout info comes from AppLockThemeManager, keyed by the custom theme's own themeId, while
     * the theme itself came from AppLockThemeManager2. The saved password is passed only in
     * validate mode.
     */
    private void addCustomView(boolean validateMode) {
        customView = new AppLockCustomTotalView(context);
        AppLockCusotmViewInfo viewInfo = AppLockThemeManager.getInstance().getViewInfo(customTheme.themeId);
        customView.setViewInfo(viewInfo);
        customView.setClickable(true);
        contentLayout.addView(customView);

        if (validateMode) {
            String password = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
            customView.setSavedPassword(password);
        }
        customView.setCallback(new CustomPasswordResultListener(this));

    }

    /**
     * When the theme has number info, the prompt takes its tip color and a light typeface. Without
     * any theme, the view is still added and keeps its default look.
     */
    private void addNumberView(boolean validateMode) {
        numberView = new AppLockNumberTotalView(context);
        if (numberTheme != null && numberTheme.numberInfo != null) {
            promptText.setTextColor(numberTheme.numberInfo.tipTextColor);
            promptText.setTypeface(TypefaceCache.getLightTypeface(this));
        }
        // Without a theme, the view keeps its default look.
        if (numberTheme != null) {
            numberView.applyViewInfo(numberTheme.numberInfo);
        }
        numberView.setClickable(true);
        contentLayout.addView(numberView);
        // Only validate mode passes the stored password, so the view can compare input against it.
        if (validateMode) {
            String password = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
            numberView.setSavedPassword(password);
        }
        numberView.setListener(new NumberPasswordResultListener(this));

    }

    /**
     * Set by addNumberView; stays null for the pattern and custom styles.
     */
    private AppLockNumberTotalView numberView;

    /**
     * Validate mode builds a pattern view styled by themeId and feeds it the stored password.
     * Otherwise it opens PatternThemeDrawActivity with the theme's id and a flag that is true when
     * fromType is 1, then finishes this activity.
     */
    private void addPatternView(boolean validateMode) {
        if (validateMode) {
            patternView = new AppLockPatternTotalView(context);
            patternView.setStyleByThemeId(themeId);
            patternView.setTipsColorByThemeId(themeId);
            contentLayout.addView(patternView);
            patternView.setClickable(true);
            if (validateMode) {
                String password = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
                patternView.setSavedPassword(password);
            }
            // Tip color and typeface are applied only when the pattern theme carries number info.
            if (patternTheme != null && patternTheme.numberInfo != null) {
                promptText.setTextColor(patternTheme.numberInfo.tipTextColor);
                promptText.setTypeface(TypefaceCache.getLightTypeface(this));
            }
            patternView.setListener(new PatternPasswordResultListener(this));
        } else {

            PatternThemeDrawActivity.startPatternDraw(this, 1, false, 1, patternTheme.themeId, patternTheme.fromType == 1);
            this.finish();
        }
    }


    @Override
    public void onBackPressed() {
        if (isGoHome) {
            exitToHome();
        } else {
            finish();
        }

        // Applied after either branch, so both exits use the hold and fade-out pair.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    private void exitToHome() {
        // Clears the shared lock-screen flag before the screens close. The locked-app activity is
        // finished only if its static instance is set.
        PhoneCleanerApplication.isLockScreenShowing = false;

        if (AppLockedActivity.instance != null) {
            AppLockedActivity.instance.finish();
        }

        finish();
    }


    @Override
    protected void onDestroy() {
        // Any exception from unregistering is caught and printed, so super.onDestroy still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
