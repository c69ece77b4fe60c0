/*
 * Shows a blurred copy of the superclean_icon drawable (radius 50) as the bgImage of
 * PatternThemeDrawActivity and hides its wallpaperView, so only the blur is seen. A null decode or
 * blur result ends the run early with both views unchanged, and exceptions are printed and
 * swallowed. It changes views, so it has to run on the UI thread.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.BlurUtils;
import com.brinedor.phonecleaner.utils.CommonUtils;

/** Blurs the app icon into the activity's background image. */
class PatternThemeBackgroundLoader implements Runnable {
    final PatternThemeDrawActivity activity;

    PatternThemeBackgroundLoader(PatternThemeDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.superclean_icon);

            if (bitmap == null) return;

            Bitmap blurredBitmap = BlurUtils.blur(activity, bitmap, 50);
            if (blurredBitmap == null) return;

            int screenWidth = CommonUtils.getScreenWidth(activity);
            int screenHeight = CommonUtils.getScreenHeight(activity);
            // The width grows by 2*offset and the height by 2*screenHeight, so the view is always
            // a 3*screenHeight square. A 720x1280 screen gives offset 1560, width 720 + 3120 =
            // 3840 and height 1280*3 = 3840.
            int offset = (int) (1.5 * screenHeight - 0.5 * screenWidth);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.bgImage.getLayoutParams();
            params.leftMargin = -offset;
            params.rightMargin = -offset;
            params.topMargin = -screenHeight;
            params.bottomMargin = -screenHeight;

            activity.bgImage.setLayoutParams(params);
            activity.bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            activity.bgImage.setImageBitmap(blurredBitmap);
            activity.wallpaperView.setVisibility(View.GONE);
            activity.bgImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
