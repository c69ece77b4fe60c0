/*
 * Lists JPEG and PNG photos through the media store, and deletes a photo from both the media store
 * and storage.
 */
package com.brinedor.phonecleaner.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo files as the media store lists them.
 */
public class FileDeleteUtils {

    /**
     * Paths of the JPEG and PNG photos in the media store, newest first.
     */
    public static List<String> getPhotoPaths(Context context) {
        List<String> paths = new ArrayList<String>();
        // Matches either MIME type and orders the results by DATE_TAKEN, descending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // A null cursor gives an empty list; rows without a path are skipped.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    /**
     * Deletes the file and its media store entry, so galleries no longer list it.
     */
    public static boolean deleteFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // Removes the media store row first; a failure there is only logged, and the file is
            // still deleted.
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(path);
        // True when the file is gone afterwards, including when it never existed; false only when
        // File.delete fails.
        return !file.exists() || file.delete();
    }
}
