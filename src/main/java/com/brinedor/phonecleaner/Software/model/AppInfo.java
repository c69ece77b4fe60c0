/*
 * Plain mutable holder for one installed app's details: icon, label, package name, several byte
 * sizes, flags, version, timestamps, path and install-location values. Each field is set and read
 * only through its own setter and getter. No value here is computed from another, so callers must
 * fill each one themselves. The class is marked Serializable, and toString prints a subset of the
 * fields for logging.
 */
package com.brinedor.phonecleaner.Software.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable{

    /**
     * Fixed version id: Java serialization accepts previously written instances only while this
     * number stays the same, so change it only when old serialized forms should be rejected.
     */
    private static final long serialVersionUID = -7802651108774463586L;

    private Drawable appIcon;                                   //应用图标

    private String appName;                                     //应用名称

    private String packName;                                    //应用包名

    private long catchSize;

    private long dataSize;

    private long codeSize;

    /**
     * Stored on its own: setCatchSize, setDataSize and setCodeSize do not update it, so any total
     * must be computed and set by the caller.
     */
    private long appSize;

    private boolean isAdded;

    private boolean systemApp;

    /**
     * Held separately from showtimeApp. Setting one does not refresh the other, so callers that
     * show a formatted time must set both.
     */
    private long timeApp;

    private String version;

    private String showtimeApp;

    private String path;

    /**
     * The boolean and the int form of install location are independent fields, and nothing here
     * ties them together.
     */
    private boolean installLocation;

    private int installLocationis;

    public int getInstallLocationis() {
        return installLocationis;
    }

    public void setInstallLocationis(int installLocationis) {
        this.installLocationis = installLocationis;
    }

    public boolean isInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(boolean installLocation) {
        this.installLocation = installLocation;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }



    public String getShowtimeApp() {
        return showtimeApp;
    }

    public void setShowtimeApp(String showtimeApp) {
        this.showtimeApp = showtimeApp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getTimeApp() {
        return timeApp;
    }

    public void setTimeApp(long timeApp) {
        this.timeApp = timeApp;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public long getCatchSize() {
        return catchSize;
    }

    public void setCatchSize(long catchSize) {
        this.catchSize = catchSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    @Override
    public String toString() {
        // Leaves out path, showtimeApp and both install-location fields, and quotes timeApp even
        // though it is a long.
        return "AppInfo{" +
                "appIcon=" + appIcon +
                ", catchSize=" + catchSize +
                ", dataSize=" + dataSize +
                ", codeSize=" + codeSize +
                ", appSize=" + appSize +
                ", appName='" + appName + '\'' +
                ", packName='" + packName + '\'' +
                ", isAdded=" + isAdded +
                ", systemApp=" + systemApp +
                ", timeApp='" + timeApp + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
