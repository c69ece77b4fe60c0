/*
 * Holds one keypad button's theme settings as public fields, with white text colour by default.
 * getBitmapByFileName loads an image for the button from the folder named theme_ plus themeid,
 * through ThemeWallpaperUtils.
 */
package com.brinedor.phonecleaner.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;

import java.io.Serializable;

public class AppLockCustomButtonInfo implements Serializable{
    private static final long serialVersionUID = -4683002889618343580L;

    public int themeid;

    public String defaultbgfilePath;
    public String selectedbgfilePath;
    public RectF frame;
    public String textValue;
    public boolean isColorFilter;
    public int textColor = Color.WHITE;
    public float textSize;
    public String textFontPath;
    public boolean isDrawText;
    public float scaleValue;

    /**
     * Returns null without loading when filename is null or empty. themeid picks the folder, so it
     * must be set before loading.
     */
    public Bitmap getBitmapByFileName(Context context, String filename){
        if (!TextUtils.isEmpty(filename)) {
            return ThemeWallpaperUtils.loadThemeBitmap(context, "theme_"+String.valueOf(themeid),filename);
        }
        return null;
    }
}
