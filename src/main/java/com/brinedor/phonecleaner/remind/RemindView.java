/*
 * Builds a results panel that offers more cleaning features and an ad slot. The constructor
 * inflates the layout and wires the click listeners. It then decides which feature rows to show
 * from stored timestamps and settings, starting a junk scan, background threads and a battery
 * receiver as needed. While attached, the view subscribes to EventBus, and ad-ready events fill
 * the homewall slot with a Facebook ad, or with a Baidu ad while no Facebook ad has loaded.
 * onDetachedFromWindow removes the battery receiver and the EventBus subscription.
 */
package com.brinedor.phonecleaner.remind;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.facebook.ads.NativeAd;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.phonecleaner.ad.manager.RemindAdManager;
import com.brinedor.phonecleaner.ad.view.BDRemindItemAdView;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.view.FBRemindItemAdView;
import com.brinedor.phonecleaner.applock.model.AppInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindView extends RelativeLayout {

	long lastRefreshTime, lastRemindTime;
	long junkSize;
	int remindCount, remindType;
	private RelativeLayout lockScreenLayout;
	private RelativeLayout processPicLayout;
	private RelativeLayout junkPicLayout;
	private RelativeLayout processButtonLayout;
	private RelativeLayout junkButtonLayout;
	private RelativeLayout cpuLayout;
	private RelativeLayout batteryLayout;
	RelativeLayout appManagerLayout;
	private RelativeLayout picsLayout;
	private RelativeLayout appLockLayout;
	RelativeLayout findApkLayout;
	private THomewallView homewallView;
	private FBRemindItemAdView fbAdView;
	private BDRemindItemAdView baiduAdView;
	private boolean adPreloadEnabled;
	private NativeAd fbNativeAd;
	private com.duapps.ad.e baiduNativeAd;

	private RelativeLayout notificationLayout;
	Button notificationButton;
	LinearLayout openNotificationLayout;
	private TextView lockScreenTextView;
	Button processButton;

	private  ImageView appIcon1;
	private  ImageView appIcon2;
	private  ImageView appIcon3;

	Button junkButton;
	static boolean isLollipop;
	private Button gotoProcessButton, gotoJunkButton, gotoCpuButton,
			gotoBatteryButton, gotoAppManagerButton, gotoPicsButton,
			gotoAppLockButton, gotoFindApkButton;
	TextView processDescView, junkDescView, cpuDescView, batteryDescView,
			findApkDescView;
	private final int typeFirst = 1, typeSecond = 2, typeThird = 3,
			typeFourth = 4;
	Context context;
	boolean enabled = true;
	float progress = 0.f;
	float animationSpeed = 4f;
	private boolean shouldRefreshProcess = true,
			shouldRefreshCpu = true, shouldRefreshBattery = true;
	boolean shouldRefreshJunk = true;

	private boolean fbAdLoaded = false, baiduAdLoaded = false;

	Handler handler = new RemindHandler(this);

	static {
		// Set once when the class loads, from the running API level: true on Lollipop (API 21) and
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			isLollipop = true;
		else
			isLollipop = false;
	}

	public RemindView(Context context) {
		this(context, null);
	}

	public RemindView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The three calls must run in this order, because the listeners and visibility rules use the
	 * view fields that initViews looks up, which are null before it runs.
	 */
	public RemindView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
		bindClickListeners();
		applyRemindSettings();
	}


	private void applyRemindSettings() {
		// The lock-screen row reads a separate "battery_setting" file in multi-process mode. It
		// shows only when chargeLockNeedChargeLock is true and showLockScreen is false there.
		SharedPreferences lockPrefs = context.getSharedPreferences(
				"battery_setting", Context.MODE_MULTI_PROCESS);
		boolean showLockScreen = lockPrefs.getBoolean("showLockScreen", false);
		if (PrefsUtils.getBoolean2(PrefKeys.chargeLockNeedChargeLock, false)
				&& !showLockScreen) {
			lockScreenLayout.setVisibility(View.VISIBLE);
		} else {
			lockScreenLayout.setVisibility(View.GONE);
		}
		// a feature used within the last 30 seconds is not offered again
		shouldRefreshProcess = System.currentTimeMillis()
				- PrefsUtils.getLong2(PrefKeys.lastPhoneBoost, 0) > 30 * 1000;
		// Example: a junk clean stored 10000 ms ago gives 10000 > 30000, which is false, so the
		// junk rows are hidden. A missing timestamp defaults to 0, which makes the elapsed time
		// huge, so the row is offered.
		shouldRefreshJunk = System.currentTimeMillis()
				- PrefsUtils.getLong2(PrefKeys.lastJunkClean, 0) > 30 * 1000;
		shouldRefreshCpu = System.currentTimeMillis()
				- PrefsUtils.getLong2(PrefKeys.lastCoolCpu, 0) > 30 * 1000;
		shouldRefreshBattery = System.currentTimeMillis()
				- PrefsUtils.getLong2(PrefKeys.lastSavePower, 0) > 30 * 1000;

		// The junk scan runs whatever the flags say, and its results go to JunkCacheCallback.
		loadCacheInfo();
		if (shouldRefreshProcess) {
			loadJunkInfo();
		} else {
			processPicLayout.setVisibility(View.GONE);
			processButtonLayout.setVisibility(View.GONE);
		}

		if (shouldRefreshJunk) {
		} else {
			junkButtonLayout.setVisibility(View.GONE);
			junkPicLayout.setVisibility(View.GONE);
		}
		if (shouldRefreshCpu) {
			// The receiver is registered only here, and onDetachedFromWindow unregisters it only
			// when this same flag is set, so the two places must stay in step.
			batteryReceiver = new BatteryChangeReceiver(this);
			IntentFilter intentFilter = new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED);
			context.registerReceiver(batteryReceiver, intentFilter);

		} else {
			cpuLayout.setVisibility(View.GONE);
		}
		if (shouldRefreshBattery) {
			loadAdInfo();

		} else {
			batteryLayout.setVisibility(View.GONE);

		}

	}

	/**
	 * Each call starts a new CpuUsageThread that drives the progress toward targetProgress.
	 */
	void startProgressAnimation(float targetProgress) {

		CpuUsageThread t = new CpuUsageThread(this, targetProgress);
		t.start();

	}

	private void initViews() {

		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with attachToRoot true, so the layout's views become children of this view and
		// the findViewById calls below can reach them.
		layoutInflater.inflate(R.layout.view_remind, this, true);
		fbAdView = new FBRemindItemAdView(context);
		baiduAdView = new BDRemindItemAdView(context);
		// Network availability is sampled once, when the view is built, and the ad manager is
		// initialised from here only if a network was present then.
		adPreloadEnabled = NetworkUtils.isNetworkAvailable(context);

		processPicLayout = (RelativeLayout) findViewById(R.id.rlProcessPic);
		lockScreenLayout = (RelativeLayout) findViewById(R.id.rl_lockscreen);
		junkPicLayout = (RelativeLayout) findViewById(R.id.rlJunkPic);
		processButtonLayout = (RelativeLayout) findViewById(R.id.rlProcessButton);
		junkButtonLayout = (RelativeLayout) findViewById(R.id.rlJunkButton);
		cpuLayout = (RelativeLayout) findViewById(R.id.rlCpu);
		batteryLayout = (RelativeLayout) findViewById(R.id.rlBattery);
		appManagerLayout = (RelativeLayout) findViewById(R.id.rlAppManagerNormal);
		picsLayout = (RelativeLayout) findViewById(R.id.rlPics);
		appLockLayout = (RelativeLayout) findViewById(R.id.rlApplock);
		findApkLayout = (RelativeLayout) findViewById(R.id.rlAppManagerFindApk);

		notificationLayout = (RelativeLayout) findViewById(R.id.rlNotification);
		openNotificationLayout = (LinearLayout) findViewById(R.id.ll_open_notification);
		lockScreenTextView = (TextView) findViewById(R.id.tv_remind_go_lockscreen);
		processButton = (Button) findViewById(R.id.btProcess);
		junkButton = (Button) findViewById(R.id.btJunk);
		gotoProcessButton = (Button) findViewById(R.id.btGotoProcess);
		gotoJunkButton = (Button) findViewById(R.id.btGotoJunk);
		gotoCpuButton = (Button) findViewById(R.id.btGotoCpu);
		gotoBatteryButton = (Button) findViewById(R.id.btGotoBattery);
		gotoAppManagerButton = (Button) findViewById(R.id.btGotoAppManager);
		gotoPicsButton = (Button) findViewById(R.id.btGotoPics);
		gotoAppLockButton = (Button) findViewById(R.id.btGotoApplock);
		gotoFindApkButton = (Button) findViewById(R.id.btGotoAppManagerFindApk);

		try {
			ArrayList<AppInfo> appInfoList = getRecommendedApps();
			// Icons are set only when exactly three suitable apps were found; with fewer, the
			// app-lock row is hidden. If a package lookup throws, neither branch runs, so the row
			// keeps its inflated state and its icons stay unset.
			if (null != appInfoList && appInfoList.size() == 3) {
				appIcon1 = (ImageView) findViewById(R.id.ivApps1);
				appIcon2 = (ImageView) findViewById(R.id.ivApps2);
				appIcon3 = (ImageView) findViewById(R.id.ivApps3);
				appIcon1.setImageDrawable(appInfoList.get(0).getAppIcon());
				appIcon2.setImageDrawable(appInfoList.get(1).getAppIcon());
				appIcon3.setImageDrawable(appInfoList.get(2).getAppIcon());
			} else {
				appLockLayout.setVisibility(GONE);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		processDescView = (TextView) findViewById(R.id.tvProcessDesc);
		junkDescView = (TextView) findViewById(R.id.tvJunkDesc);
		cpuDescView = (TextView) findViewById(R.id.tvCpuDesc);
		batteryDescView = (TextView) findViewById(R.id.tvBatteryDesc);
		findApkDescView = (TextView) findViewById(R.id.tvFindApk);

		// Every description and both action buttons start with the same placeholder string.
		processDescView.setText(getResources().getString(
				R.string.package_manager_button_againing));
		junkDescView.setText(getResources().getString(
				R.string.package_manager_button_againing));
		cpuDescView.setText(getResources().getString(
				R.string.package_manager_button_againing));
		batteryDescView.setText(getResources().getString(
				R.string.package_manager_button_againing));
		processButton.setText(getResources().getString(
				R.string.package_manager_button_againing));
		junkButton.setText(getResources().getString(
				R.string.package_manager_button_againing));

		findApkLayout.setVisibility(View.GONE);

		

		homewallView = (THomewallView) findViewById(R.id.remind_thome_wall_view);
		try {
			// Registering here lets events posted before the view is attached reach it.
			// onAttachedToWindow checks isRegistered first, because EventBus throws if an object
			// registers twice.
			EventBus.getDefault().register(
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ad slot stays hidden until showRemindAd fills it.
		homewallView.setVisibility(GONE);

		if (adPreloadEnabled) {
			RemindAdManager.getInstance().init(context);
		}


		notificationButton = (Button) findViewById(R.id.btNotification);
		boolean isNotificationOpen = PrefsUtils.getBoolean2(
				PrefKeys.notificationSetOpen, false);
		// The prompt to turn on notifications is hidden once that setting is on.
		if (isNotificationOpen) {
			notificationLayout.setVisibility(View.GONE);
		}
	}

	private void bindClickListeners() {
		lockScreenTextView.setOnClickListener(new ChargingLockscreenClickListener(this));

		processButton.setOnClickListener(new ProcessManagerClickListener(this));



		
		gotoProcessButton.setOnClickListener(new ProcessManagerAltClickListener(this));
		
		gotoJunkButton.setOnClickListener(new JunkCleanAltClickListener(this));

		gotoCpuButton.setOnClickListener(new CpuCoolClickListener(this));

		gotoBatteryButton.setOnClickListener(new BatteryUsageClickListener(this));

		junkButton.setOnClickListener(new JunkCleanClickListener(this));

		gotoAppManagerButton.setOnClickListener(new SoftManagerClickListener(this));

		gotoFindApkButton.setOnClickListener(new SoftManagerAltClickListener(this));

		gotoPicsButton.setOnClickListener(new CleanPhotoClickListener(this));

		gotoAppLockButton.setOnClickListener(new AppLockClickListener(this));

		notificationButton.setOnClickListener(new NotificationEnableClickListener(this));
	}

	
	/**
	 * The context is cast to Activity for the transition, so this view must be built with an
	 * Activity context. Otherwise the cast throws ClassCastException after the new activity has
	 * already been started.
	 */
	void startActivityWithTransition(Class activity) {
		Intent intent = new Intent(context, activity);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.center_scale_in, R.anim.hold);
	}

	public void hideProcessAndJunkPanels() {
		processPicLayout.setVisibility(View.GONE);
		processButtonLayout.setVisibility(View.GONE);
		junkButtonLayout.setVisibility(GONE);
	}

	public void hideJunkPanels() {
		junkPicLayout.setVisibility(View.GONE);
		junkButtonLayout.setVisibility(View.GONE);
		processButtonLayout.setVisibility(GONE);
	}

	public void hideCpuPanels() {
		processPicLayout.setVisibility(View.GONE);
		cpuLayout.setVisibility(View.GONE);
		junkButtonLayout.setVisibility(View.GONE);
	}

	public void hideBatteryPanels() {
		processPicLayout.setVisibility(View.GONE);
		batteryLayout.setVisibility(View.GONE);
		junkButtonLayout.setVisibility(View.GONE);
	}

	public void hideAppManagerPanels() {
		processPicLayout.setVisibility(View.GONE);
		appManagerLayout.setVisibility(View.GONE);
		junkButtonLayout.setVisibility(View.GONE);
	}

	public void hidePicsPanels() {
		processPicLayout.setVisibility(View.GONE);
		picsLayout.setVisibility(View.GONE);
		junkButtonLayout.setVisibility(View.GONE);
	}

	private void loadJunkInfo() {

		new Thread(new ProcessMemoryRunnable(this)).start();

	}

	private void loadAdInfo() {

		new Thread(new RunningProcessCountRunnable(this)).start();

	}

	private void loadCacheInfo() {
		// A new scanner is created for each call, and its callback receives both this view and the
		// scanner.
		CacheCleanUtils utils = new CacheCleanUtils(context);
		utils.setScanListener(new JunkCacheCallback(this, utils));
		utils.scanJunkFiles();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again when the view is reattached after a detach, since onDetachedFromWindow
		// unregisters it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Both checks are needed, because the receiver exists only when shouldRefreshCpu was true.
		// It is set to null after unregistering, so a later detach does not try to unregister it
		// again.
		if (batteryReceiver != null && shouldRefreshCpu) {
			try {
				context.unregisterReceiver(batteryReceiver);
				batteryReceiver = null;
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDetachedFromWindow();
	}

	private BroadcastReceiver batteryReceiver;

	private ArrayList<AppInfo> getRecommendedApps() throws PackageManager.NameNotFoundException {
		ArrayList<AppInfo> appInfoList = new ArrayList<>();
		PackageManager pkManager = context.getPackageManager();
		// Returns at most three installed, unlocked apps from a ';'-separated package list. For
		// example, "a;b;c;d" with all four installed and unlocked yields a, b and c, then returns
		// before d is looked up.
		for (String pkgName : PrefKeys.photoAppPackages.split(";")) {
			if(CommonUtils.isPackageInstalled(context, pkgName)){
				// Throws NameNotFoundException if the package is not found here, even after the
				// install check. The exception leaves the method and discards the partial list.
				ApplicationInfo applicationInfo = pkManager.getApplicationInfo(pkgName, 0);
				String appName = (String) pkManager.getApplicationLabel(applicationInfo);
				if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(appName) && !isAppLocked(pkgName)) {
					AppInfo appInfo = new AppInfo();
					appInfo.setPackageName(pkgName);
					appInfo.setAppName(appName);
					try {
						// An icon that cannot be loaded falls back to the launcher icon, so the
						// app is still listed.
						appInfo.setAppIcon(CommonUtils.getAppIcon(context, pkgName));
					} catch (Exception e) {
						appInfo.setAppIcon(getResources().getDrawable(R.drawable.ic_launcher));
						e.printStackTrace();
					}
					appInfoList.add(appInfo);
					if (appInfoList.size() == 3) {
						return appInfoList;
					}
				}

			}

		}
		return appInfoList;
	}

	private boolean isAppLocked(String pkgName) {
		boolean isLocked = false;
		// A package counts as locked only when app lock has been set up and the locker switch
		// (default on) is on; otherwise every package is treated as unlocked.
		if(!TextUtils.isEmpty(pkgName) && PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false)
				&& PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true)){
			String hasLockedCollection = PrefsUtils.getString2(PrefKeys.selectedToLocked, "");
			if(!TextUtils.isEmpty(hasLockedCollection)){
				// Matches whole entries of the stored ';'-separated list: with "a;b", only "a" or
				// "b" match, and "ab" does not.
				for(String cache : hasLockedCollection.split(";")){
					if(pkgName.equals(cache)){
						isLocked = true;
						break;
					}
				}
			}
		}
		return isLocked;
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEventBus event){
		Log.i("aaa", "Remind eventbus receiveName:" + event.receiveName + "type:" + event.type);
		// Only events with type 0 and one of the two receive names are handled, and the names are
		// compared ignoring case.
		if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("RemindViewAd_FB") && event.type == 0) {
			fbAdLoaded = true;
			if (null != fbAdView) {
				fbNativeAd = RemindAdManager.getInstance().getFbAd();
				fbAdView.bindData(fbNativeAd);
				// A Facebook ad goes into the slot at most once. If a Baidu ad is already there,
				// showRemindAd replaces it.
				if (!fbAdShown) {
					showRemindAd();
				}
			}
		} else if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("RemindViewAd_BD") && event.type == 0) {
			baiduAdLoaded = true;
			if (null != baiduAdView) {
				// A Baidu ad is bound only while no Facebook ad has loaded, which gives Facebook
				// priority.
				if (!fbAdLoaded) {
					baiduNativeAd = RemindAdManager.getInstance().getBaiduAd();
					baiduAdView.bindData(baiduNativeAd);
					// A Baidu ad is shown at most once and never after a Facebook ad, because
					// showRemindAd sets baiduReplacedFb when it places the Baidu ad.
					if (!fbAdShown && !baiduReplacedFb) {
						showRemindAd();
					}
				}
			}
		}
	}
	/**
	 * These two flags record which network's ad has been placed in the slot, and the event handler
	 * uses them to avoid refilling the slot.
	 */
	private boolean fbAdShown = false;
	private boolean baiduReplacedFb = false;
	private void showRemindAd() {
		// The slot is emptied first, so a Facebook ad that arrives after a Baidu ad takes its
		// place instead of being added beside it.
		homewallView.reset();
		homewallView.removeAllViews();
		if (fbAdLoaded) {
			fbAdShown = true;
			homewallView.addAdView(fbAdView);
			fbAdView.registerView(fbNativeAd);
			// Logging failures are caught and ignored, so the ad is still displayed.
			try {
				HashMap<String,String> map = new HashMap<String,String>();
				// Here baiduReplacedFb means a Baidu ad was shown earlier, so this Facebook
				// impression is logged as replacing it.
				if (baiduReplacedFb) {
					map.put("type", "Facebook_replaceBD");
				}else{
					map.put("type", "Facebook");
				}
				EventLogger.logEventWithAttributes("清理完成界面RemindView_展示广告",map);
			} catch (Throwable e) {
			}
		} else if (baiduAdLoaded) {
			baiduReplacedFb = true;
			homewallView.addAdView(baiduAdView);
			baiduAdView.registerView(baiduNativeAd);
			try {
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("type", "Baidu");
				EventLogger.logEventWithAttributes("清理完成界面RemindView_展示广告",map);
			} catch (Throwable e) {
			}
		}
		homewallView.setVisibility(VISIBLE);
	}


}
