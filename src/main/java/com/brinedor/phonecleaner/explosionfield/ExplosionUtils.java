/*
 * Two static helpers for the explosion effect, one for a density-scaled pixel size and one for a
 * bitmap snapshot of a view. Neither keeps state between calls.
 */
package com.brinedor.phonecleaner.explosionfield;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Helpers of the explosion effect.
 */
public class ExplosionUtils {

    /** dp to whole pixels at the screen's density (rounded). */
    public static int dpToPx(int dp) {
        // Uses the system resources rather than a Context, e.g. 10 dp at density 2.75 gives 27.5,
        // rounded to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A picture of the view as it is drawn now (at least 1x1 pixel). */
    public static Bitmap createBitmapFromView(View view) {
        // The floor of 1 keeps createBitmap from throwing for a view not yet laid out, whose size
        // is still 0; ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Draws the whole view tree into the bitmap, so the picture shows the view's state at the
        // moment of the call.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
