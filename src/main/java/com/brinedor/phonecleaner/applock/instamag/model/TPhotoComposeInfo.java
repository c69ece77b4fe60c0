/*
 * Describes a compose layout as its size in layout units plus one mask slot per photo; the static
 * scale converts layout units to screen pixels.
 */
package com.brinedor.phonecleaner.applock.instamag.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A compose layout: its size in layout units and one mask slot per photo. scale maps layout units
 * to screen pixels for the layout on screen.
 */
public class TPhotoComposeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so one value is shared by every layout; with scale 2, getScaledValue(100) returns
     * 200.
     */
    public static float scale = 1.0f;

    public int resId;
    public int backgroundColor;
    public int imageCount;
    public float width;
    public float height;
    public ArrayList<TPhotoMaskInfo> photoMaskInfoArray;

    public static float getScaledValue(float value) {
        return value * scale;
    }
}
