/*
 * Builds a blurred background for the password settings screen. It decodes a drawable, blurs it
 * through BlurUtils with the value 50, and shows the result in bgImage with margins that stretch
 * it well past the screen edges. Any exception is printed and the background is left as it was.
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

class NumberPasswordSetBlurRunnable implements Runnable {
    final NumberPasswordSetActivity activity;

    NumberPasswordSetBlurRunnable(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    @Override
    public void run() {
        try {
            Bitmap decodeResource = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.superclean_icon);
            // A null decode or blur result skips the whole update, so bgImage keeps its previous
            // state.
            if (decodeResource != null) {
                Bitmap blur = BlurUtils.blur(this.activity, decodeResource, 50);
                if (blur != null) {
                    int screenWidth = CommonUtils.getScreenWidth(this.activity);
                    int screenHeight = CommonUtils.getScreenHeight(this.activity);
                    // Negative margins let the blurred image overflow the screen on every side
                    int i = (int) ((((double) screenHeight) * 1.5d) - (((double) screenWidth) * 0.5d));
                    // Example for a 1080 by 1920 screen: i = 1920*1.5 - 1080*0.5 = 2880 - 540 =
                    // 2340, so the image extends 2340 pixels left and right and 1920 pixels up and
                    // down.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.bgImage.getLayoutParams();
                    layoutParams.leftMargin = -i;
                    layoutParams.rightMargin = -i;
                    layoutParams.topMargin = -screenHeight;
                    layoutParams.bottomMargin = -screenHeight;
                    this.activity.bgImage.setLayoutParams(layoutParams);
                    this.activity.bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.activity.bgImage.setImageBitmap(blur);
                    this.activity.bgImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
