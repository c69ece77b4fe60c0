/*
 * LRU cache that weighs each entry by the kilobytes of its pixel data, matching the KB limit that
 * BitmapLoader passes in.
 */
package com.brinedor.phonecleaner.view;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache {

    final BitmapLoader cache;

    BitmapMemoryCache(BitmapLoader cache,final int cacheSize) {
        super(cacheSize);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return bitmapSize((String) key, (Bitmap) value);
    }

    protected int bitmapSize(String key,Bitmap bitmap) {
        // Row bytes times height is the pixel buffer size; for example, 1,000 rows of 4,000 bytes
        // weigh 3,906 KB after integer division.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

}
