/*
 * Resolves app-lock theme images from assets or a theme cache directory, and installs the current
 * theme's wallpaper.jpg into that directory. applyWallpaper reads the password type, theme ID and
 * system-wallpaper flag from preferences and finds the theme's source. It then replaces the
 * installed wallpaper file by copying the image or scheduling it to load. It broadcasts
 * appLockWallpaperSuccess when that step reports success. Paths are built on one lazily created
 * FileCache named applocktheme.
 */
package com.brinedor.phonecleaner.applock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.utils.DrawableUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.storage.FileCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThemeWallpaperUtils {

    /**
     * Created on first use by getThemeCache and reused by every later call.
     */
    private static FileCache themeCache = null;

    public static String getThemeDir() {

        FileCache fileCache = getThemeCache();
        String path  = fileCache.getDirectory();
        return path;
    }

    /**
     * Returns null for a null or empty name. Otherwise it joins the name onto the cache directory,
     * so light/wallpaper.jpg becomes <dir>/light/wallpaper.jpg.
     */
    public static String getThemePath(String fileName) {
        String result = null;
        if (!TextUtils.isEmpty(fileName)) {
            String dir = getThemeDir();
            result = dir + "/" + fileName;
        }
        return result;
    }

    public static FileCache getThemeCache() {
        if (themeCache == null) {
            themeCache = new FileCache(PhoneCleanerApplication.getAppContext(), "applocktheme");
        }

        return themeCache;
    }


    /**
     * Returns null when the file is missing, unreadable or not a decodable image. Errors are
     * printed rather than thrown, and any opened stream is closed.
     */
    public static Bitmap decodeFile(String path) {
        Bitmap b = null;

        File f = new File(path);
        BufferedInputStream bs = null;
        try {
            bs = null;
            if (f.exists()) {
                bs = new BufferedInputStream(new FileInputStream(f));
                b = BitmapFactory.decodeStream(bs);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bs) {
                try {
                    bs.close();
                } catch (IOException e) {
                }
            }
        }

        return b;
    }


    public static Drawable loadThemeDrawable(Context context, String imageFilePath, String imageName) {
        Drawable drawable = null;

        if (!TextUtils.isEmpty(imageName)) {
            if (imageName.startsWith("assets://")) {
                drawable = DrawableUtils.createDrawableFromAssets(context, imageName.replace("assets://", ""));

            } else {
                if (!TextUtils.isEmpty(imageFilePath)) {
                    String path = getThemePath(imageFilePath + "/" + imageName);                  //light/wallpaper.jpg
                    drawable = DrawableUtils.createDrawableFromPath(path);
                } else {
                    drawable = DrawableUtils.createDrawableFromPath(imageName);
                }
            }
        }
        return drawable;
    }

    /**
     * Follows the same source rules as loadThemeDrawable but decodes to a Bitmap; cache-relative
     * files go through decodeFile.
     */
    public static Bitmap loadThemeBitmap(Context context, String imageFilePath, String imageName) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(imageName)) {
            if (imageName.startsWith("assets://")) {
                bitmap = FileUtils.loadAssetBitmap(context, imageName.replace("assets://", ""));

            } else {
                if (!TextUtils.isEmpty(imageFilePath)) {
                    String path = getThemePath(imageFilePath + "/" + imageName);                  //light/wallpaper.jpg
                    bitmap = ThemeWallpaperUtils.decodeFile(path);
                } else {
                    bitmap = FileUtils.decodeBitmapFile(imageName);
                }
            }
        }

        return bitmap;

    }


    public static void applyWallpaper() {
        boolean copySuccess = false;

        int currentPasswordType = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1);
        boolean useSystemWallpaper = PrefsUtils.getBoolean2(PrefKeys.appLockUseSystemWallpaper, false);
        int currentPasswordID = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);

        // Defaults to 0. Password type 2 forces 1, and types 0 and 1 take fromType from the
        // matching theme when one is found. The value 1 selects the asset branch below, 0 selects
        // the theme-cache branch, and any other value does nothing.
        int envType = 0;


        if (currentPasswordType == 2) {
            envType = 1;
        } else if (currentPasswordType == 0) {
            AppLockNumThemeInfo theme = AppLockThemeManager2.getInstance().findNumTheme(currentPasswordID);
            if (theme != null) {
                envType = theme.fromType;
            }
        } else if (currentPasswordType == 1) {
            AppLockPatternThemeInfo theme = AppLockThemeManager2.getInstance().findPatternTheme(currentPasswordID);
            if (theme != null) {
                envType = theme.fromType;
            }
        }

        String wallPaperDir = getThemeCache().getDirectory();
        // The installed wallpaper always lives at <cache dir>/wallpaper.jpg, whatever the theme.
        String currentWallPaperPath = wallPaperDir + "/wallpaper.jpg";
        if (envType == 1) {                                                                            //替换成系统默认的
            String currentThemeFolder = AppLockNumThemeInfo.getFolderName(currentPasswordID);
            String srcFile = currentThemeFolder + "/wallpaper.jpg";
            File dstDir = new File(wallPaperDir);
            if (!dstDir.exists()) {
                // mkdir creates only the last directory level, so the parent directories must
                // already exist.
                dstDir.mkdir();
            }
            File dstFile = new File(currentWallPaperPath);
            if (dstFile.exists()) {
                // The old wallpaper is deleted before the new one is written, so a failed copy
                // leaves no wallpaper file rather than a stale one.
                dstFile.delete();
            }

            if (useSystemWallpaper) {
                String url = "assets://" + srcFile;
                // With the system-wallpaper flag, the asset URL is handed to scheduleWallpaperLoad
                // and success is set at once, without waiting for the load.
                AppLockThemeManager2.scheduleWallpaperLoad(url, 28);
                copySuccess = true;
            } else {
                copySuccess = FileUtils.copyAsset(PhoneCleanerApplication.getAppContext(), srcFile, currentWallPaperPath);
            }
        } else if (envType == 0) {                                                                   //替换成下载的壁纸

            String currentThemeFolder = AppLockNumThemeInfo.getFolderName(currentPasswordID);
            currentThemeFolder = getThemeCache().getDirectory() + "/" + currentThemeFolder;
            String srcFile = currentThemeFolder + "/wallpaper.jpg";
            File srcDir = new File(srcFile);
            // If a downloaded theme has no wallpaper.jpg in its cache folder, the current
            // wallpaper is left untouched and no broadcast is sent.
            if (srcDir.exists()) {
                File dstDir = new File(wallPaperDir);
                if (!dstDir.exists()) {
                    dstDir.mkdir();
                }
                File dstFile = new File(currentWallPaperPath);
                if (dstFile.exists()) {
                    dstFile.delete();
                }

                if (useSystemWallpaper) {
                    AppLockThemeManager2.scheduleWallpaperLoad(srcFile, 28);
                    copySuccess = true;
                }else {
                    copySuccess = FileUtils.copyFile(srcDir, currentWallPaperPath);
                }
            }
        }

        // Listeners learn of success through a broadcast whose action is the
        // appLockWallpaperSuccess key.
        if (copySuccess) {
            Intent intent = new Intent();
            intent.setAction(PrefKeys.appLockWallpaperSuccess);
            PhoneCleanerApplication.getAppContext().sendBroadcast(intent);
        }
    }

}
