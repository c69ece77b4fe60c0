/*
 * Shows the lock-screen wallpaper: a full-size image at child index 0, with an optional
 * solid-color mask at index 1. A caller picks the source with one of the load methods: the current
 * theme wallpaper, the blurred custom wallpaper, or a number- or pattern-theme wallpaper from
 * assets or the theme cache. Each load method records a mode. Every constructor registers a
 * receiver for wallpaper-ready broadcasts, which is unregistered when the view leaves the window.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;

/**
 * 公共壁纸view
 */
public class AppLockCommWallpaperView extends FrameLayout {

    private ImageView wallpaperImage;
    private View maskView;
    /**
     * Built with a reference to this view. It is registered during construction, so it exists
     * before any load method runs.
     */
    private BroadcastReceiver themeReceiver = new LockStateReceiver(this);

    public AppLockCommWallpaperView(Context context) {
        super(context);
        initView();
    }

    public AppLockCommWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppLockCommWallpaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        wallpaperImage = new ImageView(getContext());
        wallpaperImage.setBackgroundColor(Color.TRANSPARENT);
        wallpaperImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //默认壁纸
        FrameLayout.LayoutParams imgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        wallpaperImage.setLayoutParams(imgParams);
        // The params object was already handed to the image, so changing its gravity here still
        // applies.
        imgParams.gravity = Gravity.CENTER;
        // Index 0 keeps the wallpaper below the mask that addMaskView inserts at index 1.
        addView(wallpaperImage, 0);

        registerThemeReceiver();
    }

    public ImageView getWallpaperImage() {
        return wallpaperImage;
    }

    public void registerThemeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.appLockWallpaperSuccess);
        filter.addAction(PrefKeys.appLockBlurWallpaperSuccess);

        getContext().registerReceiver(themeReceiver, filter);
    }

    /**
     * Set by the load methods: 0 for the current wallpaper, 1 for the blurred custom one, 2 for a
     * number- or pattern-theme wallpaper.
     */
    int mode = 0;
    /**
     * 加载当前壁纸
     */
    public void loadCurrentWallpaper() {
        mode = 0;
        try {
            AppLockThemeManager2 manager2 = AppLockThemeManager2.getInstance();
            String imagePath = manager2.getWallpaperPath();

            Bitmap bitmap = ThemeWallpaperUtils.loadThemeBitmap(getContext(), "", imagePath);
            if (bitmap != null) {
                wallpaperImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMaskView(int foreColor) {
        // A color of 0 (fully transparent) adds no mask and leaves maskView null. setForeMaskColor
        // and setBlurAlpha both need a mask, so call this with a non-zero color first.
        if (foreColor != 0) {
            maskView = new View(getContext());
            maskView.setBackgroundColor(foreColor);
            FrameLayout.LayoutParams froeParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(froeParams);

            froeParams.gravity = Gravity.CENTER;
            addView(maskView, 1);
        }
    }

    public void setWallpaperBackgroundColor(int backgroundColor) {
        // A value of 0 leaves the transparent background set in initView.
        if (backgroundColor != 0) {
            try {
                wallpaperImage.setBackgroundColor(backgroundColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 加载定制壁纸
     */
    public void loadCustomWallpaper() {
        mode =1;
        try {
            Bitmap bitmap = AppLockThemeManager2.getBlurWallpaper();
            if (bitmap != null) {
                wallpaperImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数字密码壁纸
     */
    public void loadNumberThemeWallpaper(int themeId, int state) {
        mode = 2;
        String imagePath = "";
        if (state == 1) {
            imagePath = "assets://" + AppLockNumThemeInfo.getFolderName(themeId) + "/wallpaper.jpg";
        } else if (state == 0) {
            imagePath = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/" + AppLockNumThemeInfo.getFolderName(themeId) + "/wallpaper.jpg";
        }

        imagePath = (TextUtils.isEmpty(imagePath)) ? "assets://theme_0/wallpaper.jpg" : imagePath;
        try {
            Bitmap bitmap = ThemeWallpaperUtils.loadThemeBitmap(getContext(), "", imagePath);
            if (bitmap != null) {
                wallpaperImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPatternThemeWallpaper(int themeId, int state) {
        mode = 2;
        String imagePath = "";
        // For state 0, the file name comes from the theme's bgImagePath. If findPatternTheme
        // returns null, the path stays empty and the theme_3 asset wallpaper is used.
        if (state == 1) {
            imagePath = "assets://" + AppLockPatternThemeInfo.getFolderName(themeId) + "/wallpaper.jpg";
        } else if (state == 0) {
            AppLockPatternThemeInfo themeInfo = AppLockThemeManager2.getInstance().findPatternTheme(themeId);
            if (themeInfo != null) {
                imagePath = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/" + AppLockPatternThemeInfo.getFolderName(themeId) + "/" + themeInfo.bgImagePath;
            }
        }

        imagePath = (TextUtils.isEmpty(imagePath)) ? "assets://theme_3/wallpaper.jpg" : imagePath;
        try {
            Bitmap bitmap = ThemeWallpaperUtils.loadThemeBitmap(getContext(), "", imagePath);
            if (bitmap != null) {
                wallpaperImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setForeMaskColor(int color) {
        maskView.setBackgroundColor(color);
    }

    public void setBlurAlpha(float alpha) {
        wallpaperImage.setAlpha(alpha);
        maskView.setAlpha(alpha);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Registration happens only at construction. A second detach would make
            // unregisterReceiver throw IllegalArgumentException, and the catch absorbs it.
            getContext().unregisterReceiver(themeReceiver);
        } catch (Exception e) {

        }
    }

}
