/*
 * Holds a pattern lock theme's download and display settings. Each new instance gets the default
 * pattern view from AppLockPatternViewInfo, stored in the field named numberInfo.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.Color;

import java.io.Serializable;

public class AppLockPatternThemeInfo implements Serializable {
    private static final long serialVersionUID = -7897881724550975450L;

    public int themeId;
    public String version;
    public String iconUrl;
    public String zipUrl;
    public String bgImagePath;
    public int cateId;
    public int foreMaskColor = Color.TRANSPARENT;

    public int colorbg;
    public int blur;
    public int fromType;

    public AppLockPatternViewInfo numberInfo;

    /**
     * createDefaultPatternViewInfo always returns a new object, so numberInfo is non-null right
     * after construction.
     */
    public AppLockPatternThemeInfo(){
        numberInfo = AppLockPatternViewInfo.createDefaultPatternViewInfo();
    }


    public static String getFolderName(int themeId){
        return "theme_"+String.valueOf(themeId);
    }


}
