/*
 * Holds one number lock button's theme settings as public fields, with white text by default and a
 * scaleDuration kept alongside scaleValue. Image file names resolve inside the folder named theme_
 * plus themeid.
 */
package com.brinedor.phonecleaner.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;

import java.io.Serializable;

public class AppLockNumberButtonInfo implements Serializable{
    private static final long serialVersionUID = -2979954883058106521L;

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

    public long scaleDuration;

    /**
     * Returns null for a null or empty filename. Otherwise it returns whatever
     * ThemeWallpaperUtils.loadThemeBitmap gives for that theme folder and file.
     */
    public Bitmap getBitmapByFileName(Context context, String filename){
        if (!TextUtils.isEmpty(filename)) {
            return ThemeWallpaperUtils.loadThemeBitmap(context, "theme_"+String.valueOf(themeid),filename);
        }
        return null;
    }
}
