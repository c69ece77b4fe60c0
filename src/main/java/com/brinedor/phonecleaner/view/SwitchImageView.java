/*
 * An ImageView that switches between two drawables and keeps no state of its own.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * An image that shows an on or off switch; the owner sets the state on each tap.
 */
public class SwitchImageView extends ImageView {

    public SwitchImageView(Context context) {
        this(context, null);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts off so the view shows an image before the first setSwitchStatus call.
        setImageResource(R.drawable.switch_image_off);
    }

    public void setSwitchStatus(boolean on) {
        // Only the image changes, so the owner has to remember the state.
        setImageResource(on ? R.drawable.switch_image_on : R.drawable.switch_image_off);
    }
}
