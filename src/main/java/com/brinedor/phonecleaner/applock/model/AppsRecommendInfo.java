/*
 * Serializable bean for one recommended app: package name, display name, link, logo type code and
 * description text, each read and written through a plain getter and setter, plus a table of
 * integer type codes.
 */
package com.brinedor.phonecleaner.applock.model;

import java.io.Serializable;

public class AppsRecommendInfo implements Serializable {
    /**
     * Kept fixed so instances serialized earlier still read back; changing it makes old data fail
     * deserialization with InvalidClassException.
     */
    private static final long serialVersionUID = -4269552966638247125L;
    private String packName;
    private String appsName;
    private String url;
    private int appLogoType;
    private String appsContent;

    /**
     * Type codes run from 9 down to 0 with no gaps or repeats, one per entry.
     */
    public static final int Type_APP_LOCK = 9;
    public static final int Type_Kuvi_Video = 8;
    public static final int Type_PIP_Camera = 7;
    public static final int Type_InstaBeauty = 6;
    public static final int Type_FotoRus = 5;
    public static final int Type_Photo_Collage = 4;
    public static final int Type_PIP_LOCK_SCREEN = 3;
    public static final int Type_You_Makeup = 2;
    public static final int Type_PIP_Launcher = 1;
    public static final int Type_Battery_Saver = 0;

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackName() {
        return packName;
    }

    public String getAppsName() {
        return appsName;
    }

    public void setAppsName(String appsName) {
        this.appsName = appsName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppLogoType(int appLogoType) {
        this.appLogoType = appLogoType;
    }

    public int getAppLogoType() {
        return appLogoType;
    }

    public void setAppsContent(String appsContent) {
        this.appsContent = appsContent;
    }

    public String getAppsContent() {
        return appsContent;
    }
}
