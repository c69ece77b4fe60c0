/*
 * Holds a pattern lock's text colours, line colour and width, and background image names. It loads
 * those images from the folder named theme_ plus themeId.
 */
package com.brinedor.phonecleaner.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;

import java.io.Serializable;

public class AppLockPatternViewInfo implements Serializable{
    private static final long serialVersionUID = -578712106160347001L;


    public int themeId;
    public int tipTextColor;
    public int cancelTextColor;
    public int drawLineColor;
    public int drawLineSize;

    public String defaultbgfilePath;
    public String selectedbgfilePath;


    /**
     * Returns null for a null or empty filename. themeId selects the folder, so it must be set
     * before loading.
     */
    public Bitmap getBitmapByFileName(Context context, String filename){
      if (!TextUtils.isEmpty(filename)) {
            return ThemeWallpaperUtils.loadThemeBitmap(context, "theme_"+String.valueOf(themeId),filename);
        }
        return null;
    }


    /**
     * Gives white tip and cancel text, a line width of 3 and a line colour parsed from its hex
     * string. The background paths stay null and themeId stays 0.
     */
    public static AppLockPatternViewInfo createDefaultPatternViewInfo(){
        AppLockPatternViewInfo numberViewInfo = new AppLockPatternViewInfo();
      numberViewInfo.cancelTextColor = Color.WHITE;
        numberViewInfo.tipTextColor = Color.WHITE;
        numberViewInfo.drawLineColor = Color.parseColor("#90e8eb");
        numberViewInfo.drawLineSize = 3;


        return numberViewInfo;
    }
}
