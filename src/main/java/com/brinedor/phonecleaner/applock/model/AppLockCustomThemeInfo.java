/*
 * Holds a custom lock theme's download and display settings as public fields. The fore mask is
 * transparent by default, and the compose description lives in composeInfo.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.Color;

import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;

import java.io.Serializable;

public class AppLockCustomThemeInfo implements Serializable{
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

    public TPhotoComposeInfo composeInfo;



    /**
     * Builds the name of the folder the info classes load images from; for example, theme id 12
     * gives theme_12.
     */
    public static String getFolderName(int themeId){
        return "theme_"+String.valueOf(themeId);
    }


}
