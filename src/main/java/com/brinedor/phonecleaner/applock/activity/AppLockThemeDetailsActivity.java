/*
 * Shows a full-screen preview of one lock-screen theme and a single button whose label depends on
 * whether the theme is already present. onCreate reads the "type" extra (0 number, 1 pattern, 2
 * custom) and the "themeId" extra, looks the theme up through AppLockThemeManager2, builds a 9:16
 * preview, and registers a receiver for PrefKeys.actionNoticeThemeUse. The download methods start
 * a number or pattern download, or ask to cancel when the progress bar shows one is running.
 * onBackPressed may show an interstitial and record which one; onDestroy releases it and
 * unregisters the receiver.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.download.PatternThemeDownloadManager;
import com.brinedor.phonecleaner.applock.download.ThemeDownloadManager;
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.views.CustomStyleDialog;
import com.brinedor.phonecleaner.ad.manager.ThemebackAdLoader;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.roundcornerprogressbar.RoundCornerProgressBar;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockThemeDetailsActivity extends FullscreenNeedPasswordActivity {
    private RelativeLayout    previewContainer;
    private FrameLayout rootLayout;
    private FrameLayout buttonBackground;
    private ImageView previewImage;
    private BroadcastReceiver receiver;
    /**
     * The last dialog built by showConfirmDialog; it is null until the first one is created.
     */
    private CustomStyleDialog dialog      = null;
    private boolean         downloading = false;

    // intent extras
    int themeType = -1;
    /**
     * Both values stay -1 when the extras are missing; then no theme is looked up and initPreview
     * adds no preview.
     */
    int themeId   = -1;

    /**
     * Only the field that matches themeType is assigned; the other two stay null.
     */
    AppLockNumThemeInfo     numTheme;
    AppLockPatternThemeInfo patternTheme;
    AppLockCustomThemeInfo customTheme;
    private boolean resumed = false;
    private boolean visible = true;
    /**
     * The download methods treat its visibility as the sign that a download is in progress.
     */
    RoundCornerProgressBar progressBar;

    private ImageView cancelButton;
    /**
     * Its label shows the state: download when the theme is absent, apply after applyTheme, and
     * make for a present custom theme.
     */
    Button applyButton;
    private RelativeLayout menuLayout;
    private ImageView menuIcon;
    private SwitchButton blurSwitch;

    private boolean pendingApply = false;
    private boolean pendingCancel = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_lock_theme_details);

        progressBar = (RoundCornerProgressBar) findViewById(R.id.round_corner_progressbar);

        applyButton = (Button) findViewById(R.id.btn_down_or_use);

        menuLayout = (RelativeLayout) findViewById(R.id.rel_menu);
        menuIcon = (ImageView) findViewById(R.id.img_menu);
        rootLayout = (FrameLayout) findViewById(R.id.ly_root);
        buttonBackground = (FrameLayout) findViewById(R.id.fl_button_bg);
        blurSwitch = (SwitchButton) findViewById(R.id.switch_blur_view);

        Intent intent = getIntent();
        themeType = intent.getIntExtra("type", -1);
        themeId = intent.getIntExtra("themeId", -1);
        // The lookup must happen before initPreview, which reads the theme field for this type.
        if (themeType == 0) {
            numTheme = AppLockThemeManager2.getInstance().findOtherNumTheme(themeId);
        } else if (themeType == 1) {
            patternTheme = AppLockThemeManager2.getInstance().findPatternThemeInSnapshot(themeId);
        } else if (themeType == 2) {
            customTheme = AppLockThemeManager2.getInstance().findCustomTheme(themeId);
        }
        setupApplyListener();
        initPreview();
        setupCancelListener();
        // The back-press interstitial is requested once per run.
        if (!PhoneCleanerApplication.themebackAdRequested) {
            ThemebackAdLoader.getInstance().init(this);
        }

        // The receiver's lifetime matches the activity: it is registered here and unregistered in
        // onDestroy.
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.actionNoticeThemeUse);
        registerReceiver(receiver, filter);


    }

    private void setupApplyListener() {
        applyButton.setOnClickListener(new ThemeApplyClickListener(this));

    }

    private void initPreview() {
        // The preview ImageView is built in code and added to this container, not declared in the
        // layout.
        previewContainer = (RelativeLayout) findViewById(R.id.linearLayout);
        if (themeType == 0) {
            initNumPreview();
        } else if (themeType == 1) {
            initPatternPreview();
        } else if (themeType == 2) {
            initCustomPreview();
        }
    }


    private void initCustomPreview() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = dm.heightPixels;

        int statusHeight = CommonUtils.getStatusBarHeight(this);

        // Height is the screen height minus 150 dp minus the status bar, and width keeps a 9:16
        // ratio. For example, with 1920 px, 150 dp converting to 450 px and a 72 px status bar:
        // height 1398, width (int)(1398 / 16 * 9) = 786.
        int imageHeight = max - CommonUtils.dpToPx(this, 150.0F) - statusHeight;
        int imageWidth = (int) (imageHeight / 16f * 9f);


        // When the manager reports it does not have the theme, the preview loads iconUrl directly
        // and the button offers a download.
        if (customTheme != null && !AppLockThemeManager2.getInstance().hasCustomTheme(customTheme.themeId)) {
            previewImage = new ImageView(this);
            RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pl.addRule(RelativeLayout.CENTER_VERTICAL);
            previewImage.setLayoutParams(pl);
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(previewImage, customTheme.iconUrl);
            previewContainer.addView(previewImage);
            applyButton.setText(getResources().getString(R.string.download));
        } else {
            previewImage = new ImageView(this);
            try {
                String imagePath = "";
                if (!TextUtils.isEmpty(customTheme.iconUrl)) {
                    imagePath = "file:///" + ThemeWallpaperUtils.getThemePath(AppLockCustomThemeInfo.getFolderName(customTheme.themeId)) + "/" + customTheme.iconUrl;
                    if(customTheme.fromType == 1){
                        imagePath = customTheme.iconUrl;
                    }
                }
                // An empty iconUrl leaves imagePath empty; no preview view is added, but the
                // button label below is still set.
                if(!TextUtils.isEmpty(imagePath)){
                    loadImage(previewImage, imagePath);
                    RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pl.addRule(RelativeLayout.CENTER_VERTICAL);
                    previewImage.setLayoutParams(pl);
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);


                    previewContainer.addView(previewImage);
                }
                // Custom themes get the make label here, while number and pattern themes call
                // applyTheme at this point.
                applyButton.setText(getResources().getString(R.string.make));
            } catch (Exception e) {
            }

        }
    }

    /**
     * Uses the same sizing and the same two branches as initCustomPreview; a present theme
     * switches the button to the apply state through applyTheme.
     */
    private void initNumPreview() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = dm.heightPixels;

        int statusHeight = CommonUtils.getStatusBarHeight(this);

        int imageHeight = max - CommonUtils.dpToPx(this, 150.0F) - statusHeight;
        int imageWidth = (int) (imageHeight / 16f * 9f);


        if (numTheme != null && !AppLockThemeManager2.getInstance().hasNumTheme(numTheme.themeId)) {
            previewImage = new ImageView(this);
            RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pl.addRule(RelativeLayout.CENTER_VERTICAL);
            previewImage.setLayoutParams(pl);
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(previewImage, numTheme.iconUrl);
            previewContainer.addView(previewImage);
            applyButton.setText(getResources().getString(R.string.download));
        } else {
            previewImage = new ImageView(this);
            try {
                String imagePath = "";
                if (!TextUtils.isEmpty(numTheme.iconUrl)) {
                    imagePath = "file:///" + ThemeWallpaperUtils.getThemePath(AppLockNumThemeInfo.getFolderName(numTheme.themeId)) + "/" + numTheme.iconUrl;
                    if(numTheme.fromType == 1){
                        imagePath = numTheme.iconUrl;
                    }
                }
                if(!TextUtils.isEmpty(imagePath)){
                    loadImage(previewImage, imagePath);
                    RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pl.addRule(RelativeLayout.CENTER_VERTICAL);
                    previewImage.setLayoutParams(pl);
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);


                    previewContainer.addView(previewImage);
                }
                applyTheme();
            } catch (Exception e) {

            }

        }
    }




    /**
     * Mirrors initNumPreview for pattern themes, using the pattern lookup and the pattern folder
     * name.
     */
    private void initPatternPreview() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = dm.heightPixels;
        int statusHeight = CommonUtils.getStatusBarHeight(this);

        int imageHeight = max - CommonUtils.dpToPx(this, 150.0F) - statusHeight;
        int imageWidth = (int) (imageHeight / 16f * 9f);

        if (patternTheme != null && !AppLockThemeManager2.getInstance().hasPatternTheme(patternTheme.themeId)) {
            previewImage = new ImageView(this);
            RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pl.addRule(RelativeLayout.CENTER_VERTICAL);
            previewImage.setLayoutParams(pl);
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(previewImage, patternTheme.iconUrl);
            previewContainer.addView(previewImage);
            applyButton.setText(getResources().getString(R.string.download));
        } else {
            previewImage = new ImageView(this);
            try {
                String imagePath = "";
                if (!TextUtils.isEmpty(patternTheme.iconUrl)) {
                    imagePath = "file:///" + ThemeWallpaperUtils.getThemePath(AppLockPatternThemeInfo.getFolderName(patternTheme.themeId)) + "/" + patternTheme.iconUrl;
                    if(patternTheme.fromType == 1){
                        imagePath = patternTheme.iconUrl;
                    }
                }
                if(!TextUtils.isEmpty(imagePath)){
                    loadImage(previewImage, imagePath);
                    RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pl.addRule(RelativeLayout.CENTER_VERTICAL);
                    previewImage.setLayoutParams(pl);
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);

                    previewContainer.addView(previewImage);
                }
                applyTheme();

            } catch (Exception e) {

            }
        }
    }


    private void setupCancelListener() {
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ThemeDetailsBackClickListener(this));
    }

    @Override
    public void onBackPressed() {

        Log.i("ThemeDebug", "PhoneCleanerApplication.canShowInterAd:" + PhoneCleanerApplication.canShowInterAd);
        // Tries showFacebook first and calls showAdmob only if that returned false. If either
        // succeeds, the shared canShowInterAd flag is cleared, so later back presses skip the ad
        // while it stays false.
        if (PhoneCleanerApplication.canShowInterAd) {

            try {
                // The results are kept in fields so onDestroy releases only what was shown.
                interstitialShown = ThemebackAdLoader.getInstance().showFacebook();
                if(!interstitialShown && PhoneCleanerApplication.canShowInterAd) {
                    interstitialReady = ThemebackAdLoader.getInstance().showAdmob();
                }

                if (interstitialShown || interstitialReady) {
                PhoneCleanerApplication.canShowInterAd = false;
                }
            } catch (Throwable t) {
            }
        }

        // Reached in every case, whether an ad was shown, skipped or threw.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each release runs only if the matching show call returned true in onBackPressed.
            if(interstitialShown){
                ThemebackAdLoader.getInstance().releaseFacebook();
            }
            if(interstitialReady) {
                ThemebackAdLoader.getInstance().releaseAdmob();
            }

        } catch (Throwable t) {
        }

        // Kept in a separate try, so a failure while releasing an ad does not skip unregistering.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Needs a network connection. If the progress bar is visible, a download is running, so the
     * user is asked whether to cancel instead of a second download being started. The listener
     * receives this activity.
     */
    final void downloadNumTheme() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
        } else {
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                showConfirmDialog();
            } else {
                ThemeDownloadManager.getInstance().downloadTheme(numTheme, new ThemeDetailsNumDownloadListener(this));
            }
        }
    }

    final void downloadPatternTheme() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
        } else {
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                showConfirmDialog();
            } else {
                PatternThemeDownloadManager.getInstance().downloadTheme(patternTheme, new ThemeDetailsPatternDownloadListener(this));
            }
        }

    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user has to choose one of its buttons; confirming goes to ThemeDownloadCancelListener.
     */
    private void showConfirmDialog() {
        CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.tip));
        builder.setMessage(getResources().getString(R.string.confirm_cancel));
        builder.setNegativeButton(getResources().getString(R.string.cance), new DismissDialogListener(this));
        builder.setPositiveButton(getResources().getString(R.string.confirm), new ThemeDownloadCancelListener(this));

        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Displays the image through Universal Image Loader with the shared options; a null or empty
     * URL clears the bitmap instead.
     */
    private static void loadImage(ImageView imageView, String imageUrl) {
        if (imageView != null && imageUrl != null && imageUrl.length() > 0) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderOptions.createDisplayImageOptions(), null, null);
        } else {
            imageView.setImageBitmap(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles the preview's bitmap once the window is detached.
        recycleImage(previewImage);
    }



    /**
     * Recycles the bitmap behind a BitmapDrawable unless it is already recycled; a null view and
     * other drawable types are left alone.
     */
    public static void recycleImage(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    /**
     * Set in onBackPressed to the show results, then read in onDestroy to choose which ad to
     * release.
     */
    public boolean interstitialShown = false;
    public boolean interstitialReady = false;



    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a theme-use notice: if the password mode is 0, opens SetPasswordActivity. If the
            // locker flag is false (it defaults to true), sends a broadcast whose action is
            // PrefKeys.lockerOpenKey and stores true, so the broadcast is not repeated while the
            // flag stays true.
            if (intent.getAction().equals(PrefKeys.actionNoticeThemeUse)) {
                try {
                    if (PrefsUtils.getInt2(PrefKeys.currentPasswordMode, 0) == 0) {
                        Intent intentActivity = new Intent(AppLockThemeDetailsActivity.this, SetPasswordActivity.class);
                        startActivity(intentActivity);
                    }

                    if (!PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true)) {
                        Intent locker = new Intent(PrefKeys.lockerOpenKey);
                        context.sendBroadcast(locker);
                        PrefsUtils.putBoolean(PrefKeys.lockerOpenKey, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Puts the button into the apply state, with both label and background; the number and pattern
     * previews call it for themes that are already present.
     */
    final void applyTheme() {
        applyButton.setText(getResources().getString(R.string.apply));
        buttonBackground.setBackgroundResource(R.drawable.shape_button_use);

    }
}
