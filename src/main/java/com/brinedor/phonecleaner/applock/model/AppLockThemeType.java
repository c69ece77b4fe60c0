/*
 * Integer codes for lock themes: unlock style (number, pattern, custom), asset source, and custom
 * style ids 8 to 11, which don't overlap the style codes 0 to 2.
 */
package com.brinedor.phonecleaner.applock.model;

public class AppLockThemeType {

    public static final int THEME_TYPE_NUM		 = 0;
    public static final int THEME_TYPE_PATTERN	 = 1;
    public static final int THEME_TYPE_CUSTOM	 = 2;

    public static final int THEME_FROM_ONLINE	 = 0;
    public static final int THEME_FROM_ASEERT	 = 1;

    public static final int CUSTOM_STYLE_ANGLE	 = 11;
    public static final int CUSTOM_STYLE_CIRCLE  = 10;
    public static final int CUSTOM_STYLE_HEART	 = 9;
    public static final int CUSTOM_STYLE_IPHONE	 = 8;

}
