package com.brinedor.phonecleaner.applock.theme;

import android.graphics.Color;

/**
 * Fill colours of the ten keys of the number pads (index 0..8 for keys 1..9, 9 for key 0).
 */
public class ButtonColorPalette {

    private static final String[] COLORS = {"#f44336", "#e91e63", "#9c27b0", "#3f51b5", "#2196f3",
            "#009688", "#4caf50", "#ff9800", "#ff5722", "#607d8b"};

    /** A new array each call, so a theme may change its copy. */
    public static int[] getColors() {
        int[] colors = new int[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            colors[i] = Color.parseColor(COLORS[i]);
        }
        return colors;
    }

    public static int[] getDefaultColors() {
        return getColors();
    }

    public static int[] getSelectBgColors() {
        return getColors();
    }
}
