/*
 * Reads the installed packages from PackageManager and turns them into AppInfo records for the app
 * lists. Each query method holds the PhoneCleanerApplication class lock, so only one runs at a
 * time. Three of them drop packages whose name contains "cm.security" and those with the lowest
 * flag bit (ApplicationInfo.FLAG_SYSTEM) set, while getInstalledVersions keeps every package.
 * Sizes are not filled in place: fillAppSize hands each AppInfo to a PackageStatsObserver that
 * writes the sizes later, so a returned record can still show a size of 0.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.Software.model.AppInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppInfoUtils
{

    private static final Object LOCK = new Object();

    public AppInfoUtils()
    {
    }

    /**
     * Builds the uninstall list without icons, in the order PackageManager returns the packages.
     */
    public static List<AppInfo> getInstalledApps(Context context)
    {
        synchronized(PhoneCleanerApplication.class)
        {
            PackageManager packagemanager = context.getPackageManager();
            List<PackageInfo> installedPackages = packagemanager.getInstalledPackages(8192);
            List<AppInfo> list1 = new ArrayList<AppInfo>();
            for(PackageInfo packageinfo : installedPackages)
            {
                // The preference is read for every package and ends the loop as soon as it is
                // false (or absent, since the default is false), so the method can return a
                // partial or empty list.
                if(!PrefsUtils.getBoolean2(PrefKeys.immediatelyOutStopFor, false))
                    break;
                AppInfo appinfo = new AppInfo();
                String packName = packageinfo.packageName;
                String s;
                try
                {
                    s = packageinfo.applicationInfo.loadLabel(packagemanager).toString();
                }
                catch(Exception exception)
                {
                    // A label that cannot be loaded falls back to the stored noAppName string,
                    // with "name" as its default.
                    s = PrefsUtils.getString2(PrefKeys.noAppName, "name");
                }
                String s1 = formatInstallDate("yyyy-MM-dd", packageinfo.firstInstallTime);
                int i = packageinfo.applicationInfo.flags;
                if(!packName.contains("cm.security") && (i & 1) == 0)
                {
                    // Starts the asynchronous size request before the other fields are set; the
                    // sizes land in this same object later.
                    fillAppSize(context, packName, appinfo);
                    appinfo.setShowtimeApp(s1);
                    appinfo.setTimeApp(packageinfo.firstInstallTime);
                    // Icons are left null here; getAppInfoByPackage is the path that loads one.
                    appinfo.setAppIcon(null);
                    appinfo.setAppName(s);
                    appinfo.setPackName(packName);
                    appinfo.setVersion(packageinfo.versionName);
                    appinfo.setInstallLocationis(packageinfo.installLocation);
                    // An installLocation of 0 or 2 gives setInstallLocation(true), and any other
                    // value gives false; for example 1 gives false.
                    if(packageinfo.installLocation != 0 && packageinfo.installLocation != 2)
                        appinfo.setInstallLocation(false);
                    else
                        appinfo.setInstallLocation(true);
                    list1.add(appinfo);
                }
            }
            return list1;
        }
    }

    /**
     * Scans all packages for the one named s and fills an AppInfo with its icon, label and sizes.
     * If no package matches, or the match is filtered out, an empty AppInfo is returned rather
     * than null; the scan does not stop at the match.
     */
    public static AppInfo getAppInfoByPackage(Context context, String s)
    {
        synchronized(PhoneCleanerApplication.class)
        {
            AppInfo appinfo = new AppInfo();
            PackageManager packagemanager = context.getPackageManager();
            for(PackageInfo packageinfo : packagemanager.getInstalledPackages(8192))
            {
                if(s.equals(packageinfo.packageName))
                {
                    String s1 = packageinfo.packageName;
                    Drawable drawable = packageinfo.applicationInfo.loadIcon(packagemanager);
                    String s2 = packageinfo.applicationInfo.loadLabel(packagemanager).toString();
                    String s3 = formatInstallDate("yyyy-MM-dd", packageinfo.firstInstallTime);
                    int i = packageinfo.applicationInfo.flags;
                    if(!s1.contains("cm.security") && (i & 1) == 0)
                    {
                        fillAppSize(context, s1, appinfo);
                        appinfo.setShowtimeApp(s3);
                        appinfo.setTimeApp(packageinfo.firstInstallTime);
                        appinfo.setAppIcon(drawable);
                        appinfo.setAppName(s2);
                        appinfo.setPackName(s1);
                        appinfo.setVersion(packageinfo.versionName);
                        appinfo.setInstallLocationis(packageinfo.installLocation);
                        if(packageinfo.installLocation == 0 || packageinfo.installLocation == 2)
                            appinfo.setInstallLocation(true);
                        else
                            appinfo.setInstallLocation(false);
                    }
                }
            }
            return appinfo;
        }
    }

    /**
     * Lightweight variant that sets only the package name, with the same name and flag filter.
     */
    public static List<AppInfo> getInstalledPackNames(Context context)
    {
        synchronized(PhoneCleanerApplication.class)
        {
            List<PackageInfo> list = context.getPackageManager().getInstalledPackages(8192);
            List<AppInfo> obj = new ArrayList<AppInfo>();
            for(PackageInfo packageinfo : list)
            {
                AppInfo appinfo = new AppInfo();
                String s = packageinfo.packageName;
                int i = packageinfo.applicationInfo.flags;
                if(s.contains("cm.security") || (i & 1) != 0)
                    continue;
                appinfo.setPackName(s);
                obj.add(appinfo);
            }
            return obj;
        }
    }

    /**
     * Passes flags 0 and applies no filter, so system packages are included; each record holds
     * only name and version.
     */
    public static List<AppInfo> getInstalledVersions(Context context)
    {
        synchronized(PhoneCleanerApplication.class)
        {
            PackageManager pm = context.getPackageManager();

            List<PackageInfo> list = pm.getInstalledPackages(0);
            List<AppInfo> arrayList = new ArrayList<AppInfo>();
            for(PackageInfo packageinfo : list)
            {
                AppInfo appinfo = new AppInfo();
                String s = packageinfo.packageName;
                appinfo.setVersion(packageinfo.versionName);
                appinfo.setPackName(s);
                arrayList.add(appinfo);
            }
            return arrayList;
        }
    }

    /**
     * Formats an epoch-millisecond time with the given pattern in the device's default locale and
     * time zone; a new formatter is built on each call.
     */
    public static String formatInstallDate(String paramString, long paramLong) {
        return new SimpleDateFormat(paramString).format(new Date(0L + paramLong));
    }

    // Sizes are requested through the hidden getPackageSizeInfo API and delivered asynchronously
    public static void fillAppSize(Context context, String s, AppInfo appinfo) {
        // Any reflection failure, including the method being absent, is swallowed, so the AppInfo
        // keeps its size fields unchanged.
        try {
            Method getPackageSizeInfoMethod = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfoMethod.invoke(context.getPackageManager(), s, new PackageStatsObserver(appinfo));
        } catch (Exception e) {
        }
    }
}
