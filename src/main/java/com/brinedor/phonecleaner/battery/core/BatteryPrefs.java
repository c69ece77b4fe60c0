/*
 * Reads and writes boolean battery options in the multi-process "battery_setting" preferences
 * file, and long values in a separate private "sysconfigTEMP" file. The "showLockScreen" option
 * also depends on the chargeLockNeedChargeLock key read through PrefsUtils, which
 * ChargeFolderManager.updateChargeState writes, so it reads true only when both values are true.
 * logChargingStatus sends that option's raw value, or "HasOtherApp" when
 * ChargeFolderManager.noOtherApp is false, to two event loggers.
 */
package com.brinedor.phonecleaner.battery.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.HashMap;

public class BatteryPrefs {
	private final static String BATTERY_SETTINGS_NAME="battery_setting";
	public static boolean isBatteryOptionEnabled(Context context, String key){
		SharedPreferences settingsInfo = context.getSharedPreferences(BATTERY_SETTINGS_NAME, Context.MODE_MULTI_PROCESS);
		if("tempUnit".equals(key)){
			settingsInfo.getBoolean(key, false);
		}
		// Any option never written defaults to true; "showLockScreen" is decided below with a
		// false default instead.
		boolean configValue = settingsInfo.getBoolean(key, true);
		if(key.equalsIgnoreCase("showLockScreen")){
			//BOOLEAN,标识充电锁屏打开
			if(!settingsInfo.getBoolean(key, false)||!PrefsUtils.getBoolean2(PrefKeys.chargeLockNeedChargeLock, false)){
				return false;
			}else{
				return true;
			}
		}
		return configValue;
	}
	
	public static void setBatteryOption(Context context,String key,boolean value){
		SharedPreferences settingsInfo = context.getSharedPreferences(BATTERY_SETTINGS_NAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = settingsInfo.edit();
		edit.putBoolean(key, value);
		// apply writes to disk in the background, but a read right after in this process already
		// sees the new value.
		edit.apply();
	}
	
	public static void logChargingStatus(Context context){
		try{
		String key = "showLockScreen";
		SharedPreferences settingsInfo = context.getSharedPreferences(BATTERY_SETTINGS_NAME, Context.MODE_MULTI_PROCESS);
		// Unlike isBatteryOptionEnabled, this reads the stored switch alone with a default of
		// true, so an unset option is reported as "true".
		boolean configValue = settingsInfo.getBoolean(key, true);
		
		HashMap<String,String> statusMap=new HashMap<String,String>();
		// noOtherApp is set only by ChargeFolderManager.updateChargeState; until that runs it is
		// false and "HasOtherApp" is reported.
		if(!ChargeFolderManager.noOtherApp){
			statusMap.put("value", "HasOtherApp");
		}else{
			statusMap.put("value", String.valueOf(configValue));
		}
		FlurryAgent.logEvent("ChargingStatus", statusMap);
		EventLogger.logEventWithAttributes("ChargingStatus", statusMap);
		}catch(Throwable t){
			
		}
	}
	
	public static SharedPreferences getBatteryPrefs(Context context){
		// Long values live in their own private file, apart from the battery_setting options.
		return context.getSharedPreferences("sysconfigTEMP",Context.MODE_PRIVATE ); 
	}
	
	public static long getLongPref(String key, long def, Context context) {
		SharedPreferences pref = getBatteryPrefs(context);
		return pref.getLong(key, def);
	}
	
	public static void setLongPref(String key, long val, Context context) {
		SharedPreferences pref = getBatteryPrefs(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong(key, val);
		edit.apply();
	}
}
