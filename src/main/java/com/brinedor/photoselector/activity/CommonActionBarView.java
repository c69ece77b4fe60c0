/*
 * A plain FrameLayout with the two usual constructors, one for code and one for XML inflation; it
 * adds no behaviour of its own.
 */
package com.brinedor.photoselector.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The picker's action bar (title row above the grid); screens that bring their own navigation bar
 * hide it.
 */
public class CommonActionBarView extends FrameLayout {
    public CommonActionBarView(Context context) {
        super(context);
    }

    public CommonActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
