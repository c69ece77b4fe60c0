/*
 * Loads each font asset once per path and returns the same Typeface instance on later calls.
 */
package com.brinedor.phonecleaner.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    private static final Map<String, Typeface> cache = new HashMap<>();

    private static Typeface loadTypeface(Context context, String assetPath) {
        // Locking the map makes check-and-load atomic, so concurrent first callers create one
        // Typeface per path. The context is used only on that first load; if createFromAsset
        // throws, nothing is stored.
        synchronized(cache) {
            if(!cache.containsKey(assetPath)) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                cache.put(assetPath, typeface);
            }

            return cache.get(assetPath);
        }
    }

    public static Typeface getUltraLightTypeface(Context context) {
        return loadTypeface(context, "fonts/HelveticaNeue-UltraLight.otf");
    }

    public static Typeface getLightTypeface(Context context) {
        return loadTypeface(context, "fonts/HelveticaNeue-Light.otf");
    }
}
