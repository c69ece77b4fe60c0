/*
 * Shows one tab title, centred at 15sp, and keeps the text colour tied to the selected state by
 * overriding setSelected. A new tab starts grey, matching the unselected colour.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the theme category strip: its title, white when selected and grey otherwise.
 */
public class WallpaperCateTabView extends TextView {

    public WallpaperCateTabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Matches the colour setSelected(false) would set, so a tab never selected still looks
        // unselected.
        setTextColor(Color.LTGRAY);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.WHITE : Color.LTGRAY);
    }
}
