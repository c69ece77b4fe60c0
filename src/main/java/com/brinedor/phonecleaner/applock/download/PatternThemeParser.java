/*
 * Turns theme data into AppLockPatternThemeInfo objects. It writes a downloaded zip into the theme
 * directory, checks that every entry extracts inside the theme's folder, unzips it, and reads the
 * folder's conf.json into a theme with its colours and pattern view settings. It also builds the
 * remote theme list URL and merges the server's theme list with locally known themes. All methods
 * are static and share no state; the download path runs parseThemeFromZipData, which calls
 * saveAndUnzipTheme and then loadThemeFromFile, which uses readFileToString and parseThemeInfo.
 */
package com.brinedor.phonecleaner.applock.download;

import android.graphics.Color;
import android.util.Log;

import com.brinedor.phonecleaner.utils.JsonDefaults;

import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.comlib.util.ZipUtil;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternViewInfo;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.utils.SafeJsonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatternThemeParser {

    /**
     * The CN host variant is chosen only when CommonUtils.getCountryCode matches "CN" ignoring
     * case. Either host gets a "cdn." prefix and fills the %s in the path before
     * ServerSettings.url is applied.
     */
    public static String buildThemeListUrl() {
        String url = "http://%s/applocker/theme/theme_pattern_list.json";
        String domain = "cdn."
                + (CommonUtils.getCountryCode().equalsIgnoreCase("CN") ? "dl.theme-store-cn.example" : "dl.theme-store.example");

        return ServerSettings.url(String.format(url, domain));
    }

    /**
     * Returns null when zipData is null, when saving or extracting fails, or when conf.json is
     * missing or not valid JSON; the folder is named from the requested theme's themeId.
     */
    public static AppLockPatternThemeInfo parseThemeFromZipData(byte[] zipData, AppLockPatternThemeInfo patternThemeInfo) {
        AppLockPatternThemeInfo outTheme = null;
        if (zipData != null) {
            if (saveAndUnzipTheme(zipData, patternThemeInfo)) {
                String path = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/"
                        + AppLockPatternThemeInfo.getFolderName(patternThemeInfo.themeId) + "/conf.json";
                outTheme = loadThemeFromFile(path);
            }
        }

        return outTheme;
    }

    public static AppLockPatternThemeInfo loadThemeFromFile(String jsonFilePath) {
        AppLockPatternThemeInfo outTheme = null;
        // A missing file, a read error or unparseable text all give null rather than an exception.
        // Any readable file holding a JSON object always yields a theme, since parseThemeInfo
        // never returns null.
        if (new File(jsonFilePath).exists()) {
            String jsonString = null;
            try {
                jsonString = readFileToString(jsonFilePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (jsonString != null && jsonString.length() > 0) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(jsonString);
                } catch (Exception e) {
                }
                if (jsonObj != null) {
                    outTheme = parseThemeInfo(jsonObj);
                }
            }
        }

        return outTheme;
    }

    // Writes the downloaded zip to the theme folder and extracts it next to it.
    private static boolean saveAndUnzipTheme(byte[] zipData, AppLockPatternThemeInfo patternThemeInfo) {
        // Starts true, so an already existing zip file skips creation and goes straight to
        // ZipUtil.zipDatatoFile with the new bytes.
        boolean result = true;

        String outputDirPath = ThemeWallpaperUtils.getThemeDir();
        String dirName = AppLockPatternThemeInfo.getFolderName(patternThemeInfo.themeId);
        String zipFilePath = outputDirPath + "/" + dirName + ".zip";
        Log.v("TParsePatternThemeInfoUtils", "TParsePatternThemeInfoUtils zipFilePath:" + zipFilePath);
        File outputFolder = new File(outputDirPath);
        // The result of mkdirs is ignored; if the folder can't be made, createNewFile below fails
        // and the method returns false.
        if (!outputFolder.exists()) {
            outputFolder.mkdirs();
        }

        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }

        if (result) {
            result = ZipUtil.zipDatatoFile(zipData, zipFilePath);
            Log.v("TParsePatternThemeInfoUtils", "TParsePatternThemeInfoUtils zipDatatoFile:" + result);
            if (result) {
                String unzipDirPath = outputDirPath + "/" + dirName;
                // Extraction runs only if no entry would land outside unzipDirPath; a rejected
                // check or a failed extraction returns false.
                if (entriesStayInDir(zipFile, unzipDirPath)) {
                    try {
                        ZipUtil.upZipFile(zipFile, unzipDirPath);
                    } catch (Exception e) {
                        result = false;
                    }
                } else {
                    result = false;
                }

                // The zip is deleted only after a successful extraction; on failure it stays on
                // disk, and a later call reuses that file.
                if (result && zipFile.exists()) {
                    zipFile.delete();
                }
            }
        }

        return result;
    }

    /**
     * Returns true only when every entry's canonical path lies inside targetDirPath; an unreadable
     * zip or any IOException gives false. Canonical paths resolve "..", so an entry "../6/a" under
     * target "/t/5" becomes "/t/6/a" and fails.
     */
    private static boolean entriesStayInDir(File zipFile, String targetDirPath) {
        ZipFile zip = null;
        try {
            String basePath = new File(targetDirPath).getCanonicalPath() + File.separator;
            zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryPath = new File(targetDirPath, entry.getName()).getCanonicalPath();
                // Adding the separator to both sides keeps a sibling folder from passing: "/t/55/"
                // does not start with "/t/5/", while an entry resolving to the target itself,
                // "/t/5/", still does.
                if (!(entryPath + File.separator).startsWith(basePath)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Closed in finally so the early return of false also releases the file.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Never returns null: a null jsonObject gives an object with default field values.
     * foreMaskColor falls back to fully transparent when the key is absent or not an object.
     * colorbg and blur are left untouched when their keys are absent, and 18 is only the fallback
     * given to optInt when "blur" exists.
     */
    public static AppLockPatternThemeInfo parseThemeInfo(JSONObject jsonObject) {
        AppLockPatternThemeInfo themeInfo = new AppLockPatternThemeInfo();
        if (jsonObject != null) {
            themeInfo.fromType = JsonDefaults.optInt(jsonObject, "fromType", 0);
            themeInfo.cateId = JsonDefaults.optInt(jsonObject, "cateId", 0);
            themeInfo.themeId = JsonDefaults.optInt(jsonObject, "themeId", 0);
            themeInfo.iconUrl = JsonDefaults.optString(jsonObject, "iconUrl", "");
            themeInfo.zipUrl = JsonDefaults.optString(jsonObject, "zipUrl", "");
            themeInfo.version = JsonDefaults.optString(jsonObject, "version", "");
            themeInfo.bgImagePath = JsonDefaults.optString(jsonObject, "bgImagePath", (String) null);
            // Null unless the JSON has a "numberInfo" object.
            themeInfo.numberInfo = parseNumberInfo(jsonObject);
            if (jsonObject.has("colorbg")) {
                JSONObject cobjb = JsonDefaults.optJSONObject(jsonObject, "colorbg", (JSONObject) null);
                if (cobjb != null) {
                    themeInfo.colorbg = parseColor(cobjb);
                }
            }

            if (jsonObject.has("foreMaskColor")) {
                JSONObject colorJsonObj = JsonDefaults.optJSONObject(jsonObject, "foreMaskColor", (JSONObject) null);
                if (colorJsonObj != null) {
                    themeInfo.foreMaskColor = parseColor(colorJsonObj);
                } else {
                    themeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
                }
            } else {
                themeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
            }

            if (jsonObject.has("blur")) {
                themeInfo.blur = JsonDefaults.optInt(jsonObject, "blur", 18);
            }
        }
        return themeInfo;
    }

    /**
     * Reads from two levels: tipTextColor, drawlineColor, drawLineSize and themeId come from the
     * outer object, while cancelTextColor and the two background paths come from the nested
     * numberInfo. A missing colour object gives 0 through parseColor.
     */
    private static AppLockPatternViewInfo parseNumberInfo(JSONObject jsonObject) {
        AppLockPatternViewInfo patternViewInfo = null;

        JSONObject numberInfo = JsonDefaults.optJSONObject(jsonObject, "numberInfo", (JSONObject) null);
        int themeId = JsonDefaults.optInt(jsonObject, "themeId", 0);
        if (numberInfo != null) {
            patternViewInfo = new AppLockPatternViewInfo();
            patternViewInfo.themeId = themeId;
            JSONObject te = JsonDefaults.optJSONObject(jsonObject, "tipTextColor", (JSONObject) null);
            patternViewInfo.tipTextColor = parseColor(te);
            JSONObject ca = JsonDefaults.optJSONObject(numberInfo, "cancelTextColor", (JSONObject) null);
            patternViewInfo.cancelTextColor = parseColor(ca);
            JSONObject cc = JsonDefaults.optJSONObject(jsonObject, "drawlineColor", (JSONObject) null);
            patternViewInfo.drawLineColor = parseColor(cc);
            patternViewInfo.drawLineSize = JsonDefaults.optInt(jsonObject, "drawLineSize", 10);
            patternViewInfo.defaultbgfilePath = JsonDefaults.optString(numberInfo, "defaultbgfilePath", "");
            patternViewInfo.selectedbgfilePath = JsonDefaults.optString(numberInfo, "selectedbgfilePath", "");
        }

        return patternViewInfo;
    }

    /**
     * Reads R, G, B and alpha as floats and truncates each to int before packing with Color.argb,
     * so values are on a 0-255 scale: {R:255.9, G:0, B:0, alpha:255} becomes opaque red. A null
     * object gives 0; if a read throws, components read before it keep their values and the rest
     * stay 0.
     */
    private static int parseColor(JSONObject jsonObject) {
        float red = 0f, green = 0f, blue = 0f, alpha = 0f;
        if (jsonObject != null) {
            try {
                red = SafeJsonUtils.getFloat(jsonObject, "R");
                green = SafeJsonUtils.getFloat(jsonObject, "G");
                blue = SafeJsonUtils.getFloat(jsonObject, "B");
                alpha = SafeJsonUtils.getFloat(jsonObject, "alpha");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.i("TParsePatternThemeInfoUtils", "r:" + red);
        Log.i("TParsePatternThemeInfoUtils", "g:" + green);
        Log.i("TParsePatternThemeInfoUtils", "b:" + blue);

        int a_ret = Color.argb((int) alpha, (int) red, (int) green, (int) blue);

        Log.i("TParsePatternThemeInfoUtils", "a:" + a_ret);
        return a_ret;
    }

    /**
     * Line terminators are dropped and lines are joined with nothing between them, which JSON
     * tolerates when its line breaks fall between tokens.
     */
    public static String readFileToString(String fileName) throws IOException {
        FileReader file = new FileReader(fileName);
        BufferedReader buffer = new BufferedReader(file);

        StringBuffer strbuff = new StringBuffer();
        String line;
        while (true) {
            line = buffer.readLine();
            if (line == null) {
                break;
            }

            strbuff.append(line);
        }

        buffer.close();
        file.close();

        return strbuff.toString();
    }

    /**
     * Removes only the first theme with the id; later duplicates stay, and a null list is ignored.
     */
    public static void removeThemeById(ArrayList<AppLockPatternThemeInfo> themeList, int themeId) {
        if (themeList != null) {
            AppLockPatternThemeInfo removeTheme = null;
            // Removal waits until after the loop because removing inside a for-each would throw
            // ConcurrentModificationException.
            for (AppLockPatternThemeInfo theme : themeList) {
                if (theme.themeId == themeId) {
                    removeTheme = theme;
                    break;
                }
            }
            if (removeTheme != null) {
                themeList.remove(removeTheme);
            }
        }
    }

    /**
     * Linear scan; a null list gives false.
     */
    public static boolean containsThemeId(
            ArrayList<AppLockPatternThemeInfo> themeList, int themeId) {
        boolean result = false;
        if (themeList != null) {
            for (AppLockPatternThemeInfo theme : themeList) {
                if (theme.themeId == themeId) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    // Builds the online theme list, reusing locally known themes and taking them out of the local list.
    public static ArrayList<AppLockPatternThemeInfo> mergeThemeList(
            ArrayList<AppLockPatternThemeInfo> localThemeList, JSONObject remoteThemeJson) {
        // Stays null unless status is 1 and at least one data entry is a JSON object, so callers
        // must handle a null result.
        ArrayList<AppLockPatternThemeInfo> finalThemeList = null;

        try {
            int status = SafeJsonUtils.getInt(remoteThemeJson, "status");
            if (status == 1) {
                JSONArray theme_list = SafeJsonUtils.getJsonArray(remoteThemeJson, "data");
                if (theme_list != null && theme_list.length() > 0) {
                    for (int i = 0; i < theme_list.length(); ++i) {
                        JSONObject themeJsonObj = SafeJsonUtils.getJsonObjectAt(theme_list, i);
                        if (themeJsonObj != null) {
                            if (finalThemeList == null) {
                                finalThemeList = new ArrayList<AppLockPatternThemeInfo>();
                            }
                            int themeId = SafeJsonUtils.getInt(themeJsonObj, "themeId");
                            // Order follows the server list. A theme found locally is replaced by
                            // the manager's stored copy and taken out of localThemeList, so the
                            // caller's list ends up holding only themes the server does not list.
                            // For example, local [3, 7] with remote [7, 9] gives [stored 7, new 9]
                            // and leaves local as [3].
                            if (containsThemeId(localThemeList, themeId)) {
                                AppLockPatternThemeInfo theme = AppLockThemeManager2.getInstance().findPatternTheme(themeId);
                                removeThemeById(localThemeList, themeId);
                                finalThemeList.add(theme);
                            } else {
                                // Remote-only themes get just the listing fields and fromType 0;
                                // colours and pattern view info stay at their defaults.
                                AppLockPatternThemeInfo themeInfo = new AppLockPatternThemeInfo();
                                themeInfo.themeId = themeId;
                                themeInfo.fromType = 0;
                                themeInfo.cateId = JsonDefaults.optInt(themeJsonObj, "cateId", 0);
                                themeInfo.themeId = JsonDefaults.optInt(themeJsonObj, "themeId", 0);
                                themeInfo.iconUrl = JsonDefaults.optString(themeJsonObj, "iconUrl", "");
                                themeInfo.zipUrl = JsonDefaults.optString(themeJsonObj, "zipUrl", "");
                                themeInfo.version = JsonDefaults.optString(themeJsonObj, "version", "");
                                finalThemeList.add(themeInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed, so a failure partway through the data array returns the
        // entries built so far.
        return finalThemeList;
    }
}
