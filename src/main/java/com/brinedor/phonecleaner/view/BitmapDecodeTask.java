/*
 * Background job run on BitmapLoader's single-thread executor. It decodes the image at path,
 * downsampled toward the requested size, and hands the result to the caller's handler before
 * caching it.
 */
package com.brinedor.phonecleaner.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

class BitmapDecodeTask implements Runnable {

    final BitmapLoader owner;
    final String path;
    final Point size;
    final Handler handler;

    BitmapDecodeTask(BitmapLoader owner, String path, Point size, Handler handler) {
        this.owner = owner;
        this.path = path;
        this.size = size;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A null size passes 0 by 0, which makes calculateInSampleSize keep full resolution.
        Bitmap bmp = owner.decodeSampledBitmap(path, size == null ? 0 : size.x, size == null ? 0
                : size.y);
        // The message is sent even when decoding returned null, so the callback also receives null
        // on failure.
        Message msg = handler.obtainMessage();
        msg.obj = bmp;
        handler.sendMessage(msg);
        owner.putBitmap(path, bmp);
    }

}
