/*
 * Builds the app's built-in themes as ThemeInfo objects. Each static factory returns a new
 * instance that differs from the others only in themeId and in the icon path under assets. Every
 * method sets themeType and fromType to 1 and takes its number view info from
 * ThemeNumberViewInfo.createDefaultThemeNumberViewInfo(). Other fields keep whatever ThemeInfo's
 * constructor gives them. The methods share no state and can be called in any order.
 */
package com.brinedor.phonecleaner.applock.theme;

import com.brinedor.phonecleaner.applock.model.ThemeInfo;
import com.brinedor.phonecleaner.applock.model.ThemeNumberViewInfo;

/**
 * 默认皮肤变量信息
 */
public class DefaultThemes {

	/**
	 * 默认皮肤0
	 */
	public static ThemeInfo defaultTheme0() {
		// Each call creates a new ThemeInfo, so a caller can change the returned object without
		// touching the one another caller received.
		ThemeInfo themeInfo = new ThemeInfo();
		themeInfo.themeId = 0;
		themeInfo.themeType = 1;
		// The number view info comes from the factory rather than from JSON, so these themes need
		// no parsed numberInfo block; ThemeNumberViewInfo decides what it contains.
		themeInfo.numberInfo = ThemeNumberViewInfo
				.createDefaultThemeNumberViewInfo();
		themeInfo.fromType = 1;
		themeInfo.iconUrl = "assets://theme_0/theme_0_icon.jpg";
		return themeInfo;
	}
	
	/**
	 * 默认皮肤1
	 */
	public static ThemeInfo defaultTheme1() {
		ThemeInfo themeInfo = new ThemeInfo();
		themeInfo.themeId = 1;
		themeInfo.themeType = 1;
		themeInfo.numberInfo = ThemeNumberViewInfo
				.createDefaultThemeNumberViewInfo();
		themeInfo.fromType = 1;
		themeInfo.iconUrl = "assets://theme_1/theme_1_icon.jpg";
		return themeInfo;
	}
	
	/**
	 * 默认皮肤2
	 */
	public static ThemeInfo defaultTheme2() {
		ThemeInfo themeInfo = new ThemeInfo();
		themeInfo.themeId = 2;
		themeInfo.themeType = 1;
		themeInfo.numberInfo = ThemeNumberViewInfo
				.createDefaultThemeNumberViewInfo();
		themeInfo.fromType = 1;
		themeInfo.iconUrl = "assets://theme_2/theme_2_icon.jpg";
		return themeInfo;
	}
	
	/**
     * 默认皮肤4
     */
    public static ThemeInfo defaultTheme4() {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 4;
        themeInfo.themeType = 1;
        themeInfo.numberInfo = ThemeNumberViewInfo
                .createDefaultThemeNumberViewInfo();
        themeInfo.fromType = 1;
        themeInfo.iconUrl = "assets://theme_4/theme_4_icon.jpg";
        return themeInfo;
    }
    
    /**
     * 默认皮肤5
     */
    public static ThemeInfo defaultTheme5() {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 5;
        themeInfo.themeType = 1;
        themeInfo.numberInfo = ThemeNumberViewInfo
                .createDefaultThemeNumberViewInfo();
        themeInfo.fromType = 1;
        themeInfo.iconUrl = "assets://theme_5/theme_5_icon.jpg";
        return themeInfo;
    }
    
    /**
     * 默认皮肤6
     */
    public static ThemeInfo defaultTheme6() {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 6;
        themeInfo.themeType = 1;
        themeInfo.numberInfo = ThemeNumberViewInfo
                .createDefaultThemeNumberViewInfo();
        themeInfo.fromType = 1;
        themeInfo.iconUrl = "assets://theme_6/theme_6_icon.jpg";
        return themeInfo;
    }
    
    /**
     * 默认皮肤7
     */
    public static ThemeInfo defaultTheme7() {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 7;
        themeInfo.themeType = 1;
        themeInfo.numberInfo = ThemeNumberViewInfo
                .createDefaultThemeNumberViewInfo();
        themeInfo.fromType = 1;
        themeInfo.iconUrl = "assets://theme_7/theme_7_icon.jpg";
        return themeInfo;
    }
    
    /**
     * 默认皮肤8
     */
    public static ThemeInfo defaultTheme8() {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 8;
        themeInfo.themeType = 1;
        themeInfo.numberInfo = ThemeNumberViewInfo
                .createDefaultThemeNumberViewInfo();
        themeInfo.fromType = 1;
        // To add another built-in theme, copy one method and change the id and both N's in the
        // icon path together, so the id and the asset folder stay paired.
        themeInfo.iconUrl = "assets://theme_8/theme_8_icon.jpg";
        return themeInfo;
    }
}
