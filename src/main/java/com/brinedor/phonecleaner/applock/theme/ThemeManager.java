/*
 * Builds two lists: the theme infos stored as JSON in the theme file cache, and eight built-in
 * default themes. The constructor loads the saved themes first, replaces a null result with an
 * empty list, and then adds the defaults.
 */
package com.brinedor.phonecleaner.applock.theme;

import android.util.Log;

import com.brinedor.phonecleaner.applock.model.ThemeInfo;
import com.brinedor.phonecleaner.utils.storage.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class ThemeManager
{
    private static ThemeManager instance = null;
    private ArrayList<ThemeInfo> themeInfos = null;
    private ArrayList<ThemeInfo> defaultThemes = null;
    
    public ThemeManager() {
        themeInfos = new ArrayList<ThemeInfo>();
        defaultThemes = new ArrayList<ThemeInfo>();
        loadSavedThemes();
        // Gson returns null for stored JSON "null", and this keeps themeInfos a usable list.
        if (themeInfos == null) {
            themeInfos = new ArrayList<ThemeInfo>();
        }
        addDefaultThemes();
    }

    private void addDefaultThemes() {
        // The themes are added in the order 0, 4, 8, 1, 2, 5, 6, 7, not in the numeric order of
        // the method names.
        defaultThemes.add(DefaultThemes.defaultTheme0());
        defaultThemes.add(DefaultThemes.defaultTheme4());
        defaultThemes.add(DefaultThemes.defaultTheme8());
        defaultThemes.add(DefaultThemes.defaultTheme1());
        defaultThemes.add(DefaultThemes.defaultTheme2());
        defaultThemes.add(DefaultThemes.defaultTheme5());
        defaultThemes.add(DefaultThemes.defaultTheme6());
        defaultThemes.add(DefaultThemes.defaultTheme7());
    }

    private void loadSavedThemes()
    {
        // The cached value is cast to String, and only JSON syntax errors are caught. After such
        // an error themeInfos stays the constructor's empty list, because the assignment never
        // completes.
        Object obj = deserializeCache("kMyInfoFileName");
        if (obj != null)
        {
            try
            {
                String json = (String) obj;
                themeInfos = new Gson().fromJson(json, new ThemeInfoListType(this).getType());
                if (themeInfos != null) {
                    Log.v("CallThemeManager", "CallThemeManagerunArchiveMagThemeInfos size:" + themeInfos.size());
                }
            }
            catch (JsonSyntaxException e)
            {
                Log.v("CallThemeManager", "CallThemeManagerunarchive error:" + e.toString());
            }
        }
    }

    private Object deserializeCache(String cacheKey)
    {
        Object returnObj = null;
        
        // Returns null for an empty key, a missing cache or any read failure; read failures are
        // logged.
        if (cacheKey == null || cacheKey.length() == 0) {
            return returnObj;
        }
        try {
            if (ThemeFiles.getThemeCache() != null) {
                returnObj = ThemeFiles.getThemeCache().read(cacheKey, new ObjectSerializer());
            }
        }
        catch (Exception e) {
            Log.v("CallThemeManager", "CallThemeManagerdeserializeAblumCacheObject error:" + e.toString());
        }
        if (returnObj == null) {
            Log.v("CallThemeManager", "CallThemeManagerdeserializeAblumCacheObject is null");
        }

        return returnObj;
    }
}
