/*
 * One-method callback that TGifView.setImageUrl calls once the picture is set, immediately when it
 * came from the file cache.
 */
package com.brinedor.adbuttonlib;

public interface ImageLoadCallback {
    void onImageLoaded();
}
