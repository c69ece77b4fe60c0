/*
 * Process-wide bitmap loader that serves images from an in-memory LRU cache and decodes misses on
 * one background thread. On a hit, load returns the cached bitmap at once. On a miss it returns
 * null and queues a BitmapDecodeTask, which decodes a subsampled bitmap, posts it through a
 * BitmapLoadHandler to the callback, and then stores it with putBitmap. The cache limit is counted
 * in kilobytes, the same unit that BitmapMemoryCache.sizeOf uses.
 */
package com.brinedor.phonecleaner.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {

    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap, String name);
    }

    /**
     * A single worker, so decodes run one at a time in queue order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private LruCache<String, Bitmap> memoryCache;
    private static BitmapLoader instance;

    private BitmapLoader() {
        // The cache gets a quarter of the heap in KB; for example, a 256 MB heap is 262,144 KB and
        // gives a 65,536 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;
        memoryCache = new BitmapMemoryCache(BitmapLoader.this,cacheSize);
    };

    static {
        instance = new BitmapLoader();
    }

    public static BitmapLoader getInstance() {
        return instance;
    }

    public Bitmap load(String path, Point point, BitmapLoadCallback callback) {
        Bitmap retBmp = getBitmap(path);
        // The handler is created on the calling thread, so the callback runs there; that thread
        // needs a Looper.
        Handler MainHandler= new BitmapLoadHandler(BitmapLoader.this,callback,path);
        if (retBmp == null) {
            executor.execute(new BitmapDecodeTask(BitmapLoader.this,path, point, MainHandler));
        }
        return retBmp;
    }

    final void putBitmap(String key, Bitmap bmp) {
        // Keeps the first bitmap stored for a path and skips null results, so a failed decode is
        // tried again on the next load.
        if (getBitmap(key) == null && bmp != null) {
            memoryCache.put(key, bmp);
        }
    }

    private Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    Bitmap decodeSampledBitmap(String path, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        Bitmap bmp = null;
        try {
            // An out-of-memory error during the full decode is caught and the method returns null.
            bmp = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
        }
        return bmp;
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        int inSampleSize = 1;
        // A zero width or height means no target, so the sample size stays 1 and no ratio is
        // computed.
        if (reqWidth != 0 && reqHeight != 0) {
            final int width = options.outWidth;
            final int height = options.outHeight;
            // Example: a 4000x3000 image requested at 500x500 gives ratios 8 and 6, so
            // inSampleSize is 6.
            if (width > reqWidth || height > reqHeight) {
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                // choose the smallest ratio as inSampleSize value
                inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
            }
        }
        return inSampleSize;
    }
}
