/*
 * Static, stateless helpers for an Android app: screen and size conversions, lookups of installed
 * packages, launching other apps or store pages, and reading device facts such as memory, storage,
 * CPU times and system properties. Most methods catch their own exceptions and return a neutral
 * value (0, "", false or null) instead of throwing, so callers must treat those values as
 * "unknown". The store openers all end in safeStartActivity, openAppSettings picks its screen
 * through isMiui, which reads a property through getSystemProperty, and isWithinMinutes depends on
 * a timestamp kept by PrefsUtils.
 */
package com.brinedor.phonecleaner.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.brinedor.phonecleaner.TWebRedirectViewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonUtils {
    /**
     * Converts density-independent pixels to whole pixels, rounding to nearest: 10dp at density
     * 3.0 gives 10*3.0+0.5 = 30.5, truncated to 30. A null context falls back to a scale of 2.0.
     */
    public static int dpToPx(Context context, float dpSize) {
        float scale = 2.0F;
        try {
            Resources resources = null;
            if (context != null) {
                // a failure while fetching the resources yields a scale of zero
                scale = 0.0F;
                resources = context.getResources();
                scale = 2.0F;
            }

            if (resources != null) {
                scale = resources.getDisplayMetrics().density;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) (dpSize * scale + 0.5F);
    }

    /**
     * Reads the default display's height in pixels; a null context or missing service throws,
     * unlike most helpers here.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Builds a rect from a top-left corner plus size, so right = left + width and bottom = top +
     * height.
     */
    public static RectF createRect(float left, float top, float width, float height) {
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * Centres a rect of the given size on a point: centre (50,50) with size 20x10 gives
     * (40,45,60,55).
     */
    public static RectF createCenteredRect(float centerX, float centerY, float width, float height) {
        return new RectF(centerX - width / 2.0F, centerY - height / 2.0F, centerX + width / 2.0F, centerY + height / 2.0F);
    }

    /**
     * True only when the device reports no permanent menu key and no key code 4; any failure in
     * the query reports false.
     */
    public static boolean hasNoHardwareMenuKey(Context context) {
        try {
            boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean deviceHasKey = KeyCharacterMap.deviceHasKey(4);
            return !hasPermanentMenuKey && !deviceHasKey;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 0 when the internal dimension class, field or resource cannot be reached.
     */
    public static int getStatusBarHeight(Context context) {
        int result;
        try {
            // reads the internal status_bar_height dimension id via reflection
            Class dimenClass = Class.forName("com.android.internal.R$dimen");
            Object object = dimenClass.newInstance();
            int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }

        return result;
    }

    /**
     * Returns true when currentVersion is newer than or equal to checkingVersion, comparing
     * dot-separated numeric parts from left to right.
     */
    public static boolean isVersionNewer(String checkingVersion, String currentVersion) {
        String[] checkingV = checkingVersion.split("\\.");
        String[] currentV = currentVersion.split("\\.");
        int maxLength = Math.max(checkingV.length, currentV.length);
        // The zero-filled lists give the shorter version trailing zeros, so "1.2" compares as
        // "1.2.0" against "1.2.1".
        ArrayList checkingVl = new ArrayList(Collections.nCopies(maxLength, Integer.valueOf(0)));
        ArrayList currentVl = new ArrayList(Collections.nCopies(maxLength, Integer.valueOf(0)));

        int i;
        for (i = 0; i < checkingV.length; ++i) {
            // add(i, ...) inserts before the zeros rather than replacing them, so the parsed parts
            // sit at 0..n-1 and zeros follow; a non-numeric part throws NumberFormatException out
            // of the method.
            checkingVl.add(i, Integer.valueOf(checkingV[i]));
        }

        for (i = 0; i < currentV.length; ++i) {
            currentVl.add(i, Integer.valueOf(currentV[i]));
        }

        for (i = 0; i < maxLength; ++i) {
            // The first unequal part decides: checking "1.2" against current "1.3" stops at index
            // 1 and returns 3 > 2, true.
            if (((Integer) currentVl.get(i)).intValue() != ((Integer) checkingVl.get(i)).intValue()) {
                return ((Integer) currentVl.get(i)).intValue() > ((Integer) checkingVl.get(i)).intValue();
            }
        }

        // Every part matched, so equal versions count as newer.
        return true;
    }

    /**
     * Returns this app's package name only when the package manager can resolve it, otherwise "".
     */
    public static String getPackageName2(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }

        return info == null ? "" : context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }

        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }

        // The numeric version code is turned into a String by concatenation; a failed lookup gives
        // "".
        return info == null ? "" : info.versionCode + "";
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A null name skips the lookup and reports false; a name the package manager does not know
     * also reports false.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean isInstalled = false;
        if (packagename != null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }

            if (packageInfo != null) {
                isInstalled = true;
            } else {
                isInstalled = false;
            }
        }

        return isInstalled;
    }

    /**
     * Returns "" when the package is unknown or anything in the lookup throws, including a label
     * that is not a String.
     */
    public static String getAppLabel(Context context, String packagename) {
        String label = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo app = packageManager.getApplicationInfo(packagename, 0);
            label = (String) packageManager.getApplicationLabel(app);
        } catch (Exception e) {
        }

        return label;
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap and returns null for a null
     * drawable or any failure.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        try {
            if (drawable != null) {
                // Drawables with no intrinsic size report -1 here, which makes createBitmap throw
                // and the method return null.
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                // An opacity of -1 (PixelFormat.OPAQUE) needs no alpha channel, so RGB_565 is
                // used; anything else gets ARGB_8888.
                bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        // The string "-1" is treated as "no package" and yields a null icon without any lookup; a
        // null name throws.
        if (!packageName.equals("-1")) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                icon = appInfo.loadIcon(context.getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return icon;
    }

    /**
     * Starts the package's launcher activity and reports whether the start call returned normally.
     */
    public static boolean launchApp(Context context, String packagename) {
        boolean launched = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            // A package without a launch intent yields null here, so the next line throws and the
            // method reports false.
            Intent i = packageManager.getLaunchIntentForPackage(packagename);
            // NEW_TASK lets the start succeed from a non-activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            launched = true;
        } catch (Exception e) {
        }

        return launched;
    }

    /**
     * Opens the details page for package str, but only in the app with package
     * com.android.vending; if that app is missing the start fails and false is returned.
     */
    public static boolean openAppInMarket(String str, Context context) {
        boolean ret = false;
        if (str != null && str.length() != 0) {
            Intent startIntent = new Intent("android.intent.action.VIEW");
            startIntent.setPackage("com.android.vending");
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.setData(Uri.parse("market://details?id=" + str));
            ret = safeStartActivity(context, startIntent);
        }

        return ret;
    }

    /**
     * Like openAppInMarket but takes a full URI string instead of building one from a package
     * name.
     */
    public static boolean openUrlInMarket(String str, Context context) {
        boolean ret = false;
        if (str != null && str.length() != 0) {
            Intent startIntent = new Intent("android.intent.action.VIEW");
            startIntent.setPackage("com.android.vending");
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.setData(Uri.parse(str));
            ret = safeStartActivity(context, startIntent);
        }

        return ret;
    }

    /**
     * Unlike openAppInMarket, no target package is set, so any app handling market: URIs may
     * answer, and the result is dropped.
     */
    public static void startMarketApp(String myapppackage, Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + myapppackage));
        safeStartActivity(context, intent);
    }

    /**
     * Wraps startActivity so a null argument or any exception becomes false instead of a crash.
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        boolean success = false;
        if (context == null) {
            return false;
        } else if (intent == null) {
            return false;
        } else {
            try {
                context.startActivity(intent);
                success = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return success;
        }
    }

    /**
     * Asks for network type 1 (ConnectivityManager.TYPE_WIFI); a null NetworkInfo or missing
     * service throws inside the try and yields false.
     */
    public static boolean isWifiConnected(Context activity) {
        boolean result = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
            NetworkInfo nWifi = connectivityManager.getNetworkInfo(1);
            result = nWifi.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True while fewer than the given number of whole minutes have passed since the time stored
     * under keyname; also true if anything throws.
     */
    public static boolean isWithinMinutes(String keyname, int minutes, Context context) {
        boolean ret = true;

        try {
            long lastTime = PrefsUtils.getLong2(keyname, 0L);
            Calendar currentcal = Calendar.getInstance();
            // Elapsed milliseconds become whole minutes by dividing by 60000 and truncating: a gap
            // of 599000 ms gives 9.98, stored as 9, so with minutes = 10 the result stays true.
            long time_different = (long) ((float) (currentcal.getTimeInMillis() - lastTime) / 60000.0F);
            if (time_different >= (long) minutes) {
                ret = false;
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Same lookup as getVersionName, but a failure gives null instead of "".
     */
    public static String getVersionNameOrNull(Context context) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            pInfo = null;
        }

        return pInfo != null ? pInfo.versionName : null;
    }

    /**
     * Returns the system's available-memory figure in bytes, as an absolute value.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Math.abs(mi.availMem);
    }

    /**
     * Parses the first line of /proc/meminfo, expected to be the MemTotal line, and returns bytes,
     * or 0 on any failure.
     */
    public static long getTotalMemory(Context context) {
        long totalMem = 0L;

        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 1024);
            String line = bufferedReader.readLine();
            String[] lines = line.split("\\s+");

            for (String s : lines) {
            }

            // The second whitespace-separated token is the kB figure: "MemTotal: 3875460 kB" gives
            // 3875460 * 1024 = 3968471040 bytes.
            totalMem = Long.parseLong(lines[1]) * 1024;
            bufferedReader.close();
        } catch (Exception e) {
        }

        return Math.abs(totalMem);
    }

    /**
     * Opens this app's details page in system settings, or the permission editor when isMiui
     * reports true.
     */
    public static void openAppSettings(View view) {
        if (!isMiui()) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", view.getContext().getPackageName(), (String) null));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", view.getContext().getPackageName());
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * True only when the property reads "V5", ignoring case; a null result throws inside the try
     * and yields false.
     */
    public static boolean isMiui() {
        boolean miui = false;

        try {
            String version = getSystemProperty("ro.miui.ui.version.name");
            miui = version.equalsIgnoreCase("V5");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return miui;
    }

    /**
     * Runs the getprop command and returns the first line of its output, null if the command
     * cannot be read, and null also when the output is empty.
     */
    public static String getSystemProperty(String propName) {
        BufferedReader reader = null;

        String value;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
            reader.close();
            return value;
        } catch (IOException e) {
            Log.e("TCommonUtils", "Unable to read sysprop " + propName, e);
            value = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("TCommonUtils", "Exception while closing InputStream", e);
                }
            }

        }

        return value;
    }

    /**
     * Hands the URL to TWebRedirectViewActivity under the extra "webUriString"; a null or empty
     * URL does nothing and every start failure is swallowed.
     */
    public static void openWebPage(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, TWebRedirectViewActivity.class);
            intent.putExtra("webUriString", url);
            // NEW_TASK together with CLEAR_TASK starts the redirect screen in a fresh task
            // and clears whatever was in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            try {
                context.startActivity(intent);
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Derives a UUID that is stable for a given device build, or returns "" if any step throws.
     */
    public static String getDeviceId() {
        String uniqueId = "";

        try {
            // pseudo id built from the lengths of the build properties and the serial
            String buildHash = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
            String serial = "examplecorp";

            try {
                // The SERIAL field is read reflectively; if that fails the fixed default above is
                // kept, and its hash becomes the low 64 bits.
                serial = Build.class.getField("SERIAL").get((Object) null).toString();
            } catch (Throwable e) {
            }

            uniqueId = (new UUID((long) buildHash.hashCode(), (long) serial.hashCode())).toString();
        } catch (Throwable e) {
        }

        return uniqueId;
    }

    /**
     * Total external storage in bytes as blockCount * blockSize; for example 1,000,000 blocks of
     * 4096 bytes give 4,096,000,000. Any failure leaves both at 0 and returns 0.
     */
    public static long getExternalStorageTotal() {
        long blockCount = 0L;
        long blockSize = 0L;

        try {
            File directory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(directory.getPath());
            blockSize = (long) statFs.getBlockSize();
            blockCount = (long) statFs.getBlockCount();
        } catch (Exception e) {
        }

        long size = blockCount * blockSize;
        return size;
    }

    /**
     * Same product, using blocks available to the app instead of all blocks.
     */
    public static long getExternalStorageAvailable() {
        long blockCount = 0L;
        long blockSize = 0L;

        try {
            File directory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(directory.getPath());
            blockSize = (long) statFs.getBlockSize();
            blockCount = (long) statFs.getAvailableBlocks();
        } catch (Exception e) {
        }

        long size = blockCount * blockSize;
        return size;
    }

    /**
     * Same calculation for the data partition's total size.
     */
    public static long getInternalStorageTotal() {
        long blockCount = 0L;
        long blockSize = 0L;

        try {
            File directory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(directory.getPath());
            blockSize = (long) statFs.getBlockSize();
            blockCount = (long) statFs.getBlockCount();
        } catch (Exception e) {
        }

        long size = blockCount * blockSize;
        return size;
    }

    /**
     * Same calculation for the data partition's space available to the app.
     */
    public static long getInternalStorageAvailable() {
        long blockCount = 0L;
        long blockSize = 0L;

        try {
            File directory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(directory.getPath());
            blockSize = (long) statFs.getBlockSize();
            blockCount = (long) statFs.getAvailableBlocks();
        } catch (Exception e) {
        }

        long size = blockCount * blockSize;
        return size;
    }

    /**
     * Returns {idle, total} jiffies from the aggregate cpu line of /proc/stat, or null on an I/O
     * error; a parse error throws.
     */
    public static long[] getCpuTimes() {
        try {
            RandomAccessFile file = new RandomAccessFile("/proc/stat", "r");
            String load = file.readLine();
            // Splitting on a single space leaves an empty token after "cpu", which is followed by
            // two spaces, so index 5 is the idle column and summing starts at index 2, the first
            // counter.
            String[] toks = load.split(" ");
            long idle1 = Long.parseLong(toks[5]);
            long system = 0L;

            for (int i = 2; i < toks.length; ++i) {
                system += Long.parseLong(toks[i]);
            }

            file.close();
            return new long[]{idle1, system};
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Formats the timestamp as month-day hour:minute with no year, in the default time zone and
     * locale.
     */
    public static String formatDate(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }
}
