/*
 * Counts the open photo-compose screens: each one calls acquire when it opens and release when it
 * closes, and the image loader's memory cache is cleared when the count reaches zero.
 */
package com.brinedor.phonecleaner.applock.instamag;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Counts the open photo-compose screens; when the last one closes, the decoded images held in the
 * image loader's memory cache are let go.
 */
public class InstamagLifecycle {
    private static int openCount = 0;

    public static synchronized void acquire() {
        openCount++;
    }

    public static synchronized void release() {
        // Stops an extra release from taking the count below zero.
        if (openCount > 0) {
            openCount--;
        }
        // clearMemoryCache is called only on an initialised loader.
        if (openCount == 0 && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }
}
