package com.brinedor.phonecleaner.applock;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.utils.BlurUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class WallpaperLoadTask implements Runnable {
    final String path;
    final int blurRadius;

    WallpaperLoadTask(String str, int i)
    {
        super();
        path = str;
        blurRadius = i;
    }

    @Override
    public void run() {
        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(path)) {
            try {
                Bitmap b1 = null;
                Bitmap assetBitmap;
                if (path.startsWith("assets://")) {
                    assetBitmap = FileUtils.loadAssetBitmap(PhoneCleanerApplication.getAppContext(), path.replace("assets://", ""));
                } else {
                    assetBitmap = FileUtils.decodeBitmapFile(path);
                }
                if (assetBitmap != null) {
                    // Scaling down to 180 px before blurring means the blur runs on far fewer
                    // pixels than the full image.
                    b1 = AppLockThemeManager2.scaleBitmap(assetBitmap, 180);
                    int r1 = blurRadius;
                    if (b1 != null) {
                        // The full-size source is recycled once the scaled copy exists, freeing
                        // its pixel memory.
                        if (assetBitmap != null && !assetBitmap.isRecycled())
                            assetBitmap.recycle();
                        // The static field is set before the file write, so the in-memory bitmap
                        // is available even if saving fails.
                        AppLockThemeManager2.blurWallpaper = BlurUtils.blur(PhoneCleanerApplication.getAppContext(), b1, r1);

                        if (AppLockThemeManager2.blurWallpaper != null) {
                            String blurPath = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/wallpaper_blur.jpg";
                            File blurWallpaperFile = new File(blurPath);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(blurWallpaperFile);
                                // PNG is lossless, so the quality value 100 has no effect on the
                                // output.
                                AppLockThemeManager2.blurWallpaper.compress(Bitmap.CompressFormat.PNG, 100, out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed in finally, so a failed compress does not
                                // leave the file handle open.
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                
            }
        }
    }
}
