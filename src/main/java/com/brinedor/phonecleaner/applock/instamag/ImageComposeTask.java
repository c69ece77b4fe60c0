/*
 * Decodes a list of photo Uris on a background thread and delivers the bitmaps on the UI thread.
 * The Uris, size limit, task id and listener must be set before execute. The listener hears
 * onProcessingStarted first, then onImagesProcessed with the same taskId, so one listener can tell
 * several tasks apart. Each photo is decoded in two passes: a coarse power-of-two subsample, then
 * an exact downscale to maxPixel.
 */
package com.brinedor.phonecleaner.applock.instamag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.brinedor.phonecleaner.PhoneCleanerApplication;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Decodes the picked photos off the UI thread, each scaled so its longer side is at most
 * maxPixel, and hands them back in the order of the Uris (a photo that can't be read is skipped).
 */
public class ImageComposeTask extends AsyncTask<ArrayList, Void, ArrayList<Bitmap>> {

    public interface OnImagesProcessedListener {
        void onProcessingStarted(int taskId);

        void onImagesProcessed(ArrayList<Bitmap> bitmaps, int taskId);
    }

    private ArrayList<Uri> imageUris = new ArrayList<Uri>();
    /**
     * Largest allowed side in pixels; setMaxPixel must be called before execute to take effect.
     */
    private int maxPixel = 612;
    private int taskId;
    private OnImagesProcessedListener listener;

    public void setImageUris(ArrayList<Uri> uris) {
        imageUris = uris;
    }

    public void setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setOnImagesProcessedListener(OnImagesProcessedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onProcessingStarted(taskId);
        }
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList... params) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < imageUris.size(); i++) {
            Bitmap bitmap = decode(imageUris.get(i));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        // Skipped photos move later ones forward, so a list index can differ from the matching
        // Uri's index.
        return bitmaps;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
        if (listener != null) {
            listener.onImagesProcessed(bitmaps, taskId);
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            decodeStream(uri, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample size while the halved side stays at or above maxPixel; a
            // 4000-pixel side with maxPixel 612 stops at 4 (4000/8 = 500 < 612) and decodes about
            // 1000 pixels.
            while (longer / (options.inSampleSize * 2) >= maxPixel) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decodeStream(uri, options);
            if (bitmap == null) {
                return null;
            }
            longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // The exact downscale; that 1000-pixel result is scaled by 0.612, so 1000 by 750
            // becomes 612 by 459.
            if (longer > maxPixel) {
                float s = (float) maxPixel / longer;
                // Math.max(1, ...) keeps each side at least one pixel for very thin images.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                        Math.max(1, Math.round(bitmap.getHeight() * s)), true);
                // createScaledBitmap can return the same object when nothing changes size, so the
                // original is recycled only when a new bitmap was made.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws Exception {
        // Plain paths and file Uris are read directly; any other scheme goes through the content
        // resolver.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        InputStream in = PhoneCleanerApplication.getAppContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
