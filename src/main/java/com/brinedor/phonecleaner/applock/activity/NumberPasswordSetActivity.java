/*
 * Shows either a number keypad or a nine-dot pattern inside a themed, wallpaper-backed frame.
 * Intent extras choose the mode: validate mode compares input with the stored password, and
 * otherwise the screen sets a new one. Style 0 builds an AppLockNumberTotalView in code. Style 1
 * builds an AppLockPatternTotalView in validate mode, or in set mode hands off to
 * PatternThemeDrawActivity and finishes. The theme found by id supplies a background color, a mask
 * color and a source type, which together decide how the wallpaper view is filled. Input results,
 * clicks and the optional timer go to companion classes that receive this activity and use its
 * package fields.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.applock.views.AppLockCommWallpaperView;
import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;
import com.brinedor.phonecleaner.applock.views.AppLockPatternTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.LogUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

import java.util.Timer;

public class NumberPasswordSetActivity extends FullscreenNeedPasswordActivity
{
	TextView promptText;
	private AppLockNumberTotalView numberTotalView; 
	LinearLayout menuLayout;
	private LinearLayout forgetPasswordLayout; 
	private RelativeLayout rootLayout;
	private ImageView menuImage;
	/**
	 * Password style from the intent: 0 is number and 1 is pattern; any other value adds no input
	 * view to contentFrame.
	 */
	int passwordStyle;
	AppLockPatternTotalView patternTotalView;
	Context context;
	/**
	 * Theme id from the intent; the -1 only lasts until onCreate reads the extra. Ids 0 and 1 also
	 * cause the blur runnable to be posted.
	 */
	private int showThemeId = -1;
	ImageView bgImage;
	private FrameLayout contentFrame;
	private ImageView cancelImage;
	private Timer timer;
	private boolean fromAssets = false;
	private boolean goHome = false;
	/**
	 * Copied from the found theme. It is passed to the wallpaper loader and, as fromType == 1, to
	 * the pattern draw screen.
	 */
	private int fromType = 0;
	private boolean validateMode = false;
	/**
	 * These stay null when the style does not match or the theme id is not found; every later use
	 * here checks for null first.
	 */
	AppLockNumThemeInfo numberThemeInfo = null;  
	AppLockPatternThemeInfo patternThemeInfo = null;
	boolean passwordSet = false;
	private RelativeLayout titleBar;
	/**
	 * bgColor and foreMaskColor use 0 to mean unset: a zero background falls back to a wallpaper
	 * image, and a zero mask adds no mask view.
	 */
	private int bgColor = 0;

	private int foreMaskColor = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState)  
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_applock_password_set);
		AppLockCommWallpaperView blurView = (AppLockCommWallpaperView) findViewById(R.id.blur_bg);
		bgImage = (ImageView) findViewById(R.id.img_bg);
		contentFrame  = (FrameLayout) findViewById(R.id.fra_content);
		cancelImage = (ImageView) findViewById(R.id.iv_cancle);
		promptText = (TextView) findViewById(R.id.information_prompt);
		context = this;
		//get parameters from outer action
		Bundle b = getIntent().getExtras();
		passwordStyle = b.getInt("PASSWORD_STYLE_ID");
		LogUtils.logInfo("AppLockPasswordDetailsActivity", "passwordStyleId:"+passwordStyle);
		showThemeId = b.getInt("PASSWORD_SHOW_THEME_ID");
		fromAssets = b.getBoolean("FROM_ASSETS");
		goHome = b.getBoolean("IS_GO_HOME");
		validateMode = b.getBoolean("PASSWORD_VALIDATEMODE");  

		// Each theme lookup runs before its setup call, because the setup methods read
		// numberThemeInfo or patternThemeInfo for colors and the view theme.
		if (passwordStyle == 1) {
			patternThemeInfo = AppLockThemeManager2.getInstance().findPatternTheme(showThemeId);
			if (patternThemeInfo != null) {
				fromType = patternThemeInfo.fromType;
				bgColor = patternThemeInfo.colorbg;
				foreMaskColor = patternThemeInfo.foreMaskColor;
			}
			// In set mode this call starts PatternThemeDrawActivity and calls finish, but onCreate
			// still continues below and binds the remaining views.
			setupPatternPassword(validateMode);
		} else if (passwordStyle == 0) {
			numberThemeInfo = AppLockThemeManager2.getInstance().findNumTheme(showThemeId);
			if (numberThemeInfo != null) {
				fromType = numberThemeInfo.fromType;
				bgColor = numberThemeInfo.colorbg;
				foreMaskColor = numberThemeInfo.foreMaskColor;
			}
			setupNumberPassword(validateMode);
		} else if (passwordStyle == 2) {

		}

		// A nonzero theme bgColor always wins. Otherwise validate mode shows the current
		// wallpaper, and set mode previews the chosen theme's wallpaper; for example, set mode
		// with theme 3 and bgColor 0 calls loadNumberThemeWallpaper(3, fromType).
		if (validateMode) {
			if (bgColor != 0) {
				blurView.setWallpaperBackgroundColor(bgColor);
			}else{
				blurView.loadCurrentWallpaper();
			}

		}else {
			if (bgColor != 0) {
				blurView.setWallpaperBackgroundColor(bgColor);
			}else{
				blurView.loadNumberThemeWallpaper(showThemeId, fromType);
			}
		}

		// The mask is added after the background is chosen, in both modes, only when the theme
		// gives a nonzero mask color.
		if (foreMaskColor != 0) {
			blurView.addMaskView(foreMaskColor);
		}

		
		// bindViews runs after setup so that its setText calls give promptText its final text.
		// cancelImage was already looked up above, which bindClickListeners needs.
		bindViews();
		bindClickListeners();
		
		isAppInForeground();
		
		//start timer
		if (PrefsUtils.getBoolean2(PrefKeys.openTimer, false)) {
			startTimer();
		}
	}

	//主题为0或1时处理背景图
	public void isAppInForeground()
	{
		// Posting defers the runnable until bgImage's message queue runs it on the UI thread,
		// after the current layout work.
		if(showThemeId==0 || showThemeId==1) {
			bgImage.post(new NumberPasswordSetBlurRunnable(this));
		}
	}

	private void bindViews() {
		forgetPasswordLayout = (LinearLayout) findViewById(R.id.lin_forget_password);
		menuLayout = (LinearLayout) findViewById(R.id.lin_menu);
		rootLayout = (RelativeLayout) findViewById(R.id.ly_root);  
		menuImage = (ImageView) findViewById(R.id.img_menu);
		titleBar = (RelativeLayout) findViewById(R.id.title_bar);

		// Set mode hides the title bar and validate mode shows it; the menu image is hidden in
		// both. Pattern style clears the prompt, and number style shows the enter or present
		// prompt.
		if (!validateMode) {
			menuImage.setVisibility(View.GONE);
			titleBar.setVisibility(View.GONE);
            //如果模式是图案
            if (passwordStyle == 1) {
                promptText.setText("");
            } else {
                promptText.setText(R.string.enter_password);
            }
		} else {
			menuImage.setVisibility(View.GONE);
			titleBar.setVisibility(View.VISIBLE);
			//如果模式是图案
			if (passwordStyle == 1) {
				promptText.setText("");
			} else {
				promptText.setText(R.string.present_password);
			}
		}
	}

	private void bindClickListeners() {
		// Each listener object receives this activity, so it can reach the views and call
		// animateView, startTimer or stopTimer.
		menuImage.setOnClickListener(new NumberPasswordToggleClickListener(this));
		rootLayout.setOnClickListener(new NumberPasswordDisableClickListener(this));
		cancelImage.setOnClickListener(new NumberPasswordBackClickListener(this));
	}

	/**
	 * 以动画显示或隐藏视图
     */
	final void animateView(boolean visible, View view)
	{
		// Starts four animators together: scale 0 to 1 (or 1 to 0) on both axes, while X moves
		// between screenWidth−90dp and screenWidth−160dp and Y between 25dp and 50dp. On a 1080 px
		// wide screen at density 3, showing moves X from 810 to 600 and Y from 75 to 150. The hide
		// branch's X and Y animators use the ValueAnimator default duration of 300 ms.
		try {
			if (visible) {
				view.setVisibility(View.VISIBLE);
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.setDuration(300L);
				animator2.start();
				
				animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.setDuration(300L);
				animator2.start();
				
				int screenWidth = CommonUtils.getScreenWidth(getApplicationContext());
				animator2 = ObjectAnimator
						.ofFloat(
								view,
								"X",
								screenWidth-CommonUtils.dpToPx(getApplicationContext(), 90f),
								screenWidth-CommonUtils.dpToPx(getApplicationContext(), 160f));
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.setDuration(300L);
				animator2.start();
				animator2 = ObjectAnimator
						.ofFloat(
								view, 
								"Y",
								CommonUtils.dpToPx(getApplicationContext(), 25f),
								CommonUtils.dpToPx(getApplicationContext(), 50f));
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.setDuration(300L);
				animator2.start();
			} else {
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.setDuration(300L);
				animator2.start();
				
				animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.setDuration(300L);
				animator2.start();
				
				int screenWidth = CommonUtils.getScreenWidth(getApplicationContext());
				animator2 = ObjectAnimator
						.ofFloat(
								view, 
								"X", 
								screenWidth-CommonUtils.dpToPx(getApplicationContext(), 160f), 
								screenWidth-CommonUtils.dpToPx(getApplicationContext(), 90f));
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.start();

				animator2 = ObjectAnimator
						.ofFloat(
								view, 
								"Y",
								CommonUtils.dpToPx(getApplicationContext(), 50f),
								CommonUtils.dpToPx(getApplicationContext(), 25f));
				animator2.setInterpolator(new AccelerateDecelerateInterpolator());
				animator2.start();
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}

	//handler used by the timer task
	@SuppressLint("HandlerLeak")
	Handler handler = new NumberPasswordSetHandler(this);
	
	/**
	 * start of timer task
	 */
	final void startTimer() {
		// Every start creates a fresh Timer, and stopTimer cancels only the one currently held in
		// timer.
		timer = new Timer();
		AppLockManager.scheduleTimer(timer, handler);
	}

	/**
	 * stop of timer task
	 */
	final void stopTimer() {
		// Precondition: startTimer has run, because timer is null until then.
		timer.cancel();
	}

	/**
	 * Loads the number password view.
	 */
	private void setupNumberPassword(boolean checkPassword) {
		// The keypad is built in code and added to contentFrame, not inflated from the layout, so
		// it only exists for style 0.
		numberTotalView = new AppLockNumberTotalView(context);

		if (numberThemeInfo != null && numberThemeInfo.numberInfo != null) {
			promptText.setTextColor(numberThemeInfo.numberInfo.tipTextColor);
			promptText.setTypeface(TypefaceCache.getLightTypeface(this));
		}
		if (numberThemeInfo != null) {
			numberTotalView.applyViewInfo(numberThemeInfo.numberInfo);
		}
		numberTotalView.setClickable(true);
		contentFrame.addView(numberTotalView);
		
		// In validate mode the stored password string is handed to the view so it can check input
		// itself; set mode leaves the view without one.
		if (checkPassword) {
			String pwd = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
			numberTotalView.setSavedPassword(pwd);
		}
		
		numberTotalView.setListener(new NumberPasswordSetCallback(this));
	}

	/**
	 * Loads the pattern password view.
	 */
	private void setupPatternPassword(boolean checkPassword) {
		if (checkPassword) {
			patternTotalView = new AppLockPatternTotalView(context);
			patternTotalView.setStyleByThemeId(showThemeId);

			patternTotalView.setTipsColorByThemeId(showThemeId);

			contentFrame.addView(patternTotalView);

			patternTotalView.setClickable(true);
			if (checkPassword) {
				patternTotalView.setSavedPassword(PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, ""));  
			}
			if (patternThemeInfo != null && patternThemeInfo.numberInfo != null) {
				promptText.setTextColor(patternThemeInfo.numberInfo.tipTextColor);
				promptText.setTypeface(TypefaceCache.getLightTypeface(this));
			}
			patternTotalView.setListener(new NumberPasswordPatternCallback(this));
		} else {
			// Set mode for patterns is delegated with style id 1, validate false, request code 1,
			// the current theme id, and fromType == 1 as the last flag; this activity then
			// finishes at once.
			PatternThemeDrawActivity.startPatternDrawForResult(this,
					1, false, 1, showThemeId, fromType == 1);
			finish();
		}
	}


	@Override
	public void onBackPressed()
	{
		// Back finishes directly and plays the slide-left-in and slide-right-out pair instead of
		// the default exit animation.
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
