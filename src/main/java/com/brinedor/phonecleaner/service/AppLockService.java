/*
 * Runs a background service that tracks the foreground app and can cover it with a full-screen
 * lock overlay. onCreate sets up crash reporting, analytics, ads and the image loader. It then
 * loads the locked package list from preferences and, while the locker preference is on, starts a
 * timer task that fires every 200 ms. A screen receiver stops polling and empties the per-app
 * collections on screen-off, restarts polling on screen-on, and reloads the list after a lock
 * selection changes. showLockView and hideLockView add and remove the overlay window, and the
 * static isLockShowing flag tracks which of them ran last.
 */
package com.brinedor.phonecleaner.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.applock.DayOpenCounter;
import com.brinedor.phonecleaner.applock.views.AppLockView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.LogUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.UsageStatsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class AppLockService extends Service{
    
    /**
     * Set to true just before the overlay is added and back to false in hideLockView.
     */
    public static boolean isLockShowing  = false;
	
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is running.
     */
    public static AppLockService instance = null;
    
    /**
     * Becomes true only when the ad SDK setup call in onCreate returns without throwing.
     */
    public static boolean adsInitialized = false;
    
    
    private ActivityManager activityManager;
    
    private UsageStatsManager usageStatsManager;
    
    private WindowManager windowManager;
    
    private AppLockView lockView;
    
    private BroadcastReceiver screenReceiver = null;

    String lastPackage = "";
    
    /**
     * Last result of getForegroundPackage; it keeps its old value when a lookup throws or finds no
     * top activity.
     */
    String foregroundPackage = "";

    /**
     * Holds only non-empty names of installed packages, rebuilt by loadLockedPackages.
     */
    ArrayList<String> lockedPackages = null;                //锁定应用列表缓存
    
    /**
     * Emptied on every screen-off broadcast, together with skipPackages and packageTimestamps.
     */
    ArrayList<String> recentlyUnlocked = null;
    
    ArrayList<String> skipPackages = null;
    
    
    HashMap<String, Long> packageTimestamps  = null;
    
    
    @SuppressLint("HandlerLeak")
    Handler handler = new AppLockHandler(this);
    /**
     * Timer and timerTask are always replaced and cancelled as a pair by startPolling and
     * stopPolling.
     */
    private Timer timer;
    private TimerTask timerTask;


    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Only the stopAppLockService action is handled here; other intents just keep the service
    	// running.
    	if (intent != null && intent.getAction() != null) {
    		if (intent.getAction().equals("stopAppLockService")) {
				stopSelf();
			}
		}
        return super.onStartCommand(intent, START_STICKY, startId);
    }

	@Override
	public void onCreate() {
		// Published before any setup, so other code can reach the service while onCreate is still
		// running.
		instance = this;
		super.onCreate();
		
		
		// Failures in crash reporting or analytics are swallowed so the lock still starts.
		try {
            Fabric.with(this, new Crashlytics());
            //flurry
            FlurryAgent.onStartSession(this);
            //analytics
            AppLockAnalytics.logServiceStart();
        } catch (Exception ex){ }
		
		
		// Catches Throwable, so even errors from the ad SDK leave the service running, with
		// adsInitialized set to false.
		try{
		    //广告平台初始化
		    com.duapps.ad.base.a_2.a(instance, "{\"native\": [{\"pid\": \"YOUR_PID_1\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_2\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_3\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_4\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_5\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_6\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_7\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_8\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]},{\"pid\": \"YOUR_PID_9\",\"fbids\": [\"xxxxxxxx_xxxxxxxx\"]}]}");
            adsInitialized = true;
        } catch (Throwable ex){
            adsInitialized = false;
        }
		
			try {
			   // ImageLoader is a process-wide singleton, so it is set up only if nothing else has
			   // done so. The settings give a 5 MB memory cache and a 10 MB, 600-file disk cache,
			   // and the newest request runs first.
			   if (!ImageLoader.getInstance().isInited()) {
			       ImageLoaderConfiguration ilc = new ImageLoaderConfiguration.Builder(this)
			       .threadPriority(Thread.NORM_PRIORITY - 2)
			       .denyCacheImageMultipleSizesInMemory()
			       .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
			       .memoryCacheSize(5242880)
			       .diskCacheSize(10*1024*1024)
			       .diskCacheFileCount(600)
			       .tasksProcessingOrder(QueueProcessingType.LIFO)
			       .build();
			       ImageLoader.getInstance().init(ilc);
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
	    
		// Only one of the two managers is created, depending on usage access; getForegroundPackage
		// checks the condition again on every call and creates the other one when it changed.
		if (UsageStatsUtils.hasUsageAccessSettings(this)) {
			usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
		} else {
			activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		}
	    
	    // Defaults to true, so the locker is on until the preference is turned off.
	    boolean lockerOpen = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true);
	    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	    
	    // The collections are created before the list is loaded and the receiver is registered, so
	    // neither one sees null.
	    lockedPackages = new ArrayList<String>();
	    recentlyUnlocked = new ArrayList<String>();
	    skipPackages = new ArrayList<String>();
	    packageTimestamps = new HashMap<String, Long>();
	    
	    loadLockedPackages();

	    // Polling depends on the preference, but the receiver is registered either way, so list
	    // reloads still arrive.
	    if (lockerOpen) {
	    	startPolling();
		}
	    registerScreenReceiver();
	}
	
	/**
	 * Clears the list in place, or creates it, and then refills it from the preference string
	 * split on ';'. "a;;b" splits into "a", "" and "b", and only the installed names a and b are
	 * kept. An empty preference splits into one empty entry and leaves the list empty.
	 */
	private void loadLockedPackages() {
		
	    if (lockedPackages != null) {
			lockedPackages.clear();
		} else {
			lockedPackages = new ArrayList<String>();
		}
	    
	    String selToLocked = PrefsUtils.getString2(PrefKeys.selectedToLocked, "");
	    String[] packages = selToLocked.split(";");
	    for (int i = 0; i < packages.length; i++) {
			
	    	if (!packages[i].equals("") && CommonUtils.isPackageInstalled(this, packages[i])) {
				lockedPackages.add(packages[i]);
			}
		}
		
	}

	/**
	 * Cancels any running task and timer first, so repeated screen-on broadcasts never stack
	 * timers. A TimerTask cannot be scheduled twice, so a new one is made each time. It first runs
	 * after 600 ms and then every 200 ms on the Timer's own thread.
	 */
	private void startPolling() {
		try {
			
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}

			this.timerTask = new AppLockPollTask(this);
			
			this.timer = new Timer();
			timer.schedule(timerTask, 600, 200);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancelling the Timer stops future runs. The task is cancelled too, so it is safe to call
	 * when nothing is running.
	 */
	private void stopPolling() {
		try {
			
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}
			
			if (this.timerTask != null) {
				this.timerTask.cancel();
				this.timerTask = null;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads the locker preference on every broadcast, so switching it off stops screen on and off
	 * from touching the timer.
	 */
	private final class ScreenStateReceiver extends BroadcastReceiver {

	      @Override public void onReceive(Context context, Intent intent) {
	    	  
			 boolean lockerOn = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true);
	        if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
	                if (lockerOn) {
						startPolling();
					}
	                
	        } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
				
	        		// Stops polling while the screen is dark and empties the three per-app
	        		// collections, so nothing recorded in them survives a screen-off.
	        		if (lockerOn) {
						stopPolling();
					}
	        		
	        		if (recentlyUnlocked != null) {
	        			recentlyUnlocked.clear();
					}
	        		if (skipPackages != null) {
						skipPackages.clear();
					}
	        		if (packageTimestamps != null) {

						packageTimestamps.clear();
					}
				
			} else if (intent.getAction().equals("SelectAppForLockDone")) {
				
				// Rebuilds the locked list after the lock selection has been saved.
				loadLockedPackages();
			}
	      }
	    } 

	/**
	 * Registers only once per service instance. SCREEN_ON and SCREEN_OFF reach only receivers
	 * registered at runtime, so this cannot be moved into the manifest.
	 */
	private void registerScreenReceiver() {

		if (screenReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.setPriority(1000);
			filter.addAction("android.intent.action.SCREEN_ON");
			filter.addAction("android.intent.action.SCREEN_OFF");
			filter.addAction("SelectAppForLockDone");

			screenReceiver = new ScreenStateReceiver();
			registerReceiver(screenReceiver, filter);
		}
	}
	
	
	/**
	 * With usage access, returns the package of the usage record with the newest last-used time in
	 * the past 60 s. Without it, API below 21 reads the top activity of the first running task,
	 * and later APIs take the first running process if it is in the foreground. Any exception is
	 * printed and the previous value is returned.
	 */
	@SuppressLint("NewApi")
	final String getForegroundPackage() {
		
		try {
			
			if (UsageStatsUtils.hasUsageAccessSettings(this)) {
				if (usageStatsManager == null) {
					usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
				}
				long endTime = System.currentTimeMillis();
				// If no app was used in the last minute, the list may be empty and the result
				// becomes "".
				long beginTime = endTime - 60000;
				List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
				
				
				/*  对已经获取到的列表进行排序  */
				if (usageStatsList == null || usageStatsList.size() == 0) {
					foregroundPackage = "";
				}else {
					SortedMap<Long, UsageStats> runningTask = new TreeMap<Long,UsageStats>();
					for (UsageStats usageStats : usageStatsList) 
					{
						// Keyed by last-used time, so lastKey is the newest record. When two
						// records share a time, the one later in the list replaces the other.
						runningTask.put(usageStats.getLastTimeUsed(), usageStats);
					}
					if(runningTask.isEmpty())
					{
						foregroundPackage = "";
					}else
					{
						foregroundPackage = runningTask.get(runningTask.lastKey()).getPackageName();

					}
				}
				
			} else {
				if (activityManager == null) {
					activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				}
				if (Build.VERSION.SDK_INT < 21) {
					
					// An empty task list throws here and is caught below, which leaves the
					// previous value.
					ComponentName componentInfo = activityManager.getRunningTasks(1).get(0).topActivity;
					if (componentInfo != null) {
						foregroundPackage = componentInfo.getPackageName();
					}
				}else {
					
					List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
					if (processes.size() > 0) {
						
						// Only the first listed process is checked, and the first package of that
						// process is taken as the answer.
						if (processes.get(0).importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							foregroundPackage = processes.get(0).pkgList[0];
						}else {
							foregroundPackage = "";
						}
					} else {
						foregroundPackage = "";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		return foregroundPackage;
	}
	
	
	public static void start(Context context)
	{
		Intent intent = new Intent(context, AppLockService.class);
		context.startService(intent);
	}
	/**
	 * stopService destroys the service directly. onDestroy then restarts it while the locker
	 * preference is still on, so a stop only lasts once that preference is off.
	 */
	public static void stop(Context context)
	{
	    Intent intent = new Intent(context, AppLockService.class);
	    intent.setAction("stopAppLockService");
	    context.stopService(intent);
	}

	
	/**
	 * Removes pkg from skipPackages, replaces any overlay already shown, then shows a new one
	 * whose result listener is bound to pkg and counts the open. An empty pkg shows the overlay
	 * with no app info and leaves the saved package preference unchanged.
	 */
	@SuppressLint("NewApi")
	void showLockView(String pkg) {
		
		if (skipPackages != null && skipPackages.contains(pkg)) {
			skipPackages.remove(pkg);
		}
		
	    if (lockView != null) {
	      hideLockView();
	    }
	    lockView = new AppLockView(this, new AppLockResultListener(this, pkg));
	    WindowManager.LayoutParams windowParams = createLockLayoutParams();
	    // Hardware acceleration for the overlay window is requested only on API 19 and above.
	    if (Build.VERSION.SDK_INT >= 19) {
	      windowParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
	    }
	    
	    if (!TextUtils.isEmpty(pkg)) {
	    	
	    	  String label = CommonUtils.getAppLabel(this, pkg);
	    	  PrefsUtils.putString(PrefKeys.packNameKey, pkg);
	          
	    	  Drawable icon = CommonUtils.getAppIcon(this, pkg);
	    	  
		      // The icon and label are shown only when both exist, but the icon is passed to
		      // onWallpaperChanged even when it is null.
		      if (icon != null && !TextUtils.isEmpty(label)) {
		    	  lockView.showAppInfo(icon, label);
		      }	      
		      lockView.onWallpaperChanged(icon);
	    }
	      
	    isLockShowing = true;
	    
	    windowManager.addView(lockView, windowParams);
	    DayOpenCounter.getInstance().updateOpenCount();
	  }
	
	/**
	 * Does nothing when no overlay is attached. Removal errors are printed and swallowed.
	 */
	final void hideLockView() {
		
		  if (windowManager != null && lockView != null) {
			  try {
				  
				  isLockShowing = false;
				  windowManager.removeView(lockView);
				  lockView.release();
				  lockView = null;
				  
			  } catch (Exception e) {
				  e.printStackTrace();
			  }
		}
		  
	}
	
	/**
	 * A full-screen, portrait-only system alert window that may extend past the screen bounds.
	 */
	private WindowManager.LayoutParams createLockLayoutParams() {
		
	    WindowManager.LayoutParams p = new WindowManager.LayoutParams();
	    p.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    p.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	    p.width = ViewGroup.LayoutParams.MATCH_PARENT;
	    p.height = ViewGroup.LayoutParams.MATCH_PARENT;
	    p.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
	        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
	        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
	    return p;
	}
	
	
	/**
	 * Clears the static instance, removes the overlay, stops polling, unregisters the receiver and
	 * empties the lists, in that order. It then restarts itself while the locker preference is on.
	 */
	@Override
	public void onDestroy() {
		
		
		super.onDestroy();
		try {
			
			instance = null;
			
			hideLockView();
			stopPolling();
			unregisterReceiver(screenReceiver);
			
			lockedPackages.clear();
			recentlyUnlocked.clear();
			skipPackages.clear();

			// restart the service so the lock keeps running, unless the locker was switched off
			if (PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true)) {
				start(this);
			}
			LogUtils.logWarning("AppLockService", "AppLockService   stop");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Kept in its own try so the stop event and session end are still logged if the cleanup
		// above throws.
		try {
			//analytics
            AppLockAnalytics.logServiceStop();
            //flurry
            FlurryAgent.onEndSession(this);
        } catch (Exception ex) { 	}
		
		
	}


}
