/*
 * Builds the theme list URL, turns a downloaded theme zip into a parsed theme model, and
 * reconciles the server's theme list with themes already held locally. loadThemeFromZip writes the
 * bytes to a zip file, extracts it into a per-theme folder, and reads that folder's conf.json
 * through loadThemeFromFile and parseThemeInfo. parseThemeInfo and parseNumberViewInfo map JSON
 * fields onto the model with defaults, using parseColor and parseRectF for nested colour and frame
 * objects. parseThemeList builds the list to show and removes matched entries from the list passed
 * in.
 */
package com.brinedor.phonecleaner.applock.download;

import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.brinedor.comlib.util.ZipUtil;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberButtonInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberViewInfo;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.utils.JsonDefaults;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.SafeJsonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeInfoParser {

    public static String getThemeListUrl() {
        String host;

        String counttrycode = CommonUtils.getCountryCode();
        // The host depends only on whether the country code is CN, compared ignoring case; any
        // other code picks the second host.
        String billingThemeListenUrl = "cdn." + (counttrycode.equalsIgnoreCase("CN") ? "dl.cn.example" : "dl.global.example");

        host = billingThemeListenUrl;
        String url = String.format("http://%s/applocker/theme/theme_num_list.json", host);
        // The formatted plain http URL is passed through ServerSettings.url before it is returned,
        // as downloadTheme also does for zip URLs.
        return ServerSettings.url(url);
    }

    //解析下载的主题，返回主题信息
    public static AppLockNumThemeInfo loadThemeFromZip(byte[] body, AppLockNumThemeInfo info) {
        // null is returned for a null body, for a failed unzip, and for a conf.json that cannot be
        // read or parsed.
        AppLockNumThemeInfo themeInfo = null;
        // 解压zip
        if (body != null) {
            boolean result = unzipTheme(body, info);
            // 主题包解压失败
            if (!result) {
                return themeInfo;
            }
            // 解析主题
            themeInfo = loadThemeFromFile(ThemeWallpaperUtils.getThemeCache().getDirectory() + "/" + AppLockNumThemeInfo.getFolderName(info.themeId) + "/conf.json");
        }
        return themeInfo;
    }

    //解压主题
    private static boolean unzipTheme(byte[] data, AppLockNumThemeInfo themeInfo) {
        //主题下载存放地址
        String path = ThemeWallpaperUtils.getThemeDir();
        String themeName = AppLockNumThemeInfo.getFolderName(themeInfo.themeId);
        // The zip file and the extraction folder share the name from getFolderName; for example, a
        // folder name F gives <themeDir>/F.zip extracted into <themeDir>/F.
        String zipPath = path + "/" + themeName + ".zip";
        Log.v("TParseThemeInfoUtils.java", "TParseThemeInfoUtils.java zipFilePath:" + zipPath);
        boolean result = true;

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File zipFile = new File(zipPath);
        // An existing zip with the same name is reused and overwritten by the write below; only a
        // failed file creation aborts with false.
        if (!zipFile.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
                return result;
            }
        }
        // result now reflects the write; if the write fails, extraction is skipped and false is
        // returned.
        result = ZipUtil.zipDatatoFile(data, zipPath);
        Log.v("TParseThemeInfoUtils.java", "TParseThemeInfoUtils.java zipDatatoFile:" + result);
        if (result) {
            //解压主题包
            try {
                ZipUtil.upZipFile(zipFile, path + "/" + themeName);
            } catch (Exception e) {
                result = false;
            }

            //解压成功后，删除zip压缩包
            if (result) {
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            }
        }
        return result;
    }

    //解析主题文件内容保存到Model
    public static AppLockNumThemeInfo loadThemeFromFile(String filePath) {
        AppLockNumThemeInfo themeInfo = null;
        JSONObject jsonObject;
        String configStr;
        File file = new File(filePath);
        // A missing file, a read error, empty text or invalid JSON all leave themeInfo null,
        // because the read and parse exceptions are swallowed.
        if (file.exists()) {  //如果文件存在
            configStr = null;
            try {
                configStr = readFileText(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            jsonObject = null;
            if (configStr != null && configStr.length() > 0) {
                try {
                    jsonObject = new JSONObject(configStr);
                } catch (Exception e) {
                }
            }

            if (jsonObject != null) {
                themeInfo = parseThemeInfo(jsonObject);
            }
        }

        return themeInfo;
    }


    public static AppLockNumThemeInfo parseThemeInfo(JSONObject jsonObject) {

        // A new model is always returned, even for a null object, with only the fields below
        // filled in.
        AppLockNumThemeInfo appLockNumThemeInfo = new AppLockNumThemeInfo();

        if (jsonObject != null) {
            appLockNumThemeInfo.fromType = JsonDefaults.optInt(jsonObject, "fromType", 0);
            appLockNumThemeInfo.cateId = JsonDefaults.optInt(jsonObject, "cateId", 0);
            appLockNumThemeInfo.themeId = JsonDefaults.optInt(jsonObject, "themeId", 0);
            appLockNumThemeInfo.iconUrl = JsonDefaults.optString(jsonObject, "iconUrl", "");
            appLockNumThemeInfo.zipUrl = JsonDefaults.optString(jsonObject, "zipUrl", "");
            appLockNumThemeInfo.version = JsonDefaults.optString(jsonObject, "version", "");
            // Unlike the other strings, a missing bgImagePath stays null rather than becoming
            // empty.
            appLockNumThemeInfo.bgImagePath = JsonDefaults.optString(jsonObject, "bgImagePath", null);

            appLockNumThemeInfo.numberInfo = parseNumberViewInfo(jsonObject);

            // colorbg keeps the model's own default when the key is absent or its value is not an
            // object.
            if (jsonObject.has("colorbg")) {
                JSONObject colorJson = JsonDefaults.optJSONObject(jsonObject, "colorbg", null);
                if (colorJson != null) {
                    int bgColor = parseColor(colorJson);
                    appLockNumThemeInfo.colorbg = bgColor;
                }
            }

            if (jsonObject.has("foreMaskColor")) {
                JSONObject colorJson = JsonDefaults.optJSONObject(jsonObject, "foreMaskColor", null);
                if (colorJson != null) {
                    int bgColor = parseColor(colorJson);
                    appLockNumThemeInfo.foreMaskColor = bgColor;
                } else {
                    // foreMaskColor falls back to fully transparent, with all components zero,
                    // whether the key is missing or its value is not an object.
                    appLockNumThemeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);

                }
            } else {
                appLockNumThemeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
            }

            if (jsonObject.has("blur")) {
                // blur keeps the model default when the key is absent; 18 is the fallback only
                // when the key exists.
                appLockNumThemeInfo.blur = JsonDefaults.optInt(jsonObject, "blur", 18);
            }
        }

        return appLockNumThemeInfo;
    }


    private static AppLockNumberViewInfo parseNumberViewInfo(JSONObject root) {
        int i;
        // Without a numberInfo object, the returned view info keeps its lists, colours and paths
        // at their defaults.
        JSONObject jsonObject = JsonDefaults.optJSONObject(root, "numberInfo", null);
        AppLockNumberViewInfo numberViewInfo = new AppLockNumberViewInfo();

        if (jsonObject != null) {

            JSONArray jsonArray = JsonDefaults.optJSONArray(jsonObject, "indicatorInfos", new JSONArray());

            ArrayList<AppLockNumberIndicatorInfo> indicatorInfoList = new ArrayList<AppLockNumberIndicatorInfo>();

            for (i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    AppLockNumberIndicatorInfo indicatorInfo = new AppLockNumberIndicatorInfo();

                    // Every indicator takes its themeid from the root object, not from its own
                    // entry.
                    indicatorInfo.themeid = JsonDefaults.optInt(root, "themeId", 0);

                    JSONObject colorJson = JsonDefaults.optJSONObject(obj, "defaultColor", null);

                    // A missing defaultColor passes null to parseColor, so the colour becomes 0.
                    int bgColor = parseColor(colorJson);
                    indicatorInfo.defaultColor = bgColor;

                    indicatorInfo.isColorFilter = JsonDefaults.optBoolean(obj, "isColorFilter", false);

                    indicatorInfo.defaultbgfilePath = JsonDefaults.optString(obj, "defaultbgfilePath", "");
                    indicatorInfo.selectedbgfilePath = JsonDefaults.optString(obj, "selectedbgfilePath", "");

                    indicatorInfoList.add(indicatorInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            numberViewInfo.indicatorInfos = indicatorInfoList;


            JSONArray numberinfoArr = JsonDefaults.optJSONArray(jsonObject, "numberInfos", new JSONArray());

            ArrayList<AppLockNumberButtonInfo> buttonInfolist = new ArrayList<AppLockNumberButtonInfo>();

            for (i = 0; i < numberinfoArr.length(); i++) {
                try {
                    JSONObject obj = (JSONObject) numberinfoArr.get(i);
                    AppLockNumberButtonInfo buttonInfo = new AppLockNumberButtonInfo();

                    // Like the indicators, each button's themeid comes from the root object.
                    buttonInfo.themeid = JsonDefaults.optInt(root, "themeId", 0);

                    JSONObject colorJson = JsonDefaults.optJSONObject(obj, "textColor", null);

                    int bgColor = parseColor(colorJson);
                    buttonInfo.textColor = bgColor;

                    // textSize and scaleValue are read as doubles, default to 0, and are narrowed
                    // to float.
                    buttonInfo.textSize = (float) JsonDefaults.optDoubleValue(obj, "textSize", 0.0);
                    buttonInfo.textValue = JsonDefaults.optString(obj, "textValue", "");

                    buttonInfo.textFontPath = JsonDefaults.optString(obj, "textFontPath", "");
                    buttonInfo.defaultbgfilePath = JsonDefaults.optString(obj, "defaultbgfilePath", "");
                    buttonInfo.selectedbgfilePath = JsonDefaults.optString(obj, "selectedbgfilePath", "");

                    buttonInfo.isDrawText = JsonDefaults.optBoolean(obj, "isDrawText", false);
                    buttonInfo.scaleValue = (float) JsonDefaults.optDoubleValue(obj, "scaleValue", 0.0);
                    buttonInfo.isColorFilter = JsonDefaults.optBoolean(obj, "isColorFilter", false);

                    buttonInfolist.add(buttonInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            numberViewInfo.numberInfos = buttonInfolist;
            numberViewInfo.tipTextColor = parseColor(JsonDefaults.optJSONObject(jsonObject, "tipTextColor", null));
            numberViewInfo.cancelTextColor = parseColor(JsonDefaults.optJSONObject(jsonObject, "cancelTextColor", null));
            // cancelBtnframe is null unless cancelFrame gives a non-zero width and height.
            numberViewInfo.cancelBtnframe = parseRectF(JsonDefaults.optJSONObject(jsonObject, "cancelFrame", null));
            numberViewInfo.cancelNormalfilePath = JsonDefaults.optString(jsonObject, "cancelNormalfilePath", null);
            numberViewInfo.cancelPressfilePath = JsonDefaults.optString(jsonObject, "cancelPressfilePath", null);

        }

        return numberViewInfo;
    }


    /**
     * Builds an ARGB int from the R, G, B and alpha keys, which are expected to be 0 to 255 and
     * are truncated to int; for example, R 200.7 becomes 200. A null object yields 0. If reading
     * one key throws, the keys read before it keep their values and the rest stay 0.
     */
    private static int parseColor(JSONObject jsonObject) {
        float red = 0, g = 0, blue = 0, alpha = 0;
        if (jsonObject != null) {
            try {
                red = SafeJsonUtils.getFloat(jsonObject, "R");
                g = SafeJsonUtils.getFloat(jsonObject, "G");
                blue = SafeJsonUtils.getFloat(jsonObject, "B");
                alpha = SafeJsonUtils.getFloat(jsonObject, "alpha");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Color.argb((int) alpha, (int) red, (int) g, (int) blue);
    }

    public static String readFileText(String filePath)   throws IOException {
        FileReader fr = new FileReader(filePath);
        BufferedReader bf = new BufferedReader(fr);

        String line;
        StringBuffer sb = new StringBuffer();
        // readLine strips line endings, so the lines are joined with nothing between them.
        while ((line = bf.readLine()) != null) {

            sb.append(line);
        }
        bf.close();
        fr.close();

        return sb.toString();
    }

    /**
     * Turns x, y, w and h into a RectF from (x, y) to (x+w, y+h); for example, x 10, y 20, w 100
     * and h 50 give left 10, top 20, right 110 and bottom 70. It returns null when the object is
     * null or the width or height is zero.
     */
    private static RectF parseRectF(JSONObject jsonObject) {
        float x = 0, y = 0, w = 0, h = 0;
        RectF rectf = null;
        if (jsonObject != null) {
            try {
                x = SafeJsonUtils.getFloat(jsonObject, "x");
                y = SafeJsonUtils.getFloat(jsonObject, "y");
                w = SafeJsonUtils.getFloat(jsonObject, "w");
                h = SafeJsonUtils.getFloat(jsonObject, "h");
            } catch (Exception e) {
                e.printStackTrace();
                // Read failures are also reported through Crashlytics, and any values read before
                // the failure are kept.
                Crashlytics.logException(e);
            }
        }

        if (w != 0 && h != 0) {
            rectf = new RectF(x, y, x + w, y + h);
        }
        return rectf;
    }

    public static void removeTheme(ArrayList<AppLockNumThemeInfo> list, int themeId) {
        if (list != null) {
            for (AppLockNumThemeInfo info : list) {
                if (info.themeId == themeId) {
                    // Only the first theme with a matching id is removed, and returning at once
                    // keeps the for-each loop from advancing its iterator after the list has
                    // changed.
                    list.remove(info);
                    return;
                }
            }
        }
    }

    /**
     * A linear scan by themeId; a null list counts as not containing the theme.
     */
    public static boolean containsTheme(ArrayList<AppLockNumThemeInfo> oldlist, int newTheme) {
        if (oldlist != null) {
            for (AppLockNumThemeInfo info : oldlist) {
                if (info.themeId == newTheme) {
                    return true;
                }
            }
        }
        return false;
    }


    //解析Json格式的数据，将已下载的theme区分出来
    public static ArrayList<AppLockNumThemeInfo> parseThemeList(ArrayList<AppLockNumThemeInfo> oldlist, JSONObject jsonObject) {

        ArrayList<AppLockNumThemeInfo> appLockNumThemeInfoList = null;

        try {
            // Only status 1 is handled. Any other status, a missing or empty data array, or an
            // exception anywhere yields null rather than an empty list.
            int status = SafeJsonUtils.getInt(jsonObject, "status");
            if (status == 1) {
                JSONArray jsonarr = SafeJsonUtils.getJsonArray(jsonObject, "data");

                if (jsonarr != null && jsonarr.length() > 0) {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject dataJsonObject = SafeJsonUtils.getJsonObjectAt(jsonarr, i);
                        if (dataJsonObject != null) {

                            // The list is created on the first object entry, so a data array with
                            // no object entries still returns null.
                            if (appLockNumThemeInfoList == null) {
                                appLockNumThemeInfoList = new ArrayList<AppLockNumThemeInfo>();
                            }

                            int themeId = SafeJsonUtils.getInt(dataJsonObject, "themeId");
                            // A theme already in oldlist is replaced by the copy from
                            // AppLockThemeManager2 and removed from oldlist. After the call,
                            // oldlist holds only themes that the server list does not mention. For
                            // example, oldlist ids 1 and 2 with server ids 2 and 3 give the result
                            // [local 2, new 3] and leave oldlist as [1].
                            if (containsTheme(oldlist, themeId)) {
                                AppLockThemeManager2 themeManager = AppLockThemeManager2.getInstance();

                                AppLockNumThemeInfo info = themeManager.findNumTheme(themeId);

                                removeTheme(oldlist, themeId);

                                appLockNumThemeInfoList.add(info);
                            } else {
                                // A theme not held locally gets a fresh model with fromType 0 and
                                // only the list fields below set, in the order the server sends
                                // them.
                                AppLockNumThemeInfo themeInfo = new AppLockNumThemeInfo();
                                themeInfo.themeId = themeId;
                                themeInfo.fromType = 0;

                                themeInfo.cateId = JsonDefaults.optInt(dataJsonObject, "cateId", 0);
                                themeInfo.themeId = JsonDefaults.optInt(dataJsonObject, "themeId", 0);
                                themeInfo.iconUrl = JsonDefaults.optString(dataJsonObject, "iconUrl", "");
                                themeInfo.zipUrl = JsonDefaults.optString(dataJsonObject, "zipUrl", "");
                                themeInfo.version = JsonDefaults.optString(dataJsonObject, "version", "");

                                appLockNumThemeInfoList.add(themeInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return appLockNumThemeInfoList;
    }
}
