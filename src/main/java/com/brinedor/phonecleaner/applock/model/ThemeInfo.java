/*
 * Serializable description of one lock-screen theme: type and source codes from AppLockThemeType,
 * download URLs, colors, decorations and the number-pad layout. Instances come from ThemeParser
 * via initWithDict; the has*Info checks scan the decoration list by item class, and getComposeInfo
 * loads the photo layout from the theme's download folder.
 */
package com.brinedor.phonecleaner.applock.model;

import com.brinedor.phonecleaner.applock.instamag.ComposeInfoLoader;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;
import com.brinedor.phonecleaner.applock.theme.ThemeParser;
import com.brinedor.phonecleaner.applock.theme.items.DecorateInfo;
import com.brinedor.phonecleaner.applock.theme.items.GridThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.ImageThemeItem;
import com.brinedor.phonecleaner.applock.theme.items.TimedThemeItem;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ThemeInfo implements Serializable {
    private static final long serialVersionUID = -5682688624760933912L;

    public int themeType;   //3种     AppLockThemeType
    public int themeId;
    public int cateId;

    public String iconUrl;
    public String zipUrl;

    public int fromType;   //2种  AppLockThemeType
    public String displayName;
    public String displayNameEN;
    public String version;

    public int tLockViewType;
    public int tipTextColor;
    public int cancelTextColor;
    public List<DecorateInfo> decorateInfos;


    public int blur;
    public int magid;
    public String magZipUrl;
    public String appStoreUrl;

    /**
     * Each new theme starts with the default number pad of four indicators and ten white buttons;
     * a parser may replace it.
     */
    public ThemeNumberViewInfo numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
    /**
     * 0 is a fully transparent ARGB color.
     */
    public int foreMaskColor = 0;

    public String cameraFilePath;
    public String userbgFilePath;
    public String settingFilePath;
    public String toolFilePath;
    public String passwordUrl;

    /**
     * Only online themes load a layout, from <themeDir>/theme_<themeId>/instamag_style_<magid>;
     * themeId 5 and magid 3 give .../theme_5/instamag_style_3. Bundled themes and any other
     * fromType return null.
     */
    public TPhotoComposeInfo getComposeInfo() {
        TPhotoComposeInfo compose = null;
        if (fromType == AppLockThemeType.THEME_FROM_ONLINE) {
            String magThemeFilePath = ThemeFiles.getThemeDir() + "/" + getFolderName(themeId);
            String instamagStylePath = String.format("%s/instamag_style_%s", magThemeFilePath, String.valueOf(magid));
            compose = ComposeInfoLoader.loadComposeInfo(instamagStylePath, magid);
        } else if (fromType == AppLockThemeType.THEME_FROM_ASEERT) {
        }

        return compose;
    }

    /**
     * A null object yields a blank ThemeInfo with field defaults rather than null, so callers need
     * no null check.
     */
    public static ThemeInfo initWithDict(JSONObject jsonObj) {
        if (null == jsonObj) {
            return new ThemeInfo();
        }

        return ThemeParser.parseTheme(jsonObj);
    }

    /**
     * Same folder naming that ThemeIndicatorInfo and ThemeNumberInfo build inline, so all three
     * must change together.
     */
    public static String getFolderName(int themeId) {
        String folderName = "theme_" + String.valueOf(themeId);
        return folderName;
    }

    /**
     * True when any decoration is a TimedThemeItem; stops at the first match, and a null or empty
     * list gives false.
     */
    public boolean hasWeatherInfo() {
        boolean hasInfo = false;
        if (decorateInfos != null) {
            for (int i = 0; i < decorateInfos.size(); i++) {
                DecorateInfo item = decorateInfos.get(i);
                if (item instanceof TimedThemeItem) {
                    hasInfo = true;
                    break;
                }
            }
        }
        return hasInfo;
    }

    /**
     * Same scan as hasWeatherInfo, matching GridThemeItem.
     */
    public boolean hasLocationInfo() {
        boolean hasInfo = false;
        if (decorateInfos != null) {
            for (int i = 0; i < decorateInfos.size(); i++) {
                DecorateInfo item = decorateInfos.get(i);
                if (item instanceof GridThemeItem) {
                    hasInfo = true;
                    break;
                }
            }
        }
        return hasInfo;
    }

    /**
     * Same scan, matching ImageThemeItem.
     */
    public boolean hasSlideInfo() {
        boolean hasInfo = false;
        if (decorateInfos != null) {
            for (int i = 0; i < decorateInfos.size(); i++) {
                DecorateInfo item = decorateInfos.get(i);
                if (item instanceof ImageThemeItem) {
                    hasInfo = true;
                    break;
                }
            }
        }
        return hasInfo;
    }
}
