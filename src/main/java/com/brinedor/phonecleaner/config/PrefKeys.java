/*
 * Central table of string keys used to store and look up saved values and cached data, plus action
 * names, two int constants and one shared app list. Every member is public, static and non-final,
 * so any code can read or reassign it. Saved data is found by the exact key string: renaming a
 * field is harmless, but changing a string's text leaves values stored under the old text
 * unreachable. photoAppPackages begins and ends with a semicolon, so a search for ';' + package +
 * ';' matches whole entries only.
 */
package com.brinedor.phonecleaner.config;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.ArrayList;

public class PrefKeys {




    /**
     * Fb ad last-time keys, one per feature name. Each has a Bd counterpart below with its own
     * distinct string, so the two are tracked apart.
     */
    public static String cleanFbAdLastTime = "GetCleanFbAdForLastTime";
    public static String batteryFbAdLastTime = "GetBatteryFbAdForLastTime";
    public static String cpuFbAdLastTime = "GetCpuFbAdForLastTime";

    public static String applockFbAdLastTime = "GetApplockFBAdForLastTime";

    public static String  floatFbAdLastTime  = "GetFloatFBAdForLastTime";

    public static String  toolsFbAdLastTime  = "GetToolsFBAdForLastTime";

    public static String  remindFbAdLastTime  = "GetRemindFBAdForLastTime";

    public static String  pagerTwoFbAdLastTime  = "GetPagerTwoFBAdForLastTime";

    public static String cleanBdAdLastTime = "GetCleanBDAdForLastTime";
    public static String batteryBdAdLastTime = "GetBatteryBDAdForLastTime";
    public static String cpuBdAdLastTime = "GetCpuBDAdForLastTime";

    public static String applockBdAdLastTime = "GetApplockBDAdForLastTime";

    public static String  floatBdAdLastTime  = "GetFloatBDAdForLastTime";
    public static String  toolsBdAdLastTime  = "GetToolsBDAdForLastTime";
    public static String  remindBdAdLastTime  = "GetRemindBDAdForLastTime";
    public static String  pagerTwoBdAdLastTime  = "GetPagerTwoBDAdForLastTime";

    /**
     * Home ad keys exist only for clean, battery and cpu.
     */
    public static String cleanHomeAdLastTime = "GetCleanHomeAdForLastTime";
    public static String batteryHomeAdLastTime = "GetBatteryHomeAdForLastTime";
    public static String cpuHomeAdLastTime = "GetCpuHomeAdForLastTime";

    /**
     * Server cache and config keys; the config JSON and its last-time key are separate entries.
     */
    public static String homeApplockServerCache = "HomeApplockServerCache";
    public static String lastTimeConfigJsonKey="GetLastTimeConfigJson";
    public static String configJson = "ConfigJson";

    /**
     * The temperature value and its time are stored under separate keys.
     */
    public static String lastCpuTemp = "last_cpu_temp";
    public static String lastCpuTempTime = "last_cpu_temp_time";

    public static String lastCoolCpuTempTime ="last_cool_cpu_temp_time";

    public static String lastCoolCpu ="LAST_COOL_CPU";

    /**
     * One key per feature, so each feature's last use is kept separately.
     */
    public static String lastPhoneBoost = "last_phone_boost";
    public static String lastJunkClean = "last_junk_clean";
    public static String lastBadgeManager = "last_badge_manager";

    public static String appFirstInstallTime = "app_first_install_time";

    /**
     * Count key kept separate from the notice time-stamp key further down.
     */
    public static String cancelNoticeCount = "CancelNoticeCount";


    /**
     * One key per push kind, so recording one push kind does not overwrite another.
     */
    public static String lastLongTimePush = "LastLongTimePush";

    public static String lastNeedCleanPush = "LastNeedCleanPush";

    public static String lastBatteryLowPush = "LastBatteryLowPush";

    public static String lastCpuHighPush = "LastCpuHighPush";

    public static String lastRamUsedHighPush = "LastRamUsedHighPush";

    /**
     * Charge Fb and Bd keys, kept apart from the lists above.
     */
    public static String chargeFbAdLastTime = "GetChargeFBADLastTime";
    public static String chargeBdAdLastTime = "GetChargeBDADLastTime";


    public static String chargeLockNeedChargeLock = "ChargeLockHelperNeedChargeLock";

    public static String ignoreVersion = "IgnoreVersion";


    public static String selectedToLocked = "selectedToLocked";
    public static String applockInitSet = "APPLOCK_INIT_SET";

    public static String lockerOpenKey="LOCKER_OPEN_KEY";
    public static String blurBackground="BlurBackground";


    public static String appLockCurrentPasswordId = "AppLockCurrentPasswordID";



    public static String appLockCurrentPasswordType="AppLockCurrentPasswordType";

    /**
     * Stored strings are used verbatim and need not echo the field name, as with these two. Keep
     * the text as it is so existing saved values stay readable.
     */
    public static String appLockWallpaperSuccess = "AppLockWallpaperSccess";
    public static String appLockBlurWallpaperSuccess = "AppLockBlurWallpaperSccess";
    public static String appLockUseSystemWallpaper = "AppLockUseSystemWallpaper";

    public static String openTimer = "OPEN_TIMER";
    public static String isNewIntruder = "IsNewIntruder";


    /**
     * intOne and intZero are plain public ints beside codeEntry and breakInCount; nothing in this
     * class ties them to those keys.
     */
    public static String codeEntry = "CODE_ENTRY";
    public static int intOne = 1;


    public static String breakInCount="BREAK_IN_COUNT";
    public static int intZero = 0;

    public static String switchTakePhoto = "SwitchTakePhoto";
    public static String isFromShow = "Is_From_Show";


    public static String appLockCurrentPassword = "AppLockCurrentPassword";

    public static String usePasswordThemeDone = "UsePasswordThemeDone";
    public static String passwordThemeDownloadDone = "PasswordThemeDownLoadDone";

    public static String randomKeyboard="RANDOM_KEYBOARD";
    public static String appLockMode="AppLockMode";
    public static String appLockDelay="AppLockDelay";
    public static String showPatternLine="SHOW_PATTERN_LINE";

    public static String actionNoticeThemeUse = "ACTION_NOTICE_THEME_USE";

    public static String currentPasswordMode = "CurrentPasswordMode";


    //常用app的包名列表
    public static String photoAppPackages=";com.facebook.katana;com.whatsapp;com.google.android.apps.photos;com.google.android.apps.messaging;com.android.gallery3d;com.android.mms;com.instagram.android;com.twitter.android;com.kakao.talk;com.tencent.mm;com.android.contacts;com.miui.gallery;com.sec.android.gallery3d;jp.naver.line.android;com.google.android.apps.plus;com.google.android.contacts;com.google.android.dialer;com.google.android.talk;";
    public static String loadAppPackageComplete="LoadAppPackageComplete";
    public static String actionNoticePasswordStyleUse = "ACTION_NOTICE_PASSWORD_STYLE_USE";

    public static String enterPasswordDate="ENTER_PASSWORD_DATE";


    /**
     * Same text as the package holding the R class that the ad adapters import.
     */
    public static String competitorPackage = "cm.clean.master.ram.du.speed.booster";


    public static  String packNameKey = "PACKNAME";

    public static String deviceAdmin = "DEVICE_ADMIN";


    public static String dayOpenCount = "DayOpenCount";
    public static String recordDate = "RecordDate";


    public static String hideGiftRedCircle = "HideGiftRedCircle";
    public static String hideGiftRedCircleInMain = "HideGiftRedCircleInMain";
    public static String justBootCompleted = "JustBootCompleted";
    public static String noticeShowTimeStamp = "NoticeShowTimeStamp";
    public static String currentThemeId = "CurrentThemeID";
    public static String currentThemeType = "CurrentThemeType";

    public static String appNumThemeOnlineLibJsonTag = "ACACHE_APP_NUM_THEME_ONLINELIB_JSON_TAG";
    public static String appPatternThemeOnlineLibJsonTag = "ACACHE_APP_PATTERN_THEME_ONLINELIB_JSON_TAG";


    public static String sendGuideInitPassword="SEND_GUIDE_INIT_PASSWORD";

    public static String sendApplockInitSelectApps="SEND_APPLOCK_INIT_SELECT_APPS";
    public static String sendApplockInitAuthority="SEND_APPLOCK_INIT_AUTHORITY";

    /**
     * Action strings in a dotted namespace, unlike the plain keys around them; any two parties
     * matching on them must use identical text.
     */
    public static String deleteScreenshotsDetailsAction = "com.brinedor.pipclean.deleteScreenshotsDetials";
    public static String selectSimilarDetailsAction="com.brinedor.pipclean.selectSimilarRDetials";
    public static String refreshSimilarsDataAction="com.brinedor.pipclean.refreshSimilarsDatas";

    /**
     * Holds the applock AppInfo type, not the Software.model one. It starts null and is one list
     * shared by all code in the process until reassigned.
     */
    public static  ArrayList<AppInfo> appList;

    public static String immediatelyOutStopFor = "IMMEDIATELY_OUT_STOP_FOR";

    /**
     * A flag key and a matching package key, kept as separate entries.
     */
    public static String mainOkListOver = "MAIN_OK_LIST_OVER";
    public static String mainOkListOverPackage = "MAIN_OK_LIST_OVER_PACKAGE";

    public static String softwareInstallationPackageNumber="SOFTWARE_INSTALLATION_PACKAGE_NUMBER";
    public static String noAppName="NO_APP_NAME";
    public static String whetherHaveMove="WHETHER_HAVE_MOVE";
    public static String whetherHaveMovePhone="WHETHER_HAVE_MOVE_PHIOE";
    public static String showFbNum="ShowFBNum";
    public static String lastSavePower = "LAST_SAVE_POWER";
    public static String haveUseAppLock = "HAVE_USE_APP_LOCK";
    public static String clearCountProgress = "CLEAR_COUNT_PROGRESS";
    public static String clearSizeProgress = "CLEAR_SIZE_PROGRESS";
    public static String clearIsOverProgress = "CLEAR_ISOVER_PROGRESS";
    public static String floatingEmploy = "FLOATING_EMPLOY";
    /**
     * Text such as FLOATNG_ONLY_SHOW_TABLR differs from the field name. Code should go through the
     * field so the stored spelling stays fixed.
     */
    public static String floatingOnlyShowTable = "FLOATNG_ONLY_SHOW_TABLR";
    public static String floatingEnableSuperCleanRocket = "FLOATING_ENABLE_SUPER_CLEAN_ROCKET";
    public static String floatingSuperRocketVibrations = "FLOATINF_SUPER_ROCKET_VIBLATIONS";
    public static String floatingSuperRocketSound = "FLOATING_SUPER_ROCKET_SOUND";
    public static String floatingFirstStatistics = "FLOATING_FIRST_STATISTICS";
    public static String cleanCount = "CleanCount";
    public static String floatShowAdTimeLong = "FLOAT_SHOW_AD_TIME_LONG";
    public static String appOpenTimesCount="AppOpenTimesCount";//app打开次数统计
    public static String fiveStarDialogIsShow="FiveStarDialogIsShow";//五星评论对话框显示
    public static String notificationSetOpen = "NOTIFICATION_SET_OPEN";

    public static String notificationFirstTime = "NOTIFICATION_FIRST_TIME";
    /**
     * Fb and Bd remind request keys, paired like the ad keys above.
     */
    public static String lastRemindRequestNewFb = "LastRemindRequstNewFB";
    public static String lastRemindRequestNewBd = "LastRemindRequstNewBD";
    public static String chargeLockscreenDialog = "ChargeLockscreenDialog";
    public static String floatTipDialogIsShow = "FloatTipDialogIsShow";
}
