/*
 * Sends app-lock usage events to Flurry, each static method building an event name and optional
 * string parameters. Most methods wrap the call so a logging failure is swallowed instead of
 * reaching the caller; logServiceStart and logServiceStop are not wrapped. Three methods fire only
 * once, each guarded by its own boolean preference that is set before the event is sent.
 */
package com.brinedor.phonecleaner.applock;

import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class AppLockAnalytics {

    /**
     * Logs whatever event name is passed in and ignores any failure without printing it.
     */
    public static void logEvent (String event) {
        try {
            FlurryAgent.logEvent(event);
        }catch (Exception e){}
    }

    public static void logAppLockPageEntered ( ) {
        try {
            FlurryAgent.logEvent("User_main_appLock_clicked_进入应用锁页面");
        }catch (Exception e){}
    }

    public static void logFirstGuideVisit() {
        // The flag is written before logging, so even if the Flurry call throws, the event is not
        // attempted again on later calls.
        if( ! PrefsUtils.getBoolean2( PrefKeys.sendGuideInitPassword, false)) {
            PrefsUtils.putBoolean( PrefKeys.sendGuideInitPassword, true);
            try {
                FlurryAgent.logEvent( "");
            }catch (Exception e){}
        }
    }

    public static void logEmptyEvent() {
        try {
            FlurryAgent.logEvent("");
        }catch (Exception e){}
    }

    public static void logSelectAppsGuideOnce() {
        // Same once-only pattern, using its own preference key so it is independent of the other
        // guide events.
        if ( ! PrefsUtils.getBoolean2( PrefKeys.sendApplockInitSelectApps, false) ) {
            PrefsUtils.putBoolean( PrefKeys.sendApplockInitSelectApps, true);
            try {
                FlurryAgent.logEvent("User_goto_applock_selectapps_进入应用锁导览页_选择加锁应用");
            }catch (Exception e){}

        }
    }

    public static void logGuideStepOnce() {
        if( ! PrefsUtils.getBoolean2( PrefKeys.sendApplockInitAuthority, false)) {
            PrefsUtils.putBoolean( PrefKeys.sendApplockInitAuthority, true);
            try {
                FlurryAgent.logEvent("");
            }catch (Exception e){}
        }
    }

    /**
     * Uses the same event name as logGuideFinishedWithAuth; the authority parameter tells the two
     * outcomes apart, and the count is sent as decimal text.
     */
    public static void logGuideFinishedNoAuth(int appCount) {
        try {
            Map<String, String> params = new HashMap();
            params.put("LockAppCount",String.valueOf(appCount));
            params.put("authority", "false");
            FlurryAgent.logEvent("User_finish_guide_完成应用锁导览页", params);
        }catch (Exception e){e.printStackTrace();}
    }

    public static void logAppListShown(String type,long time) {
        try {
            Map<String, String> map =new HashMap();
            map.put("type", type);
            // The long is sent as its decimal text with no unit conversion.
            map.put("queryTime", String.valueOf(time));
            FlurryAgent.logEvent("User_guide_appselected_listApp_用户应用锁导览App显示", map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both events share one try block, so if the first call throws, the second is skipped.
     */
    public static void logGuideFinishedWithAuth(int appCount) {
        try {
            Map<String, String> params = new HashMap();
            params.put("LockAppCount", String.valueOf(appCount));
            params.put("authority", "true");
            FlurryAgent.logEvent("User_finish_guide_完成应用锁导览页", params);
            FlurryAgent.logEvent("User_guide_authority_finish_应用锁导览页_授权完成");
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Unlike most methods here, exceptions propagate to the caller.
     */
    public static void logServiceStart() {
        FlurryAgent.logEvent("start_AppLockService_应用锁服务启动");
    }

    public static void logServiceStop() {
        FlurryAgent.logEvent("destory_AppLockService_应用锁服务结束");
    }

    public static void logDayOpenCount(String date, int times) {
        // An empty or null date skips the report; DayOpenCounter passes the stored date, which is
        // empty until one has been saved.
        if(!TextUtils.isEmpty(date)){
            try {
                Map<String, String> params = new HashMap();
                params.put("date", date);
                params.put("dayOpenCount",String.valueOf(times));
                FlurryAgent.logEvent("dayOpenCount_每日应用锁锁屏页出现次数统计", params);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    public static void logNumberThemeClicked() {
        try {
            FlurryAgent.logEvent("Applock_theme_number_clicked_应用锁主题页面_进入数字主题");
        }catch (Exception e){}
    }

    public static  void logPatternThemeClicked() {
        try {
            FlurryAgent.logEvent("Applock_theme_pattern_clicked_应用锁主题页面_进入手势主题");
        }catch (Exception e){}
    }

    public static void logDiyThemeClicked() {
        try {
            FlurryAgent.logEvent("Applock_theme_DIY_clicked_应用锁主题页面_进入DIY主题");
        }catch (Exception e){}
    }

    public static void logButtonClick(String buttonType) {
        try {
            Map<String, String> params = new HashMap();
            params.put("buttonType", buttonType);
            FlurryAgent.logEvent("", params);
        }catch (Exception e){e.printStackTrace();}
    }

    public static void logScanTimeCost(String scanType, long timeCost) {
        try {
            Map<String, String> params = new HashMap();
            params.put("scanType", scanType);
            // Integer division truncates: a timeCost of 2500 is reported as "2", and anything
            // under 1000 as "0".
            params.put("scanTimeCost", String.valueOf(timeCost/1000));
            FlurryAgent.logEvent("scan_time_cost_扫描耗时统计", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
