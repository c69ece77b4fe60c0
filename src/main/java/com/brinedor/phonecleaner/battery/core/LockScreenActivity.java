/*
 * Full-screen charging screen shown over the keyguard while the device charges. onCreate records
 * the entry time, sets the window flags before inflating the layout, binds the views and registers
 * BatteryChangeReceiver. Each battery change redraws the level and a three-stage progress display
 * split at 25, 50 and 75 percent. Unplugging the charger or closing system dialogs finishes the
 * activity. A settings panel slides away through slideOutView when it reports back, and an
 * EventBus message can reveal the charge ad view.
 */
package com.brinedor.phonecleaner.battery.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.battery.view.Ad2VPChargView;
import com.brinedor.phonecleaner.battery.view.BatterySettingView;
import com.brinedor.phonecleaner.battery.view.CustomClock;
import com.brinedor.phonecleaner.model.MessageEventBus;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenActivity extends Activity implements BatterySettingView.OnSettingsBackListener{

	private TextView levelText;
	private TextView percentText;
	/**
	 * The three charge*Bar views are the stage indicators. updateBatteryLevel hides all three and
	 * then shows at most one.
	 */
	private ProgressBar chargeSpeedBar;
	private ProgressBar chargeContinuousBar;
	private ProgressBar chargeTrickleBar;
	/**
	 * The progress*Bar views hold each stage's fill from 0 to 100. A stage is pinned at 100 once
	 * the level has passed it.
	 */
	private ProgressBar progressSpeedBar;
	private ProgressBar progressContinuousBar;
	ProgressBar progressTrickleBar;
	private BatteryChangeReceiver batteryReceiver;
	private ChargeThresholds batteryStatusHelper;
	private ImageView unlockIcon;
	private FrameLayout adContainer;
	private CustomClock clock;
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private ImageView finishIcon;
	private LinearLayout progressLayout;
	private LinearLayout noticeLayout;
	private AlphaAnimation blinkAnimation;

	BatterySettingView settingView;
	private Ad2VPChargView chargeAdView;

    private boolean hasFinished = false;
    int hideDelaySeconds = 10;
    private final int messageId = 1;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        FlurryAgent.onStartSession(this);

        // A registration failure is caught, so the screen still opens, only without the
        // ad-visibility events.
        try {
            EventBus.getDefault().register(this);
        } catch (Throwable e) {}

		// EnterTime holds the previous creation time in milliseconds, or 0 on the first entry, and
		// is then overwritten with the current time.
		long oldTime = BatteryPrefs.getLongPref("EnterTime", 0L, this);
		Date now = new Date();
		long newCreateTime = now.getTime();
		BatteryPrefs.setLongPref("EnterTime", newCreateTime, this);
		long diffSeconds = newCreateTime - oldTime;

		// Runs before setContentView, so the window already carries its keyguard and fullscreen
		// flags when the layout is inflated.
		setupWindowFlags();
		this.setContentView(R.layout.activity_lock_screen);
		bindViews();
		batteryStatusHelper = ChargeThresholds.getInstance(getApplicationContext());

		// Registering for the sticky ACTION_BATTERY_CHANGED delivers the current battery state at
		// once, so the display fills in without waiting for the next change.
		registerBatteryReceiver();
		Log.i("LockScreenActivity", "onCreate" + this);

        try {
            FlurryAgent.logEvent("CreateChargeActivity");

            EventLogger.logEvent("CreateChargeActivity");
            FlurryAgent.logEvent("SuperCleaner_LockScreenActivity_执行oncreat() 创建了");

        } catch (Throwable e) {}

	}

	/**
	 * One receiver serves all three actions; onDestroy unregisters it.
	 */
	private void registerBatteryReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

		batteryReceiver = new BatteryChangeReceiver();
		registerReceiver(batteryReceiver, intentFilter);
	}

	/**
	 * Must run after setContentView, because every lookup reads the inflated activity_lock_screen
	 * layout.
	 */
	private void bindViews() {
		clock = (CustomClock) this.findViewById(R.id.custom_clock);
		RelativeLayout layout_bg = (RelativeLayout) this.findViewById(R.id.layout_bg);
		levelText = (TextView) this.findViewById(R.id.tv_level);
		percentText = (TextView) this.findViewById(R.id.tv_baifenhao);
		levelText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Helvetica_LT_33_Thin_Extended.ttf"));
		percentText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Helvetica_LT_33_Thin_Extended.ttf"));

		unlockIcon = (ImageView) this.findViewById(R.id.iv_unlock);
		progressLayout = (LinearLayout) this.findViewById(R.id.ll_progress);
		noticeLayout = (LinearLayout) this.findViewById(R.id.ll_notice);
		chargeSpeedBar = (ProgressBar) this.findViewById(R.id.pb_charge_speed);
		chargeContinuousBar = (ProgressBar) this.findViewById(R.id.pb_charge_continuous);
		chargeTrickleBar = (ProgressBar) this.findViewById(R.id.pb_charge_trickle);
		progressSpeedBar = (ProgressBar) this.findViewById(R.id.pb_progress_speed);
		progressContinuousBar = (ProgressBar) this.findViewById(R.id.pb_progress_continuous);
		progressTrickleBar = (ProgressBar) this.findViewById(R.id.pb_progress_trickle);
		step1Text = (TextView) this.findViewById(R.id.txt_step1);
		step2Text = (TextView) this.findViewById(R.id.txt_step2);
		step3Text = (TextView) this.findViewById(R.id.txt_step3);
		finishIcon = (ImageView) this.findViewById(R.id.iv_charge_finish);
		chargeAdView = (Ad2VPChargView) this.findViewById(R.id.ad_charg);

		// Fades from alpha 0.8 to 0.2 over 1.5 s and back, without end. onResume starts it on the
		// unlock icon and onStop clears it.
		blinkAnimation = new AlphaAnimation(0.8f, 0.2f);
		blinkAnimation.setDuration(1500);
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setRepeatMode(Animation.REVERSE);

		adContainer = (FrameLayout) this.findViewById(R.id.adViewContainer);

		FrameLayout settingBtn = (FrameLayout) this.findViewById(R.id.btn_setting);
		settingBtn.setOnClickListener(new ShowPanelClickListener(this));

		settingView = (BatterySettingView) this.findViewById(R.id.battersettingview);
		// The settings view calls onBack when it is done, and onBack slides it off the screen.
		settingView.setBackListener(this);

		// The ad view's visibility is left to the layout until an EventBus message shows it.
		chargeAdView.loadAds();
	}

	/**
	 * The clock ticks only between onResume and onStop, which stops it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		clock.startTicking();
		unlockIcon.startAnimation(blinkAnimation);

		Log.i("LockScreenActivity", "onResume" + this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		clock.stopTicking();
		Log.i("LockScreenActivity", "onStop" + this);
		unlockIcon.clearAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        FlurryAgent.onEndSession(this);
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
		}
        // Drops all pending messages and callbacks on uiHandler, so none of them runs after the
        // activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);

        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {}
	}

    /**
     * Below Lollipop the window type becomes TYPE_KEYGUARD_DIALOG. On all versions, the flags
     * dismiss a non-secure keyguard, show the window above a secure one and hide the status bar.
     */
    public void setupWindowFlags() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

	/**
	 * Slides the settings panel from x 0 to the screen width over 300 ms, which moves it off the
	 * right edge.
	 */
	@Override
	public void onBack() {
		if (settingView != null) {
			slideOutView(settingView, 0, getScreenWidth(this), 300L, false);
		}
	}

	/**
	 * Only a visible view is animated; a null or hidden view is ignored. TranslateAnimation moves
	 * only the drawing, not the view's layout position, and SlideOutAnimationListener receives the
	 * view and closeSaver for the end of the animation.
	 */
	final void slideOutView(View v, int originalX, int newX, long duration, final boolean closeSaver) // 动画
	{
		try {
			if (v != null && v.getVisibility() == View.VISIBLE) {
				Animation slideOutAnimation = (Animation) new TranslateAnimation(originalX, newX, 0f, 0f);
				slideOutAnimation.setDuration(duration);
				slideOutAnimation.setInterpolator(new DecelerateInterpolator());
				slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this, closeSaver, v));
				v.startAnimation(slideOutAnimation);
			}
		} catch (Exception e) {
		}

	}


	 /**
	  * This field initializer runs at construction, before onCreate, and hands this activity to
	  * CountdownHandler. The full-charge branch and onDestroy both clear its queue.
	  */
	 Handler uiHandler = new CountdownHandler(this);

	/**
	 * Declared as an inner class so it can update the activity's views directly. It runs on the
	 * main thread.
	 */
	class BatteryChangeReceiver extends BroadcastReceiver {


		/**
		 * Starts false. It becomes true on the first status that is neither charging nor full, and
		 * false again on the next charging or full status. As a result onChargingChanged is called
		 * once per transition and not for the very first charging broadcast.
		 */
		private boolean charging;
		/**
		 * The last level drawn, starting at 0. It lets the receiver skip a redraw when a broadcast
		 * repeats the same level.
		 */
		private int lastLevel;

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				// The default 0 matches no BatteryManager status, so a missing extra is treated as
				// not charging.
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

				boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;

				// A full battery counts as charging, so the screen keeps showing the finished
				// state while the device stays plugged in.
				if (status == BatteryManager.BATTERY_STATUS_CHARGING || isFull) {
					updateBatteryLevel(intent);
					if (charging) {
						onChargingChanged(true);
						charging = false;
					}
				} else {
					if (!charging) {
						charging = true;
						onChargingChanged(false);
					}
				}
			}else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
					|| action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                closeSafely();
            }

		}

		private void onChargingChanged(boolean isFull) {
		}

		public void updateBatteryLevel(Intent intent) {

			// These literal keys are the values of BatteryManager.EXTRA_LEVEL and EXTRA_STATUS.
			int level = intent.getIntExtra("level", 0);
			int status = intent.getIntExtra("status", 0);
			// Skips the redraw when the level is unchanged, except at 100. This way a switch from
			// charging at 100 to full status still updates the stages.
			if(level < 100 && lastLevel == level){
				return;
			}
			lastLevel = level;

			levelText.setText(level+"");
			int plugged = intent.getIntExtra("plugged", 0);

			// All stage containers are hidden first, so that only the current stage is shown
			// afterwards. In the full state none of them is shown.
			chargeSpeedBar.setVisibility(View.GONE);
			chargeContinuousBar.setVisibility(View.GONE);
			chargeTrickleBar.setVisibility(View.GONE);
            // Below 25 the first stage is shown with no step marked done, and its fill is not set
            // here.
            if (level < 25) {
                try {
                    chargeSpeedBar.setVisibility(View.VISIBLE);
                    step1Text.setBackgroundResource(R.drawable.charging_step1_no);
                    step2Text.setBackgroundResource(R.drawable.charging_step2_no);
                    step3Text.setBackgroundResource(R.drawable.charging_step3_no);
                    finishIcon.setBackgroundResource(R.drawable.charging_step4_no);
                } catch (Throwable e) {}
            } else if (level < 50) {
                try {
                    chargeSpeedBar.setVisibility(View.VISIBLE);
                    // Fill within a 25-point stage: level 37 gives (37-25)*100/25 = 48. Integer
                    // division rounds down.
                    progressSpeedBar.setProgress((level - 25) * 100 / 25);
                    step1Text.setBackgroundResource(R.drawable.charging_step1_yes);
                    step2Text.setBackgroundResource(R.drawable.charging_step2_no);
                    step3Text.setBackgroundResource(R.drawable.charging_step3_no);
                    finishIcon.setBackgroundResource(R.drawable.charging_step4_no);
                } catch (Throwable e) {}
            } else if (level < 75) {
                try {
                    chargeContinuousBar.setVisibility(View.VISIBLE);
                    // The passed first stage is pinned full while the second stage fills.
                    progressSpeedBar.setProgress(100);
                    progressContinuousBar.setProgress((level - 50) * 100 / 25);
                    step1Text.setBackgroundResource(R.drawable.charging_step1_yes);
                    step2Text.setBackgroundResource(R.drawable.charging_step2_yes);
                    step3Text.setBackgroundResource(R.drawable.charging_step3_no);
                    finishIcon.setBackgroundResource(R.drawable.charging_step4_no);
                } catch (Throwable e) {}
            } else {
                // At 75 or above, full status fills all three stages and marks all four steps
                // done. Otherwise the third stage fills, for example level 90 gives (90-75)*100/25
                // = 60.
                if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    try {
                        progressTrickleBar.setProgress(100);
                        progressSpeedBar.setProgress(100);
                        progressContinuousBar.setProgress(100);
                        // Drops the messages queued on CountdownHandler once charging completes.
                        uiHandler.removeCallbacksAndMessages(null);

                        step1Text.setBackgroundResource(R.drawable.charging_step1_yes);
                        step2Text.setBackgroundResource(R.drawable.charging_step2_yes);
                        step3Text.setBackgroundResource(R.drawable.charging_step3_yes);
                        finishIcon.setBackgroundResource(R.drawable.charging_step4_yes);
                    } catch (Throwable e) {}
                } else {
                    try {
                        chargeTrickleBar.setVisibility(View.VISIBLE);
                        progressTrickleBar.setProgress((level - 75) * 100 / 25);
                        progressSpeedBar.setProgress(100);
                        progressContinuousBar.setProgress(100);
                        step1Text.setBackgroundResource(R.drawable.charging_step1_yes);
                        step2Text.setBackgroundResource(R.drawable.charging_step2_yes);
                        step3Text.setBackgroundResource(R.drawable.charging_step3_yes);
                        finishIcon.setBackgroundResource(R.drawable.charging_step4_no);
                    } catch (Throwable e) {}
                }

            }
        }
	}

	/**
	 * An exception from finish is printed rather than thrown out of the broadcast callback.
	 */
	private void closeSafely() {
		try {
			finish();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	/**
	 * Zero transition animations make the screen disappear at once, whether the receiver or
	 * something else closes it.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}



    /**
     * Delivered on the main thread. Only messages addressed to Ad2VPChargView, compared ignoring
     * case, with type 0 reveal the ad view, and only when it is not already visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus message) {

        if (!TextUtils.isEmpty(message.receiveName) && message.receiveName.equalsIgnoreCase("Ad2VPChargView")
                && message.type == 0) {
                if (chargeAdView != null && chargeAdView.getVisibility() != View.VISIBLE) {
                    chargeAdView.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * Width of the default display in pixels, used as the slide-out distance in onBack.
     */
    public static int getScreenWidth(Context context){
		return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}
}
