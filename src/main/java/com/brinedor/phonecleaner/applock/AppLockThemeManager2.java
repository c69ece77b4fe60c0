/*
 * Keeps the app-lock skins in memory and on disk, in three lists for number-keypad,
 * gesture-pattern and custom skins, plus an extra number list and a pattern snapshot. The single
 * instance first restores the number and pattern lists from JSON strings in the theme cache. It
 * then appends each hard-coded built-in skin whose id is not already present, so a saved copy of a
 * built-in skin wins over the fresh one. Save methods insert or replace by themeId and write the
 * whole list back to the cache as JSON. Static helpers also resolve the wallpaper path and hold a
 * blurred wallpaper bitmap that WallpaperLoadTask fills in after a delayed load.
 */
package com.brinedor.phonecleaner.applock;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberButtonInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternViewInfo;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.utils.LogUtils;
import com.brinedor.phonecleaner.utils.storage.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppLockThemeManager2 {

    /**
     * Number-keypad skins, restored from the cache and topped up with built-ins; every lookup,
     * insert and replace keys on themeId, and the first match in list order wins.
     */
    private ArrayList<AppLockNumThemeInfo> numThemes = null;
    /**
     * Extra number skins, searched by findOtherNumTheme and returned by getOtherNumTheme; starts
     * empty.
     */
    private ArrayList<AppLockNumThemeInfo> otherNumThemes = null;
    private ArrayList<AppLockPatternThemeInfo> patternThemes = null;
    /**
     * Reused list that getPatternThemeSnapshot refills with the current pattern skins;
     * findPatternThemeInSnapshot reads whatever the last refill put there.
     */
    private ArrayList<AppLockPatternThemeInfo> patternThemeSnapshot = null;

    /**
     * Custom skins; this class does not load or save them, so after construction the list holds
     * the built-in entries 8 to 11.
     */
    private ArrayList<AppLockCustomThemeInfo> customThemes = null;
    private static AppLockThemeManager2 instance = null;

    /**
     * Creates the shared manager on first call; the second null check inside the class lock stops
     * two threads that both saw null from each building one.
     */
    public static AppLockThemeManager2 getInstance() {
        if (instance == null) {
            synchronized (AppLockThemeManager2.class) {
                if (instance == null) {
                    instance = new AppLockThemeManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: the lists are created first so the has* checks can iterate, then cached skins
     * replace the number and pattern lists, then built-ins fill the gaps.
     */
    public AppLockThemeManager2() {
        numThemes = new ArrayList<AppLockNumThemeInfo>();
        patternThemes = new ArrayList<AppLockPatternThemeInfo>();
        customThemes = new ArrayList<AppLockCustomThemeInfo>();
        otherNumThemes = new ArrayList<AppLockNumThemeInfo>();
        patternThemeSnapshot = new ArrayList<AppLockPatternThemeInfo>();

        loadNumThemes();
        loadPatternThemes();

        // Gson can hand back null, for example for an empty cached string, so both lists are reset
        // to empty before addDefaultThemes iterates them.
        if (numThemes == null) {

            numThemes = new ArrayList<AppLockNumThemeInfo>();
        }

        if (patternThemes == null) {

            patternThemes = new ArrayList<AppLockPatternThemeInfo>();
        }
        addDefaultThemes();

    }
    /**
     * Builds a white-background pattern skin with id 1000 from theme_1000 assets; numberInfo is
     * filled only when the model created it, and addDefaultThemes does not add this skin.
     */
    public AppLockPatternThemeInfo createPatternTheme1000() {
        AppLockPatternThemeInfo patternThemeInfo = new AppLockPatternThemeInfo();
        patternThemeInfo.themeId = 1000;
        patternThemeInfo.fromType = 1;
        patternThemeInfo.colorbg = Color.WHITE;
        AppLockPatternViewInfo numInfo = patternThemeInfo.numberInfo;
        if(numInfo!=null){
            numInfo.defaultbgfilePath = "assets://theme_1000/num_bg.png";
            numInfo.selectedbgfilePath = "assets://theme_1000/num_press.png";
            numInfo.drawLineSize = 5;
            // An eight-digit colour string is parsed as ARGB, so its first pair is the line's
            // alpha.
            numInfo.drawLineColor =  Color.parseColor("#bb367df1");
        }
        return patternThemeInfo;
    }

    /**
     * Builds number skin 1001 from theme_1001 assets, laid out like skin 1 but with its buttons
     * carrying themeid 2; addDefaultThemes does not add it.
     */
    public AppLockNumThemeInfo createNumTheme1001() {
        AppLockNumThemeInfo numThemeInfo = new AppLockNumThemeInfo();
        numThemeInfo.themeId = 1001;
        numThemeInfo.fromType = 1;
        AppLockNumberViewInfo numInfo = numThemeInfo.numberInfo;
        if(numInfo!=null) {
            List<AppLockNumberIndicatorInfo> indicatos = numInfo.indicatorInfos;
            if(indicatos!=null) {
                // get(i) for i from 0 to 3 needs the model to hold at least four indicator
                // entries; fewer would throw IndexOutOfBoundsException.
                for (int i = 0; i < 4; i++) {
                    AppLockNumberIndicatorInfo numInfo1 = indicatos.get(i);
                    numInfo1.defaultbgfilePath = "assets://theme_1001/password_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_1001/password_selected.png";
                    numInfo1.isColorFilter = false;
                }
            }

            // Index i maps to the keypad label: 0 to 8 become digits 1 to 9 (i=4 gives
            // num_5_bg.png) and i=9 is digit 0. numberInfos is read without a null check, so it
            // must hold ten entries.
            for (int i = 0; i < 10; i++) {
                AppLockNumberButtonInfo numInfo1 = numInfo.numberInfos.get(i);
                numInfo1.themeid = 2;
                if (i < 9) {
                    numInfo1.defaultbgfilePath = "assets://theme_1001/num_" + (i+1) + "_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_1001/num_"+ (i+1) + "_selected.png";
                } else if (i == 9) {
                    numInfo1.defaultbgfilePath = "assets://theme_1001/num_0_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_1001/num_0_selected.png";
                }
                // The digits come from the images, so text drawing is turned off.
                numInfo1.isDrawText = false;
            }
            numInfo.cancelNormalfilePath = "assets://theme_1001/del_normal.png";
            numInfo.cancelPressfilePath = "assets://theme_1001/del_press.png";
        }
        return numThemeInfo;
    }

    /**
     *添加硬编码的皮肤
     */
    private void addDefaultThemes() {
        // The built-ins are appended after any cached skins, in the order 2, 1, 0 for numbers and
        // 3, 4 for patterns. Each is skipped if a skin with that id was loaded, so this step never
        // duplicates or overwrites a persisted copy.
        AppLockNumThemeInfo numThemeInfo = createNumTheme2();
        if (!hasNumTheme(numThemeInfo.themeId)) {
            numThemes.add(numThemeInfo);
        }
        AppLockNumThemeInfo numThemeInfo1 = createNumTheme1();
        if (!hasNumTheme(numThemeInfo1.themeId)) {
            numThemes.add(numThemeInfo1);
        }
        AppLockNumThemeInfo numThemeInfo0 = createNumTheme0();
        if (!hasNumTheme(numThemeInfo0.themeId)) {
            numThemes.add(numThemeInfo0);
        }

        AppLockPatternThemeInfo patternThemeInfo3 = createPatternTheme3();
        if (!hasPatternTheme(patternThemeInfo3.themeId)) {
            patternThemes.add(patternThemeInfo3);
        }
        AppLockPatternThemeInfo patternThemeInfo4 = createPatternTheme4();
        if (!hasPatternTheme(patternThemeInfo4.themeId)) {
            patternThemes.add(patternThemeInfo4);
        }
        // Custom skins go last and are checked against customThemes, which starts empty here
        // because it is never restored from the cache.
        addCustomThemes();
    }

    /**
     * Default number skin (id 0) has a transparent background so the wallpaper shows through. A
     * black mask at alpha 40 of 255 lies over it, and the cancel and tip text are white.
     * getCurrentNumTheme falls back to this id.
     */
    public AppLockNumThemeInfo createNumTheme0() {
        AppLockNumThemeInfo numThemeInfo = new AppLockNumThemeInfo();
        numThemeInfo.themeId = 0;
        numThemeInfo.iconUrl = "assets://theme_0/theme_0_icon.jpg";
        numThemeInfo.fromType = 1;
        numThemeInfo.colorbg = Color.TRANSPARENT;
        numThemeInfo.foreMaskColor = Color.argb(40, 0, 0, 0);
        AppLockNumberViewInfo numInfo = numThemeInfo.numberInfo;
        if(numInfo!=null){
            numInfo.cancelTextColor =Color.WHITE;
            numInfo.tipTextColor = Color.WHITE;

            List<AppLockNumberIndicatorInfo> indicatos = numInfo.indicatorInfos;
            if(indicatos!=null){
                for(int i=0;i<4;i++){
                    AppLockNumberIndicatorInfo numInfo1 = indicatos.get(i);
                    numInfo1.defaultbgfilePath = "assets://theme_0/password_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_0/password_selected.png";
                    numInfo1.isColorFilter = false;
                }
            }

            for(int i=0;i<10;i++){
                AppLockNumberButtonInfo numInfo1 = numInfo.numberInfos.get(i);
                if(i<9){
                    numInfo1.defaultbgfilePath = "assets://theme_0/num_"+(i+1)+"_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_0/num_"+(i+1)+"_selected.png";
                    // Of the number skins built here, only this one sets a scale duration of 150
                    // on its buttons; scaleValue 1f is set for all ten below.
                    numInfo1.scaleDuration = 150;
                }else if(i==9){
                    numInfo1.defaultbgfilePath = "assets://theme_0/num_0_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_0/num_0_selected.png";
                    numInfo1.scaleDuration = 150;
                }

                numInfo1.isDrawText = false;
                numInfo1.scaleValue = 1f;
            }
            // The delete icons come from the asset root rather than the theme_0 folder.
            numInfo.cancelNormalfilePath = "assets://del_normal.png";
            numInfo.cancelPressfilePath = "assets://del_press.png";
        }

        return numThemeInfo;
    }
    /**
     * Private, unlike the other creators; it has the same shape as skin 2 but uses a separate
     * pressed image per digit and gives its buttons themeid 1.
     */
    private AppLockNumThemeInfo createNumTheme1() {
        AppLockNumThemeInfo numThemeInfo = new AppLockNumThemeInfo();
        numThemeInfo.themeId = 1;
        numThemeInfo.fromType = 1;
        numThemeInfo.iconUrl = "assets://theme_1/theme_1_icon.jpg";
        AppLockNumberViewInfo numInfo = numThemeInfo.numberInfo;
        if(numInfo!=null) {
            List<AppLockNumberIndicatorInfo> indicatos = numInfo.indicatorInfos;
            if(indicatos!=null) {
                for (int i = 0; i < 4; i++) {
                    AppLockNumberIndicatorInfo numInfo1 = indicatos.get(i);
                    numInfo1.defaultbgfilePath = "assets://theme_1/password_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_1/password_selected.png";
                    numInfo1.isColorFilter = false;
                }
            }

            for (int i = 0; i < 10; i++) {
                AppLockNumberButtonInfo numInfo1 = numInfo.numberInfos.get(i);
                numInfo1.themeid = 1;
                if (i < 9) {
                    numInfo1.defaultbgfilePath = "assets://theme_1/num_" + (i + 1) + "_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_1/num_" + (i + 1) + "_selected.png";
                } else if (i == 9) {
                    numInfo1.defaultbgfilePath = "assets://theme_1/num_0_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_1/num_0_selected.png";
                }
                numInfo1.isDrawText = false;
            }
            numInfo.cancelNormalfilePath = "assets://theme_1/del_normal.png";
            numInfo.cancelPressfilePath = "assets://theme_1/del_press.png";
        }
        return numThemeInfo;
    }
    /**
     * Skin 2 uses one shared pressed image, num_selected.png, for all ten buttons, while each
     * digit keeps its own normal image.
     */
    public AppLockNumThemeInfo createNumTheme2() {
        AppLockNumThemeInfo numThemeInfo = new AppLockNumThemeInfo();
        numThemeInfo.themeId = 2;
        numThemeInfo.fromType = 1;
        numThemeInfo.iconUrl = "assets://theme_2/theme_2_icon.jpg";
        AppLockNumberViewInfo numInfo = numThemeInfo.numberInfo;
        if(numInfo!=null) {
            List<AppLockNumberIndicatorInfo> indicatos = numInfo.indicatorInfos;
            if(indicatos!=null) {
                for (int i = 0; i < 4; i++) {
                    AppLockNumberIndicatorInfo numInfo1 = indicatos.get(i);
                    numInfo1.defaultbgfilePath = "assets://theme_2/password_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_2/password_selected.png";
                    numInfo1.isColorFilter = false;
                }
            }

            for (int i = 0; i < 10; i++) {
                AppLockNumberButtonInfo numInfo1 = numInfo.numberInfos.get(i);
                numInfo1.themeid = 2;
                if (i < 9) {
                    numInfo1.defaultbgfilePath = "assets://theme_2/num_" + (i + 1) + "_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_2/num_selected.png";
                } else if (i == 9) {
                    numInfo1.defaultbgfilePath = "assets://theme_2/num_0_bg.png";
                    numInfo1.selectedbgfilePath = "assets://theme_2/num_selected.png";
                }
                numInfo1.isDrawText = false;
            }
            numInfo.cancelNormalfilePath = "assets://theme_2/del_normal.png";
            numInfo.cancelPressfilePath = "assets://theme_2/del_press.png";
        }
        return numThemeInfo;
    }

    /**
     * Pattern skin 3 draws on a wallpaper image instead of a background colour; a six-digit colour
     * string such as this line colour is parsed as fully opaque.
     */
    public AppLockPatternThemeInfo createPatternTheme3() {
        AppLockPatternThemeInfo patternThemeInfo = new AppLockPatternThemeInfo();
        patternThemeInfo.themeId = 3;
        patternThemeInfo.fromType = 1;
        patternThemeInfo.iconUrl = "assets://theme_3/theme_3_icon.jpg";
        patternThemeInfo.bgImagePath = "assets://theme_3/wallpaper.jpg";
        AppLockPatternViewInfo numInfo = patternThemeInfo.numberInfo;
        if(numInfo!=null){
            numInfo.defaultbgfilePath = "assets://theme_3/num_bg.png";
            numInfo.selectedbgfilePath = "assets://theme_3/num_press.png";
            numInfo.drawLineSize = 3;
            numInfo.drawLineColor =  Color.parseColor("#90e8eb");
        }
        return patternThemeInfo;
    }

    public AppLockPatternThemeInfo createPatternTheme4() {
        AppLockPatternThemeInfo patternThemeInfo = new AppLockPatternThemeInfo();
        patternThemeInfo.themeId = 4;
        patternThemeInfo.fromType = 1;
        patternThemeInfo.iconUrl = "assets://theme_4/theme_4_icon.jpg";
        patternThemeInfo.colorbg =  Color.TRANSPARENT;
        // A black mask at alpha 60 of 255 over a transparent background, so the wallpaper shows
        // through dimmed.
        patternThemeInfo.foreMaskColor = Color.argb(60, 0, 0, 0);
        AppLockPatternViewInfo numInfo = patternThemeInfo.numberInfo;
        if(numInfo!=null){
            numInfo.defaultbgfilePath = "assets://theme_4/num_bg.png";
            numInfo.selectedbgfilePath = "assets://theme_4/num_press.png";
            numInfo.drawLineSize = 5;
            numInfo.drawLineColor =  Color.parseColor("#ccffffff");
        }
        return patternThemeInfo;
    }

    /**
     * 添加自定义皮肤
     */
    private void addCustomThemes() {

        // Each built-in custom skin carries only an id, an icon and fromType 1; the existence
        // check keeps the same id from being added twice.
        if (!hasCustomTheme(8)) {
            AppLockCustomThemeInfo customThemeInfo = new AppLockCustomThemeInfo();
            customThemeInfo.themeId = 8;
            customThemeInfo.iconUrl = "assets://theme_8/theme_icon.jpg";
            customThemeInfo.fromType = 1;//内置
            customThemes.add(customThemeInfo);
        }

        if (!hasCustomTheme(9)) {
            AppLockCustomThemeInfo customThemeInfo = new AppLockCustomThemeInfo();
            customThemeInfo.themeId = 9;
            customThemeInfo.iconUrl = "assets://theme_9/theme_icon.jpg";
            customThemeInfo.fromType = 1;//内置
            customThemes.add(customThemeInfo);
        }

        if (!hasCustomTheme(10)) {
            AppLockCustomThemeInfo customThemeInfo = new AppLockCustomThemeInfo();
            customThemeInfo.themeId = 10;
            customThemeInfo.iconUrl = "assets://theme_10/theme_icon.jpg";
            customThemeInfo.fromType = 1;//内置
            customThemes.add(customThemeInfo);
        }

        if (!hasCustomTheme(11)) {
            AppLockCustomThemeInfo customThemeInfo = new AppLockCustomThemeInfo();
            customThemeInfo.themeId = 11;
            customThemeInfo.iconUrl = "assets://theme_11/theme_icon.jpg";
            customThemeInfo.fromType = 1;//内置
            customThemes.add(customThemeInfo);
        }
    }

    /**
     * 获取九键皮肤list
     *
     * @return 九键皮肤list
     */
    public ArrayList<AppLockNumThemeInfo> getNumThemes() {
        // Returns the live list, not a copy, so a caller that modifies it changes the manager's
        // state.
        return numThemes;
    }

    /**
     * 获取另外的九键皮肤list
     * @return 另外的皮肤list
     */
    public ArrayList<AppLockNumThemeInfo> getOtherNumThemes() {
        return otherNumThemes;
    }

    /**
     * 获取自定义皮肤list
     * @return 自定义皮肤list
     */
    public ArrayList<AppLockCustomThemeInfo> getCustomThemes() {
        return customThemes;
    }

    /**
     * 获取手势密码皮肤list
     * @return 手势皮肤list
     */
    public ArrayList<AppLockPatternThemeInfo> getPatternThemeSnapshot() {
        // Clears and refills the same list object on each call, so a reference from an earlier
        // call changes too. The copy is shallow and holds the same theme objects as patternThemes.
        if (patternThemeSnapshot.size() > 0) {

            patternThemeSnapshot.clear();
        }
        patternThemeSnapshot.addAll(patternThemes);
        return patternThemeSnapshot;
    }

    /**
     * load已经下载的九键布局皮肤
     */
    private void loadNumThemes() {
        // The cache stores the list as one JSON string. On success the deserialized list replaces
        // the one the constructor made, while a JsonSyntaxException leaves that empty list in
        // place.
        Object result = loadCachedObject("kMyNumInfoFileName");
        if (result != null) {
            try {
                String str = (String) result;
                // The TypeToken subclass keeps the List<AppLockNumThemeInfo> element type, which
                // Gson needs to build theme objects rather than generic maps.
                final Type objArrayListTypeResult = new NumThemeListType(this)
                    .getType();
                // Gson returns null for empty input, so the list can end up null here; the
                // constructor resets that case.
                numThemes = new Gson().fromJson(str, objArrayListTypeResult);

                if (numThemes != null)
                    LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerunArchiveMagThemeInfos size:" + numThemes.size());
            } catch (JsonSyntaxException e) {
                LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerunarchive error:" + e.toString());
            }
        }
    }

    /**
     * load已经下载的手势密码皮肤
     */
    private void loadPatternThemes() {
        // Mirrors loadNumThemes for the pattern list, under its own cache key.
        Object result = loadCachedObject("kMyPatternInfoFileName");
        if (result != null) {
            try {
                String str = (String) result;
                final Type objArrayListTypeResult = new PatternThemeListType(this)
                    .getType();
                patternThemes = new Gson().fromJson(str, objArrayListTypeResult);

                if (patternThemes != null)
                    LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerunArchiveMagThemeInfos size:" + patternThemes.size());
            } catch (JsonSyntaxException e) {
                LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerunarchive error:" + e.toString());
            }
        }
    }

    /**
     * Returns null for a null or empty key, when the cache is unavailable, or when the read
     * throws. Read errors are logged and not rethrown, so callers only see a missing value.
     */
    private Object loadCachedObject(String key) {
        Object result = null;
        if (key == null || key.length() == 0) {
            return null;
        }
        try {
            if (ThemeFiles.getThemeCache() != null) {
                result = ThemeWallpaperUtils.getThemeCache().read(key, new ObjectSerializer());
            }
        } catch (Exception e) {
            LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerdeserializeAblumCacheObject error:" + e.toString());
        }
        if (result == null)
            LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerdeserializeAblumCacheObject is null");
        return result;

    }

    /**
     * replace pattern theme :更新本地已下载的手势皮肤
     *
     * @param patternInfo 要更新的皮肤
     */
    public void replacePatternTheme(AppLockPatternThemeInfo patternInfo) {
        // Does nothing when the argument is null, the list is empty, or no skin has the same
        // themeId. Only the first match is replaced, and nothing is written to disk here.
        if (patternInfo == null) {

            return;
        }
        if (patternThemes == null || patternThemes.size() <= 0) {

            return;
        }

        for (int i = 0; i < patternThemes.size(); i++) {
            AppLockPatternThemeInfo themeInfo = patternThemes.get(i);
            if (themeInfo.themeId == patternInfo.themeId) {
                patternThemes.set(i, patternInfo);

                return;
            }
        }
    }

    /**
     * replace num theme :更新本地已经下载的九键皮肤
     *
     * @param numInfo 要更新的皮肤
     */
    public void replaceNumTheme(AppLockNumThemeInfo numInfo) {
        // Follows the same rules as replacePatternTheme: the first themeId match is swapped in
        // place, otherwise nothing changes. Persisting is left to the caller.
        if (numInfo == null) {

            return;
        }
        if (numThemes == null || numThemes.size() <= 0) {

            return;
        }
        for (int i = 0; i < numThemes.size(); i++) {
            AppLockNumThemeInfo themeInfo = numThemes.get(i);

            if (themeInfo.themeId == numInfo.themeId) {
                numThemes.set(i, numInfo);

                return;
            }
        }
    }

    /**
     * save num theme :更新已下载的九键皮肤
     *
     * @param info 要更新的皮肤
     */
    public void saveNumTheme(AppLockNumThemeInfo info) {
        if (info != null) {
            // Skin id 100 always gets black tip text before saving, whatever tip colour it arrived
            // with.
            if (info.themeId == 100 && info.numberInfo != null) {
                info.numberInfo.tipTextColor = Color.BLACK;
            }
            // A new id goes to the front, so a freshly saved skin is listed before the built-ins,
            // and a known id is replaced in place. Either way the whole list, built-ins included,
            // is then written back.
            if (!hasNumTheme(info.themeId)) {
                numThemes.add(0, info);
            } else {
                replaceNumTheme(info);
            }
            saveNumThemes();
        }
    }

    /**
     * save pattern theme :更新已下载的手势密码皮肤
     *
     * @param info 要更新的皮肤
     */
    public void savePatternTheme(AppLockPatternThemeInfo info) {
        if (info != null) {
            // Pattern counterpart of saveNumTheme: a new id is inserted at the front, a known id
            // is replaced, and the full list is written.
            if (!hasPatternTheme(info.themeId)) {
                patternThemes.add(0, info);
            } else {
                replacePatternTheme(info);
            }
            savePatternThemes();
        }
    }

    /**
     *序列化九键皮肤list至磁盘
     */
    public void saveNumThemes() {
        // Writes the whole list as one JSON string under the key loadNumThemes reads. If the cache
        // is absent or the write throws, nothing is saved and no error is reported.
        if (numThemes == null)
            return;
        if (ThemeWallpaperUtils.getThemeCache() != null) {
            try {
                String json = new Gson().toJson(numThemes);
                ThemeWallpaperUtils.getThemeCache().write("kMyNumInfoFileName", json, new ObjectSerializer());
            } catch (Exception e) {

            }
        }
    }

    /**
     * 序列化手势密码皮肤list
     */
    public void savePatternThemes() {
        // Pattern counterpart of saveNumThemes, using the key that loadPatternThemes reads.
        if (patternThemes == null)
            return;
        if (ThemeWallpaperUtils.getThemeCache() != null) {
            try {
                String json = new Gson().toJson(patternThemes);
                ThemeWallpaperUtils.getThemeCache().write("kMyPatternInfoFileName", json, new ObjectSerializer());
            } catch (Exception e) {

            }
        }
    }


    /**
     * Linear scan by themeId; it relies on numThemes being non-null, which the constructor
     * ensures.
     */
    public boolean hasNumTheme(int themeId) {

        boolean isHas = false;
        for (int i = 0; i < numThemes.size(); i++) {
            AppLockNumThemeInfo numInfo = numThemes.get(i);
            if (numInfo.themeId == themeId) {
                isHas = true;
                break;
            }
        }

        return isHas;
    }

    public boolean hasPatternTheme(int themeId) {

        boolean isHas = false;
        for (int i = 0; i < patternThemes.size(); i++) {
            AppLockPatternThemeInfo patternInfo = patternThemes.get(i);
            if (patternInfo.themeId == themeId) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    public boolean hasCustomTheme(int themeId) {
        boolean isHas = false;
        for (int i = 0; i < customThemes.size(); i++) {
            AppLockCustomThemeInfo cumstomInfo = customThemes.get(i);
            if (cumstomInfo.themeId == themeId) {
                isHas = true;
                break;
            }
        }
        return isHas;

    }

    /**
     * 找到另外的一个皮肤依据id
     * @param themeId 皮肤id
     * @return 另外该id皮肤的皮肤信息
     */
    public AppLockNumThemeInfo findOtherNumTheme(int themeId) {
        // Returns the first extra skin with the id, or null when none matches.
        if (otherNumThemes != null) {
            for (int i = 0; i < otherNumThemes.size(); i++) {
                AppLockNumThemeInfo info = otherNumThemes.get(i);
                if (info.themeId == themeId)
                    return info;
            }
        }

        return null;
    }
    /**
     * The number theme of the current number password, else theme 0 (the one the guide sets).
     */
    public AppLockNumThemeInfo getCurrentNumTheme() {
        // The saved password id is used only when the saved password type is 0. An unset type
        // defaults to -1 and an unset id to 0.
        AppLockNumThemeInfo info = null;
        if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1) == 0) {
            info = findNumTheme(PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, 0));
        }
        // A type match with an unknown id also falls back here; the constructor adds skin 0
        // whenever the cache lacks it.
        return info != null ? info : findNumTheme(0);
    }

    /**
     * 找到一个皮肤依据id
     * @param themeId 皮肤id
     * @return 该id皮肤的皮肤信息
     */
    public AppLockNumThemeInfo findNumTheme(int themeId) {
        // Returns the first match in list order, or null; any later entry with the same id is
        // never reached.
        AppLockNumThemeInfo numInfo = null;
        for (int i = 0; i < numThemes.size(); i++) {

            numInfo = numThemes.get(i);

            if (numInfo.themeId == themeId)
                return numInfo;

        }
        return null;
    }
    /**
     * 找到自定义的皮肤依据id
     * @param themeId 皮肤id
     * @return 该id皮肤的皮肤信息
     */
    public AppLockCustomThemeInfo findCustomTheme(int themeId) {
        AppLockCustomThemeInfo info = null;
        for (int i = 0; i < customThemes.size(); i++) {
            info = customThemes.get(i);
            if (info.themeId == themeId)
                return info;

        }

        return null;
    }
    /**
     * 找到一个手势密码皮肤依据id
     * @param themeId 皮肤id
     * @return 该id皮肤的皮肤信息
     */
    public AppLockPatternThemeInfo findPatternTheme(int themeId) {
        AppLockPatternThemeInfo info = null;
        for (int i = 0; i < patternThemes.size(); i++) {
            info = patternThemes.get(i);

            if (info.themeId == themeId)
                return info;
        }

        return null;
    }
    /**
     * 找到snapshot中的一个皮肤依据id
     * @param themeId 皮肤id
     * @return 该id皮肤的皮肤信息
     */
    public AppLockPatternThemeInfo findPatternThemeInSnapshot(int themeId) {
        // Searches the copy made by the last getPatternThemeSnapshot call, so a skin saved since
        // then is not found until a new snapshot is taken.
        if (patternThemeSnapshot != null) {
            for (int i = 0; i < patternThemeSnapshot.size(); i++) {
                AppLockPatternThemeInfo info = patternThemeSnapshot.get(i);
                if (info.themeId == themeId)
                    return info;
            }
        }

        return null;
    }


    /**
     * 获取锁屏背景的实际路径
     * @return 锁屏背景路径
     */
    public String getWallpaperPath() {
        String path = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/wallpaper.jpg";
        File wallpaperFile = new File(path);
        if (wallpaperFile.exists()) {
            return path;
        } else {
            return "assets://theme_0/wallpaper.jpg";
        }
    }
    /**
     * Shared blurred wallpaper; WallpaperLoadTask sets it after blurring, and getBlurWallpaper
     * reads it back from disk when it is unset.
     */
    static Bitmap blurWallpaper;

    public static Bitmap getBlurWallpaper() {
        // Reloads when the bitmap was never set or has been recycled. If no blurred file exists
        // yet, it returns null without caching anything, so a call made after the task has run
        // picks the bitmap up.
        if (blurWallpaper == null || blurWallpaper.isRecycled()) {
            final String path = ThemeWallpaperUtils.getThemeCache().getDirectory() + "/wallpaper_blur.jpg";
            File wallpaperFile = new File(path);
            if (!wallpaperFile.exists()) {
                return null;
            }

            blurWallpaper = FileUtils.decodeBitmapFile(path);
        }
        return blurWallpaper;
    }


    /**
     * 延时加载原始背景文件，进行模糊处理
     * @param path 原始背景文件路径
     * @param radius 模糊半径
     */
    public static void scheduleWallpaperLoad(String path, int radius) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and the task later runs on that same thread after 1500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new WallpaperLoadTask(path, radius), 1500L);
    }

    /**
     * Shrinks the image so its longer side is at most maxWidth, keeping the aspect ratio, then
     * rounds each side down to an even number. For 1080x1920 and maxWidth 180, the ratio 0.5625 is
     * not above 1, so the height becomes 180 and the width (int)(180*0.5625)=101, then 100, giving
     * 100x180. A square image takes the else branch and stays square. Null input returns null.
     */
    static Bitmap scaleBitmap(Bitmap singleBit, int maxWidth) {
        Bitmap cropBitmap  = null;
        if (singleBit == null) return null;
        int cropWidth = singleBit.getWidth();
        int cropHeight = singleBit.getHeight();
        LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagerori cropWidth:" + cropWidth + "ori cropHeight:" + cropHeight);

        // An image already within maxWidth keeps its size here and is only made even below.
        if (singleBit != null && Math.max(singleBit.getWidth(), singleBit.getHeight()) > maxWidth) {
            float radio = (float) singleBit.getWidth()
                    / (float) singleBit.getHeight();
            if (radio > 1.0f) {
                cropWidth = cropWidth > maxWidth ? maxWidth : cropWidth;
                cropHeight = (int) (cropWidth / radio);
            } else {
                cropHeight = cropHeight > maxWidth ? maxWidth : cropHeight;
                cropWidth = (int) (cropHeight * radio);
            }
        }

        //宽高调整为偶数
        if (cropWidth % 2 != 0 || cropHeight % 2 != 0) {
            if (cropWidth % 2 != 0) {
                cropWidth -= 1;
            }
            if (cropHeight % 2 != 0) {
                cropHeight -= 1;
            }
        }
        cropBitmap = Bitmap.createScaledBitmap(singleBit, cropWidth, cropHeight, true);
        LogUtils.logWarning("AppLockThemeManager", "AppLockThemeManagercropWidth:" + cropWidth + "cropHeight:" + cropHeight);
        return cropBitmap;
    }

}
