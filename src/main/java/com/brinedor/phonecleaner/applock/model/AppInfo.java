/*
 * Holds one installed app's display data for a list: icon, label, package name, a selection flag
 * and a traffic count. Each value is read and written through plain getters and setters with no
 * checks, so null names or icons pass through unchanged.
 */
package com.brinedor.phonecleaner.applock.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private static final long serialVersionUID = 5588461906751756275L;

    private Drawable appIcon;
    private String appName;
    private String packageName;

    // 是否选中
    private boolean selectState;

    /**
     * Traffic figure as a long, stored as given with no unit or range check; it is 0 until set.
     */
    private long appTraffic;

    /**
     * Public field set directly by callers, outside the getter and setter pairs; it starts as
     * null.
     */
    public String indexChar;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * 设置此程序的选择状态
     *
     * @param state true为选中，false为取消选中
     */
    public void setSelectState(boolean state) {
        selectState = state;
    }

    /**
     * 返回此程序是否被选中
     */
    public boolean isSelectState() {
        return selectState;
    }

    /**
     * 获取包名
     */

    public String getPackageName() {
        return packageName;
    }

    /**
     * 设置应用程序包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getAppTraffic() {
        return appTraffic;
    }

    public void setAppTraffic(long appTraffic) {
        this.appTraffic = appTraffic;
    }

}
