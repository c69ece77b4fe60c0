/*
 * Builds Drawables either from a file path or from a file in the app's assets, returning null
 * instead of throwing when the input is empty or loading fails.
 */
package com.brinedor.phonecleaner.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;

public class DrawableUtils {
    /**
     * Returns null for a null or empty path and for any exception during decoding.
     */
    public static Drawable createDrawableFromPath(String path) {
        Drawable drawableFromPath = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                drawableFromPath = Drawable.createFromPath(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawableFromPath;
    }

    /**
     * Opens the asset, decodes it using the asset path as the drawable's source name, and closes
     * the stream whether or not decoding worked.
     */
    public static Drawable createDrawableFromAssets(Context context, String path) {
        Drawable drawableFromPath;
        AssetManager.AssetInputStream stream = null;
        drawableFromPath = null;
        try {
            // An asset stream of another type makes this cast throw, which is caught and leaves
            // the result null.
            stream = (AssetManager.AssetInputStream) context.getAssets().open(path);
            if (stream != null) {
                drawableFromPath = Drawable.createFromStream(stream, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return drawableFromPath;
    }
}
