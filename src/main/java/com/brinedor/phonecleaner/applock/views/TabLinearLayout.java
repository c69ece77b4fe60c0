/*
 * Lays its children out left to right, as the row that holds the strip's tabs.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Horizontal row holding the tabs of WallpaperTabScrollView.
 */
class TabLinearLayout extends LinearLayout {

    TabLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
