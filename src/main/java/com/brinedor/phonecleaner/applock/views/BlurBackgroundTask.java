/*
 * Turns a drawable into a blurred bitmap and shows it as the lock view's wallpaper image. The
 * image view is pushed past the screen edges by negative margins, so the picture overflows on
 * every side. If the bitmap conversion or the blur gives null, the wallpaper is left as it was,
 * and any exception is printed and swallowed.
 */
package com.brinedor.phonecleaner.applock.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.phonecleaner.utils.BlurUtils;
import com.brinedor.phonecleaner.utils.CommonUtils;

class BlurBackgroundTask
        implements Runnable
{
    final Drawable drawable;
    final AppLockView view;

    BlurBackgroundTask(AppLockView appLockView, Drawable paramDrawable)
  {
      this.view = appLockView;
      this.drawable = paramDrawable;
  }

    @Override
  public void run()
  {
    try
    {
      Bitmap bitmap = CommonUtils.drawableToBitmap(this.drawable);
      Bitmap nBitmap;
      if (bitmap != null)
      {
          // The blur radius is 50. A null result here skips every layout change below.
          nBitmap = BlurUtils.blur(view.getContext(), bitmap, 50);
        if (nBitmap != null)
        {
          int screenWidth = CommonUtils.getScreenWidth(this.view.getContext());
          int screenHeight = CommonUtils.getScreenHeight(this.view.getContext());
            float VERTICAL_RATE = 0.2F;
            int mY = (int)(screenHeight * VERTICAL_RATE);
            // For a 1080x1920 screen, mY = 384 and mX = 960 + 384 - 540 = 804. The view then spans
            // 1080 + 1608 = 2688 by 1920 + 768 = 2688. This makes it a square whose side is always
            // 1.4 times the screen height.
            int mX = (int)(screenHeight / 2.0F + mY - 0.5 * screenWidth);


            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.view.commWallpaperView.getWallpaperImage().getLayoutParams();
          layoutParams.leftMargin = (-mX);
          layoutParams.rightMargin = (-mX);
          layoutParams.topMargin = (-mY);
          layoutParams.bottomMargin = (-mY);


            this.view.commWallpaperView.getWallpaperImage().setLayoutParams(layoutParams);
          // CENTER_CROP fills that enlarged square without stretching the bitmap.
          this.view.commWallpaperView.getWallpaperImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
          this.view.commWallpaperView.getWallpaperImage().setImageBitmap(nBitmap);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
