/*
 * Holds one keypad indicator's theme settings, with a default colour of white at alpha 38 of 255.
 * Its images load from the theme_ plus themeid folder.
 */
package com.brinedor.phonecleaner.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;

import java.io.Serializable;

public class AppLockCustomIndicatorInfo implements Serializable{
    private static final long serialVersionUID = 8066392849269297805L;

    public int themeid;

    public String defaultbgfilePath;
    public String selectedbgfilePath;
    public int defaultColor = Color.argb(38, 255, 255, 255);
    public boolean isColorFilter;

    /**
     * Gives null for a null or empty filename instead of calling ThemeWallpaperUtils.
     */
    public Bitmap getBitmapByFileName(Context context, String filename){
        if (!TextUtils.isEmpty(filename)) {
            return ThemeWallpaperUtils.loadThemeBitmap(context, "theme_"+String.valueOf(themeid),filename);
        }
        return null;
    }
}
