/*
 * Locates and loads theme images. A shared FileCache named "theme" gives the base directory, theme
 * paths are built beneath it, and bitmaps are read from assets, from a theme subfolder, or from a
 * file path. decodeBitmap returns null when a file is missing or cannot be decoded.
 */
package com.brinedor.phonecleaner.applock.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.utils.storage.FileCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThemeFiles
{
    /**
     * Created when the class loads; getThemeCache rebuilds it if it is ever null.
     */
    private static FileCache themeCache = new FileCache(PhoneCleanerApplication.getAppContext(), "theme");
    
    public static String getThemeDir()
    {
        return themeCache.getDirectory();
    }
    
    public static String getThemePath(String name)
    {
        // Returns null for a null or empty name. Otherwise a name such as "blue/bg.png" yields the
        // cache directory plus "/blue/bg.png".
        String themePath = null;
        if (!TextUtils.isEmpty(name)) {
            themePath = getThemeDir() + "/" +  name;
        }
        return themePath;
    }
    
    public static FileCache getThemeCache() {
        if (themeCache == null) {
            themeCache = new FileCache(PhoneCleanerApplication.getAppContext(), "theme");
        }
        return themeCache;
    }

    public static void deleteFile(String filePath)
    {
        // Missing files are skipped, and the boolean result of delete is ignored, so a failed
        // delete passes silently.
        File file = new File(filePath);
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public static Bitmap decodeBitmap(String bitmapPath)
    {
        Bitmap bitmap = null;
        // The path must be non-null, because the File constructor throws before the try block is
        // reached.
        File file = new File(bitmapPath);
        BufferedInputStream bufferedIn = null;
        try {
            if (file.exists()) {
                bufferedIn = new BufferedInputStream(new FileInputStream(file));
                bitmap = BitmapFactory.decodeStream(bufferedIn);
            }            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // The stream is closed on every path, and any failure while closing is ignored.
            if (bufferedIn != null) {
                try {
                    bufferedIn.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }
    
    public static Bitmap loadThemeBitmap(Context context, String theme, String fileName) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.startsWith("assets://")) {
                String f = fileName.replace("assets://","");
                bitmap = FileUtils.loadAssetBitmap(context, f);
            } else {
                // With a theme name, the file is read from that theme's folder in the cache.
                // Without one, fileName is used as the file path as given.
                if (!TextUtils.isEmpty(theme)) {
                    String themePath = getThemePath(theme+"/"+fileName);
                    bitmap = decodeBitmap(themePath);
                } else {
                    bitmap = FileUtils.decodeBitmapFile(fileName);
                }
            }            
        }
        return bitmap;
    }
}
