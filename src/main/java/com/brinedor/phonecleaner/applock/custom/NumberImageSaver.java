/*
 * Renders each of the fragment's MaskFrameViews into a 160x160 ARGB bitmap and writes it as a PNG
 * into the given directory, one file per digit. After the loop it hides the activity's progress
 * indicator. If the theme manager then reports number images, it opens the password details screen
 * and logs the chosen style id. It reads maskViews, passwordActivity and wallpaperId from the
 * fragment, so those must be set before run is called.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.applock.AppLockThemeManager;
import com.brinedor.phonecleaner.applock.activity.AppLockPasswordDetailsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

class NumberImageSaver implements Runnable {
    final String directory;
    final CustomPasswordFragement fragement;

    NumberImageSaver(CustomPasswordFragement fragement, String str) {
        this.fragement = fragement;
        this.directory = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        String format;
        for (int i = 0; i < this.fragement.maskViews.size(); i++) {
            MaskFrameView maskFrameView = this.fragement.maskViews.get(i);
            Bitmap createBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // Scaling by 160 over the view size makes the whole view fill the bitmap; e.g. a
            // 320x240 view is drawn at 0.5 by about 0.667.
            canvas.scale(160.0f / maskFrameView.getWidth(), 160.0f / maskFrameView.getHeight());
            maskFrameView.drawTo(canvas);
            // Index 0 to 8 map to num_1 to num_9, and index 9 maps to num_0; any later index gets
            // an empty name, so its path ends in the directory plus a slash.
            if (i < 9) {
                format = "num_" + String.valueOf(i + 1) + ".png";
            } else {
                format = i == 9 ? "num_0.png" : "";
            }
            String str = this.directory + "/" + format;
            File file = new File(str);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // The stream is closed after the write, and a failed write is only logged, so the
                // loop goes on.
                createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Each bitmap is recycled right after its file is written, so only one 160x160 bitmap
            // is held at a time.
            if (createBitmap != null && !createBitmap.isRecycled()) {
                createBitmap.recycle();
            }
        }
        this.fragement.passwordActivity.hideProgress();
        // The details screen opens only when the theme manager reports number images after the
        // writes.
        if (AppLockThemeManager.getInstance().hasNumberImages()) {
            AppLockPasswordDetailsActivity.launch(this.fragement.passwordActivity, 2, false, 1, this.fragement.wallpaperId, true, false, false);
            HashMap hashMap = new HashMap();
            hashMap.put("customthemeid", String.valueOf(this.fragement.passwordActivity.getStyleId()));
            FlurryAgent.logEvent("makecustompassword_自定义密码", hashMap);
        }
    }
}
