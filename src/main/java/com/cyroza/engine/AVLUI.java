/*
 * Fixed answers the result screen reads for its layout: each method returns a constant, the
 * context arguments are ignored, and arrays hold one entry per level in the order safe, risky,
 * malware. Every button target is the class name of the antivirus screen, so whichever button is
 * shown leads back there.
 */
package com.cyroza.engine;

import android.content.Context;

import com.cyroza.res.AppResources;

/**
 * How the result screen is laid out for this app: no configurable head area, button two opens
 * the antivirus screen again (a new scan), buttons three and four are hidden, and the plain
 * "safe" text shows when there is nothing to list.
 */
public final class AVLUI {

    /**
     * Fully qualified activity class name, returned by every listener method below.
     */
    private static final String SCAN_SCREEN =
            "com.brinedor.phonecleaner.antivirus.AntivirusActivity";

    private AVLUI() {
    }

    public static boolean isAvlExtTitleLayoutShow(Context context) {
        return false;
    }

    public static boolean isAvlActionbarAlpha(Context context) {
        return false;
    }

    public static boolean isAvlExtEmptyLayoutShow(Context context) {
        return false;
    }

    public static int getAvlExtTitleLayoutLeftIcon() {
        return -1;
    }

    public static int getAvlExtTitleLayoutRightIcon() {
        return -1;
    }

    /** Head texts by level (safe, risky, malware). */
    public static int getAvlExtViewTitleContent(Context context) {
        return AppResources.ArrayIds.avl_head_texts;
    }

    public static int getAvlExtBtnOneText(Context context) {
        return AppResources.ArrayIds.avl_btn_one_texts;
    }

    public static int[] getAvlExtViewTitleBackgroud(Context context) {
        // Index 0 is the safe colour, 1 risky, 2 malware, matching the order of the head texts.
        return new int[]{AppResources.ColorIds.avl_safe_color, AppResources.ColorIds.avl_risky_color,
                AppResources.ColorIds.avl_black_color};
    }

    public static int[] getAvlExtViewTitleIcon(Context context) {
        // Risky and malware share the damage icon; the safe level shows the launcher icon.
        return new int[]{AppResources.DrawableIds.avl_ic_launcher, AppResources.DrawableIds.avl_damage_icon,
                AppResources.DrawableIds.avl_damage_icon};
    }

    public static int[] getAvlExtBtnOneBackgroud(Context context) {
        return new int[]{AppResources.DrawableIds.avl_btn_clear, AppResources.DrawableIds.avl_btn_clear,
                AppResources.DrawableIds.avl_btn_clear};
    }

    public static boolean[] getAvlExtBtnOneShow(Context context) {
        // Button one is hidden at all three levels, so its texts, backgrounds and targets stay
        // unused on screen.
        return new boolean[]{false, false, false};
    }

    public static String[] getAvlExtBtnOneListener(Context context) {
        return new String[]{SCAN_SCREEN, SCAN_SCREEN, SCAN_SCREEN};
    }

    public static boolean isAvlExtBtnOneFinish(Context context) {
        // Finish flags are true for buttons one and two and false for three and four.
        return true;
    }

    public static String getAvlExtBtnTwoListener(Context context) {
        return SCAN_SCREEN;
    }

    public static boolean isAvlExtBtnTwoFinish(Context context) {
        return true;
    }

    /**
     * Buttons three and four are hidden, though each still names a target and a finish flag.
     */
    public static boolean isAvlExtBtnThreeShow(Context context) {
        return false;
    }

    public static String getAvlExtBtnThreeListener(Context context) {
        return SCAN_SCREEN;
    }

    public static boolean isAvlExtBtnThreeFinish(Context context) {
        return false;
    }

    public static boolean isAvlExtBtnFourShow(Context context) {
        return false;
    }

    public static String getAvlExtBtnFourListener(Context context) {
        return SCAN_SCREEN;
    }

    public static boolean isAvlExtBtnFourFinish(Context context) {
        return false;
    }
}
