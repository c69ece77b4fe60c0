/*
 * Holds one photo's file path and its pick state, and turns the path into a file URI on request.
 */
package com.brinedor.photoselector.uicomp;

import android.net.Uri;

/**
 * One photo of the picker grid: the image file and whether it is picked.
 */
public class PhotoItem {
    public final String path;
    public boolean selected;

    public PhotoItem(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return Uri.fromFile(new java.io.File(path));
    }
}
