package com.brinedor.phonecleaner.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoaderOptions {
    public static DisplayImageOptions createDisplayImageOptions() {
        // Single-letter builder methods are used as they stand; images decode as ARGB_8888 with
        // power-of-two sampling.
        DisplayImageOptions options = (new DisplayImageOptions.Builder()).a((Drawable)null).b((Drawable)null).b(false).c(true).bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(ImageScaleType.IN_SAMPLE_INT).d(false).a(true).build();
        return options;
    }
}
