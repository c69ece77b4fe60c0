/*
 * Fire and forget: each report starts a new plain thread running PostUrlTask, and ads without a
 * tracking URL start none.
 */
package com.brinedor.adbuttonlib;

import android.text.TextUtils;

/**
 * Reports an ad's impression by requesting its impression URL in the background.
 */
public class AdTracker {
    public static void reportImpression(String url) {
        if (!TextUtils.isEmpty(url)) {
            new Thread(new PostUrlTask(url)).start();
        }
    }
}
