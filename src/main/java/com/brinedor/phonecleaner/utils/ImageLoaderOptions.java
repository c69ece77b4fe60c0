/*
 * Creates Universal Image Loader display options with no placeholder drawables, disk caching but
 * no memory caching, EXIF ignored and the target view reset before each load.
 */
package com.brinedor.phonecleaner.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderOptions {
    /**
     * Builds a new options object on every call.
     */
    public static DisplayImageOptions createDisplayImageOptions() {
        // Images decode as ARGB_8888 with power-of-two sampling.
        DisplayImageOptions options = (new DisplayImageOptions.Builder()).showImageOnLoading((Drawable)null).showImageForEmptyUri((Drawable)null).cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(false).resetViewBeforeLoading(true).build();
        return options;
    }
}
