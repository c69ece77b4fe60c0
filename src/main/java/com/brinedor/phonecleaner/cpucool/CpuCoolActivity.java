/*
 * Runs the CPU cooling screen: a scan animation plays while InitDataThread runs and a battery
 * broadcast seeds a CPU temperature measurement, and once cpuinfos is set and the measurement is
 * done CpuCoolHandler reveals the result and enables the cool button. Cooling kills each package
 * in cpuinfos, estimates a temperature drop and plays snowflake animations, and fadeOutCover later
 * hides the cover and shows an ad. State is shared through package-private fields that the helper
 * listeners, runnables and threads read and write directly, which is why most of them hold the
 * activity itself. Ad readiness arrives as EventBus events, and showAd picks what to display from
 * the flags those events set.
 */
package com.brinedor.phonecleaner.cpucool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import android.animation.ValueAnimator;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAd;
import com.brinedor.adbuttonlib.AdIconsAdapter;
import com.brinedor.adbuttonlib.TAdButtonGroup;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.CpuAdManager;
import com.brinedor.phonecleaner.ad.manager.RemindAdManager;
import com.brinedor.phonecleaner.ad.view.BDWallAdView;
import com.brinedor.phonecleaner.ad.view.FBWallAdView;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpuCoolActivity extends FullscreenActivity {
	
	
	/**
	 * Set once from SDK_INT when the class loads.
	 */
	static boolean lollipopOrLater;
	/**
	 * Filled by CpuTempSampler in °C; compared with 52 when the scan result is shown and with 45
	 * when the cooling drop is estimated.
	 */
	float cpuTemp = 0;
	
	/**
	 * Added to the battery temperature; CpuTempSampler replaces it with load / 5 when measured CPU
	 * load exceeds 40 percent.
	 */
	float tempOffset = 4f;
	/**
	 * True until a CpuTempSampler finishes; while true, each battery broadcast starts a new
	 * sampler and CpuCoolHandler ignores message 1.
	 */
	boolean cpuTempScanned = true;
	RelativeLayout coverLayout;
	
    private RelativeLayout snowLayout, titleLayout;
    LinearLayout tempcontainer;
    ImageView snowImage, snowImage2;
    private ImageView snowImage3, snowImage4, coverBackView, contentBackView;
    View scanView;
    TextView scanStatusText, coverTempText, scanOverText;
    private TextView releasedSizeText;
    Button startCoolBrnt;
    
	/**
	 * starttime is stamped when the scan animation begins; the handler subtracts it from endtime
	 * to keep the scan visible for at least 3 seconds.
	 */
	long starttime = 0,endtime = 0;
    /**
     * Number of packages in the last cooling run whose kill call returned without throwing.
     */
    int killsuccess;
    ScrollView scrollView;
    /**
     * Package names killed on cooling; the scan result is not shown while this is null.
     */
    List<String> cpuinfos;
	Context mContext = this;
    
    /**
     * Set by onMessageEvent when the FB, BD and home ads report loaded; showAd chooses its layout
     * and content from these three.
     */
    private boolean isAdLoad = false;
    private boolean isAdLoadBaidu = false;
    private boolean isAdLoadHome = false;
    private THomewallView mHomeWallView;
    private NativeAd mFBAd;
    private com.duapps.ad.e mBaDuAd;
    private FBWallAdView   mFacebookAdView;
    private BDWallAdView   mBaidiAdView;
	/**
	 * Network availability at creation; when false the home wall is hidden and the reminder ad
	 * manager is not initialised.
	 */
	private boolean isNeedAd = false;
    /**
     * isShowingBaidu and isShownInListView record which ad is in the wall, isLocal that the home
     * ad path ran, and waitForAd that showAd has run, so later load events may refresh the
     * display.
     */
    private boolean isShowingBaidu = false;
    private boolean isShownInListView = false;
	private boolean isLocal = false;
    private boolean waitForAd = false;
    
    static{
    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
    		lollipopOrLater = true;
		}else{
			lollipopOrLater = false;
		}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool);
        // Must be read before bindViews, which hides the home wall when it is false.
        isNeedAd = NetworkUtils.isNetworkAvailable(this);
        // The ad views exist before EventBus registration so load events can bind data to them at
        // once.
        mFacebookAdView = new FBWallAdView(mContext);
        mBaidiAdView  = new BDWallAdView(mContext);
        bindViews();
        bindClickListeners();
        // startScan only queues message 0, so the scan animation and starttime are set after
        // onCreate returns.
        startScan();
        startTempScan();
        // Battery-changed is a sticky broadcast, so the receiver gets the current battery state
        // right after registering, which starts the first temperature measurement.
        IntentFilter filter=new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
        registerReceiver(mBatteryReceiver,filter);
        // Failures here are printed and ignored so the screen still opens; without EventBus
        // registration no ad load events reach onMessageEvent.
        try {
			Fabric.with(mContext, new Crashlytics());
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
        CpuAdManager.getInstance().init(this);
		if(isNeedAd) {
			RemindAdManager.getInstance().init(mContext);
		}
        initAds();
    }
    
    /**
     * Fills the recommended-apps pager from ad group 1 of the strategy data, realigns it on page
     * change and lets touches on its surrounding frame drive it.
     */
    private void initAds() {
        TAdButtonGroup adButtonGroup = TAdButtonGroup.getInstance(PhoneCleanerApplication.getAppContext());
 		adButtonGroup.bindActivity((Activity )mContext);
          // The strategy is loaded before getMadBtnInfo is read, and parseAdGroups must run before
          // getAdGroup is asked for group 1.
          FotoAdStrategy.loadStrategyOnceOnStartRemoved(getApplicationContext());
          String strategyData = FotoAdStrategy.getMadBtnInfo();
          ViewPager vpRecommApps = (ViewPager) findViewById(R.id.vpRecommApps);
          adButtonGroup.parseAdGroups(strategyData);
       			
       	AdIconsAdapter mAdIconsAdapter = new AdIconsAdapter(mContext, adButtonGroup.getAdGroup(1));
       			if(mAdIconsAdapter != null){
       				vpRecommApps.setAdapter(mAdIconsAdapter);
       				
       				// Keeps up to three pages on each side of the current one alive.
       				vpRecommApps.setOffscreenPageLimit(3);
       				vpRecommApps.setOnPageChangeListener(new PagerGravityListener(this, vpRecommApps, mAdIconsAdapter));
       				
       				FrameLayout flVpRoot = (FrameLayout) findViewById(R.id.flVpRoot);
					flVpRoot.setOnTouchListener(new PagerTouchListener(this, vpRecommApps));
       			}
 	}
    
    
    
    //收到广告加载
 			@Subscribe(threadMode = ThreadMode.MAIN)
 			public void onMessageEvent(MessageEventBus event) {	
 				Log.i("aaa","cpu eventbus receiveName:" +event.receiveName + "/type:" +event.type);
 				// An FB load (type 0) binds the ad and, if showAd has already run and FB is not
 				// yet shown, shows it, replacing a BD ad. A BD load binds only while no FB ad has
 				// loaded and shows only if nothing is shown yet. A home load (type 4) only sets a
 				// flag read by the next showAd.
 				if(!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("CpuViewAd_FB") && event.type == 0 ) {
 					isAdLoad = true;
 					if(mFacebookAdView != null) {
 						mFBAd = CpuAdManager.getInstance().getFbAd();
 	 					mFacebookAdView.bindData(mFBAd);
 						if(waitForAd&&!isShownInListView) {
 							showAd();
 						}
 					}
 				}else if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("CpuViewAd_BD") && event.type == 0) {
 					isAdLoadBaidu = true;
 					// Skipped once an FB ad has loaded, so a later BD event cannot displace it.
 					if(mBaidiAdView != null && !isAdLoad) {
 						 mBaDuAd = CpuAdManager.getInstance().getBaiduAd();
 		 	             mBaidiAdView.bindData(mBaDuAd);
 		 	             if(waitForAd&&!isShownInListView&&!isShowingBaidu ) {
 		 	             	showAd();
 		 	             }
 					}
 	             
 				}else if(!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("CpuViewAd_Home") && event.type == 4) {
 					isAdLoadHome = true;
 				}
 			}
 			
    /**
     * Looks up every view the screen uses; isNeedAd must already be set, since it decides whether
     * the home wall is shown.
     */
    private void bindViews(){
    	coverLayout = (RelativeLayout) findViewById(R.id.rl_cpu_cover_layout);
    	snowLayout = (RelativeLayout) findViewById(R.id.rl_cpu_cool_snow_layout);		
        titleLayout = (RelativeLayout) findViewById(R.id.rl_cpu_rem_item_title);
        tempcontainer = (LinearLayout) findViewById(R.id.ll_show_cpu_temp);
        coverBackView = (ImageView) findViewById(R.id.iv_cpu_cool_cover_back); 
        contentBackView = (ImageView) findViewById(R.id.iv_cpu_cool_content_back);
        scanView = findViewById(R.id.view_scan_part);
        scanStatusText = (TextView) findViewById(R.id.tv_cpu_scan_status);
        coverTempText = (TextView) findViewById(R.id.tv_cover_show_temp);
        releasedSizeText = (TextView) findViewById(R.id.tv_real_release_size);
        scanOverText = (TextView) findViewById(R.id.tv_scan_over_dis);
        startCoolBrnt = (Button) findViewById(R.id.btn_cover_cool_cpu);
        scrollView = (ScrollView) findViewById(R.id.sv_cpu_scrollview);
        snowImage = (ImageView) findViewById(R.id.iv_cpu_cool_sonw_01);
        snowImage2 = (ImageView) findViewById(R.id.iv_cpu_cool_sonw_02);
        snowImage3 = (ImageView) findViewById(R.id.iv_cpu_cool_sonw_03);
        snowImage4 = (ImageView) findViewById(R.id.iv_cpu_cool_sonw_04);
        // Stays disabled until the scan result is shown by CpuCoolHandler or ScanResultRunnable.
        startCoolBrnt.setEnabled(false);
        mHomeWallView = (THomewallView) findViewById(R.id.thome_wall_view);
        if(isNeedAd) {
        	mHomeWallView.setAdPosition(1);
        }else {
        	mHomeWallView.setVisibility(View.GONE);
        }
        
        // Target for the reminder view that CoverFadeListener appends.
        processListContainer = (LinearLayout) findViewById(R.id.ll_process_rem_content);
    }
    
    private void bindClickListeners(){
    	coverBackView.setOnClickListener(new BackClickListener(this));
    	contentBackView.setOnClickListener(new ContentClickListener(this));
    	startCoolBrnt.setOnClickListener(new CoolButtonClickListener(this));
    }

	private void startTempScan() {
		Thread scanThread = new InitDataThread(this);
		scanThread.start();
	}

	/**
	 * A field initializer, so it exists before onCreate and is bound to the main looper; messages
	 * 0, 1 and 2 start the scan animation, show the scan result and start cooling.
	 */
	Handler uiHandler = new CpuCoolHandler(this);
    
    /**
     * 扫描
     */
    public void startScan(){
    	// Message 0 reaches CpuCoolHandler, which calls startScanAnimation.
    	Message message = Message.obtain();
    	message.what = 0;
    	uiHandler.sendMessage(message);
    }
    
    /**
     * 扫描中动画
     */
    public void startScanAnimation(){
    	AnimationSet scanAminSet = new AnimationSet(true);
    	// Moves the scan line up by five times its own height and back, one second each way,
    	// repeating until the result step calls clearAnimation.
    	TranslateAnimation scanAminTran = new TranslateAnimation(
    			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
    			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -5.0f);
    	scanAminTran.setDuration(1000);
    	scanAminTran.setRepeatCount(Animation.INFINITE);
    	scanAminTran.setRepeatMode(Animation.REVERSE);
    	scanAminTran.setFillAfter(true);
    	scanAminSet.addAnimation(scanAminTran);
    	scanView.startAnimation(scanAminSet);
    	// The 3-second minimum scan display is measured from here.
    	starttime = System.currentTimeMillis();
    }
    
    /**
     * 播放降温动画并结束后台进程
     */
    public void startCooling(){
    	// The animations are only scheduled here, so the kills run at once while they play.
    	playIntroAnimation();
    	killBackgroundProcesses();
    }
    
	public void showSnowflakes() {

		// snowImage to snowImage4 begin fading in after 1000, 700, 200 and 0 ms; the loop runs
		// over delays, so snowFlakes must be at least as long.
		ImageView[] snowFlakes = {snowImage, snowImage2,snowImage3,snowImage4};
		long[] delays = new long[]{1000,700,200,0};
		for(int i = 0;i<delays.length;i++) {
			fadeInSnowflake(snowFlakes[i], delays[i]);
		}
		// ActivityCallRunnable runs 4700 ms from now, 3700 ms after the latest snowflake fade is
		// scheduled to begin.
		new Handler().postDelayed(new ActivityCallRunnable(this),4700);
		
	}

	/**
	 * new Handler() binds to the calling thread's looper, so this and the other delayed posts here
	 * must be made from the main thread.
	 */
	public void fadeInSnowflake(View mSnowflake, long delay) {
		new Handler().postDelayed(new AnimateViewRunnable(this, mSnowflake), delay);
	}
    
    public void fadeOutCover(){
    	// Fades the cover from opaque to clear over 1000 ms; fillAfter keeps it at zero alpha
    	// until the listener hides it.
    	Animation fadeOut = new AlphaAnimation(1, 0);
    	fadeOut.setDuration(1000);
    	fadeOut.setFillAfter(true);
    	fadeOut.setAnimationListener(new CoverFadeListener(this));
    	coverLayout.startAnimation(fadeOut);
    	// The scroll starts 1500 ms after the fade begins, 500 ms after the cover is gone and the
    	// ad has been placed.
    	new Handler().postDelayed(new ScrollTopRunnable(this), 1500);
    }

	/**
	 * Animates the scroll view from its current offset to 110 dp over 400 ms with accelerating
	 * speed; below HONEYCOMB, where ValueAnimator is unavailable, nothing scrolls.
	 */
	public void scrollToTop() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			int startY = scrollView.getScrollY();
			int finishY = CommonUtils.dpToPx(this, 110);
			ValueAnimator mAnimator = ValueAnimator.ofInt(startY, finishY);
			mAnimator.setDuration(400);
			mAnimator.setInterpolator(new AccelerateInterpolator());
			mAnimator.addUpdateListener(new ScrollAnimationListener(this));
			mAnimator.start();
		}
	}

	/**
	 * Timeline: the snow layer appears at 0, snow 3 and 4 fade in over 1800 and 1500 ms, the
	 * temperature and button fade out over 1500 ms, snow 1 and 2 start fading in at 500 ms, and
	 * showSnowflakes begins at 1500 ms.
	 */
	public void playIntroAnimation() {
		snowLayout.setVisibility(View.VISIBLE);
		fadeView(snowImage3, 1800,0,1);
		fadeView(snowImage4, 1500,0,1);
		new Handler().postDelayed(new SnowFadeRunnable(this), 500);
		fadeView(tempcontainer, 1500,1, 0);
		fadeView(startCoolBrnt, 1500,1,0);
		new Handler().postDelayed(new IntroAnimationRunnable(this), 1500);
	}

	/**
	 * fillAfter keeps the end alpha, so a view faded to 0 stays invisible while still taking its
	 * space and, for the button, still clickable.
	 */
	public void fadeView(View view, long duration, float startAlpha, float endAlpha) {
		Animation fadeIn = new AlphaAnimation(startAlpha, endAlpha);
		fadeIn.setDuration(duration);
		fadeIn.setFillAfter(true);
		view.startAnimation(fadeIn);
	}
    
    /**
     * 结束后台进程并估算降温幅度
     */
    public void killBackgroundProcesses() {
    	// A kill call that returns normally counts, whatever the system actually ended.
    	killsuccess = 0;
    	ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

    	// A null or empty cpuinfos gives 0 kills, which still produces an estimate below.
    	if (cpuinfos != null && cpuinfos.size() > 0) {
			for (String packageName: cpuinfos) {
				try {
					mActivityManager.killBackgroundProcesses(packageName);
					killsuccess++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    	// One degree per four kills. Above 45 °C a value under 5 gets 0 to 4 random degrees added,
    	// so 14 kills give 3, shown as 3 to 7; at or below 45 °C the result is 0 or 1 regardless
    	// of kills.
    	int releaseDe = killsuccess/4;
    	int cputemprelease;
    	if(cpuTemp >45) {
    		if(releaseDe < 5) {
    			cputemprelease = releaseDe + new Random().nextInt(5);
    		}else {
    			cputemprelease = releaseDe;
    		}
    		
    	}else {
    		cputemprelease = new Random().nextInt(2);
    	}

		Log.i("CpuCoolActivity", "killsuccess: " + killsuccess + "个进程");
		// A type 6 event carries the estimate to other subscribers.
		MessageEventBus encodeProgress = new MessageEventBus();
		encodeProgress.receiveName = "cpu_cool_temp";
		encodeProgress.coolhowmuch = cputemprelease;
		encodeProgress.type = 6;
		EventBus.getDefault().post(encodeProgress);	
		releasedSizeText.setText(" "+cputemprelease+ " ℃");

    }

	/**
	 * Each call starts a new sampler thread seeded with the battery temperature.
	 */
	public void measureCpuTemp(float initTemp) {
		CpuTempSampler cpuTempTask = new CpuTempSampler(this, initTemp);
		cpuTempTask.start();
	}
    
	@Override
	public void onBackPressed() {
		finish();
		// Called after finish so the close uses the hold and fade_out transition.
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	LinearLayout processListContainer;
	
	/**
	 * A field initializer; registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mBatteryReceiver = new BatteryReceiver(this);

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBatteryReceiver);
        try {
            EventBus.getDefault().unregister(this);
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
		// Logs the impression only when ads were wanted and neither the FB nor the BD ad was
		// shown; the type attribute follows isLocal, and logging errors are swallowed so
		// destruction continues.
		if(isNeedAd && !isShownInListView) {
			if(!isShowingBaidu) {
				try {
					HashMap<String, String>params = new HashMap<String, String>();
					if(isLocal) {
						params.put("type", "Server");
					}else {
						params.put("type", "Local");
					}

					EventLogger.logEventWithAttributes("Cpu_Cool_Cpu\u964d\u6e29\u5c55\u793a\u5e7f\u544a", params);
				} catch (Throwable e) {
				
				}
			}
			
		}
		super.onDestroy();
	}
	
	/**
	 * Rebuilds the home wall from the current ad flags and sets waitForAd so later load events may
	 * call it again. With no FB or BD ad it uses a fixed 300 x 210 dp box holding the home ad if
	 * loaded (marking isLocal) or a local one; otherwise it fills the width with the FB ad if
	 * loaded, else the BD ad, and logs which was shown.
	 */
	final void showAd() {
		waitForAd = true;
		// The params are changed in place and set back so the new size takes effect.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHomeWallView.getLayoutParams();

		// Clearing first makes a repeated call replace the shown ad instead of stacking another.
		mHomeWallView.removeAllViews();
		mHomeWallView.reset();
		if(!isAdLoad&&!isAdLoadBaidu){
			lp.height = CommonUtils.dpToPx(mContext, 210);
    		lp.width = CommonUtils.dpToPx(mContext, 300);
    		mHomeWallView.setLayoutParams(lp);
    		if(isAdLoadHome) {
    			isLocal = true;
    			mHomeWallView.onAdInReterund(true);	
    		}else {
    			mHomeWallView.showLocalAd();	
    		}	
		}else {

				lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
				lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				mHomeWallView.setLayoutParams(lp);
				if(isAdLoad) {
					// Once set, load events no longer call showAd.
					isShownInListView = true;
					mHomeWallView.addAdView(mFacebookAdView); 
					mFacebookAdView.registerView(mFBAd);
					try {
						HashMap<String, String>params = new HashMap<String, String>();
						// Marks an FB ad that arrived after a BD ad was already on screen.
						if(isShowingBaidu) {
							params.put("type", "Facebook_replaceBD");
						}else {
							params.put("type", "Facebook");
						}
							

						EventLogger.logEventWithAttributes("Cpu_Cool_Cpu\u964d\u6e29\u5c55\u793a\u5e7f\u544a", params);
					} catch (Throwable e) {
					
					}
				
				}else if(isAdLoadBaidu){
					isShowingBaidu = true;
					mHomeWallView.addAdView(mBaidiAdView);
		            mBaidiAdView.registerView(mBaDuAd);
		            try {
						HashMap<String, String>params = new HashMap<String, String>();
						params.put("type", "Baidu");
						EventLogger.logEventWithAttributes("Cpu_Cool_Cpu\u964d\u6e29\u5c55\u793a\u5e7f\u544a", params);
					} catch (Throwable e) {
					
					}
				}
			
		}
	}
	

	
}
