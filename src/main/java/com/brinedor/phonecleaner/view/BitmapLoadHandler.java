/*
 * Delivers a bitmap decoded by BitmapDecodeTask to the caller's callback on the thread that
 * created this handler, tagged with the path the load was requested for.
 */
package com.brinedor.phonecleaner.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapLoadHandler extends Handler {

    final BitmapLoader owner;
    final BitmapLoader.BitmapLoadCallback callback;
    final String path;

    BitmapLoadHandler(BitmapLoader owner, BitmapLoader.BitmapLoadCallback callback, String path) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The bitmap is null when decoding failed; it is passed on unchecked.
        Bitmap bmp = (Bitmap) msg.obj;
        callback.onBitmapLoaded(bmp,path);
    }

}
