/*
 * Plain holder: the three strings come from JSON, and THomewallView fills view and flips
 * imageLoaded and shown as the picture loads and takes its turns.
 */
package com.brinedor.adbuttonlib;

import org.json.JSONObject;

/**
 * One server wall ad: its picture, where a click leads, and whether the picture has loaded and
 * been shown.
 */
class HomewallAd {
    final String imageUrl;
    final String downloadUrl;
    final String impressionUrl;
    TGifView view;
    boolean imageLoaded = false;
    boolean shown = false;

    /**
     * json must not be null; optString only guards against missing keys, which become "".
     */
    HomewallAd(JSONObject json) {
        imageUrl = json.optString("imageUrl", "");
        downloadUrl = json.optString("downloadUrl", "");
        impressionUrl = json.optString("impressionUrl", "");
    }
}
