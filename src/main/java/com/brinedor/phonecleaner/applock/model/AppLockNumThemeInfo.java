/*
 * Holds a number lock theme's download and display settings. Each new instance gets the white
 * default keypad from AppLockNumberViewInfo.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.Color;

import java.io.Serializable;

public class AppLockNumThemeInfo implements Serializable {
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

    public AppLockNumberViewInfo numberInfo;

    /**
     * The default buttons' frames and the cancel frame stay null until
     * AppLockNumberViewInfo.initNumberBtnsFrames is run on numberInfo.
     */
    public AppLockNumThemeInfo(){
        numberInfo = AppLockNumberViewInfo.createDefaultThemeNumberViewInfo();
    }


    public static String getFolderName(int themeId){
        return "theme_"+String.valueOf(themeId);
    }


}
