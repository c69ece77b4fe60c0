/*
 * Shows a themed 3x3 pattern screen that either records a new unlock pattern or checks a drawn one
 * against the stored value. A caller starts it for a result through one of the static starters,
 * which pass the theme id and mode as extras. onCreate then sizes the views, reads the extras and
 * the theme record, and picks the background and tip colour. readIntentExtras must run before
 * bindClickListeners, because it creates the pattern listener that bindClickListeners attaches.
 * Drawn patterns go to that listener, which is built around this activity; the package-visible
 * helpers encode, check and save the pattern.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.views.AppLockCommWallpaperView;
import com.brinedor.phonecleaner.applock.views.AppLockPatternView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class PatternThemeDrawActivity extends FullscreenNeedPasswordActivity
{
	/**
	 * Packs the style id, theme id, mode and asset flag into extras, then starts this screen for a
	 * result under requestId with a scale-in animation.
	 */
	public static void startPatternDraw(Activity ctx, int passwordStyleId,
			boolean validateMode, int requestId, int showThemeId, boolean fromAssets) {
		Intent newAct = new Intent(ctx, PatternThemeDrawActivity.class);
		Bundle b = new Bundle();
		b.putInt("PASSWORD_STYLE_ID", passwordStyleId);
		b.putInt("PASSWORD_SHOW_THEME_ID", showThemeId);
		b.putBoolean("PASSWORD_VALIDATEMODE", validateMode);
		b.putBoolean("FROM_ASSETS", fromAssets);
		newAct.putExtras(b);
		ctx.startActivityForResult(newAct, requestId);
		ctx.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}  

	AppLockPatternView.OnPatternListener patternListener;
	AppLockPatternView patternView;
	private Context context;
	private int passwordStyle;
	private int showThemeId = -1;
	private ImageView cancelImage;
	private boolean validateMode = false;
	private int fromType = 0;
	private int bgColor = 0;
	TextView tipsText;
	AppLockCommWallpaperView wallpaperView;
	private AppLockPatternThemeInfo themeInfo = null;
	ImageView bgImage;
	/**
	 * Per-instance state for the draw and check flow; inputPassword starts empty and drawEnabled
	 * starts true until the extras are read.
	 */
	int attemptCount = 0;
	boolean drawEnabled = true;
	String inputPassword = "";
	private String savedPassword = "";
	boolean confirmed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_app_lock_theme_pattern);
		context = getApplicationContext();
		bindViews();
		readIntentExtras();
		// A non-zero solid theme colour takes priority; otherwise check mode shows the current
		// wallpaper and set mode shows the chosen theme's wallpaper.
		if (bgColor != 0) {
			wallpaperView.setWallpaperBackgroundColor(bgColor);
		} else if (validateMode) {
			wallpaperView.loadCurrentWallpaper();
		} else {
			wallpaperView.loadPatternThemeWallpaper(showThemeId, fromType);
		}

		patternView.setPatternStyleByThemeId(showThemeId);
		
		// Touch vibration follows the ClickPasswordVibrate preference, which defaults to on.
		patternView.setTactileFeedbackEnabled(PrefsUtils.getBoolean2("ClickPasswordVibrate", true));
		bindClickListeners();
		
		// Only theme id 4 gets the posted background task.
		if (showThemeId == 4) {
			startBgAnimation();
		}

		int tipsTextColor = AppLockThemeManager2.getInstance().findPatternTheme(showThemeId).numberInfo.tipTextColor;
		// A tip colour of 0 means the theme sets none, so white is used.
		if (tipsTextColor != 0) {
			tipsText.setTextColor(tipsTextColor);
		} else {
			tipsText.setTextColor(Color.WHITE);
		}
		tipsText.setTypeface(TypefaceCache.getLightTypeface(this));
	}

	private void bindClickListeners() {
		cancelImage.setOnClickListener(new PatternThemeDrawBackClickListener(this));
		patternView.setOnPatternListener(patternListener);
	}

	private void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		this.passwordStyle = b.getInt("PASSWORD_STYLE_ID");
		this.showThemeId = b.getInt("PASSWORD_SHOW_THEME_ID");
		this.validateMode = b.getBoolean("PASSWORD_VALIDATEMODE");
		// Check mode verifies the stored pattern instead of drawing a new one.
		this.drawEnabled = !validateMode;
		if (validateMode) {
			// Only check mode loads the stored pattern; in set mode savedPassword stays empty, so
			// checkPattern always returns false.
			this.savedPassword = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
		}
		this.themeInfo = AppLockThemeManager2.getInstance().findPatternTheme(showThemeId);
		bgColor = this.themeInfo.colorbg;
		fromType = this.themeInfo.fromType;
		patternListener = new PatternThemeDrawPatternListener(this);
	}

	private void bindViews() {
		wallpaperView = (AppLockCommWallpaperView) findViewById(R.id.view_comm_bg);
		patternView = (AppLockPatternView) findViewById(R.id.lockPatternView);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		cancelImage = (ImageView) findViewById(R.id.iv_cancle);
		bgImage = (ImageView) findViewById(R.id.img_bg);

		// The square starts at 260dp, grows to 300dp on screens wider than 720px, and becomes 3/5
		// of the width when the screen exceeds twice that size. For example, if 300dp is 600px on
		// a 1440px screen, then 1440 > 1200 gives 864px.
		int dft = CommonUtils.dpToPx(this, 260);
		int screenWidth = CommonUtils.getScreenWidth(this);
		if(screenWidth > 720)
			dft = CommonUtils.dpToPx(this,  300);
		if(screenWidth > 2 * dft)
			dft = screenWidth*3/5;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) patternView.getLayoutParams();
		lp.width = dft;
		lp.height = dft;
		lp.bottomMargin = CommonUtils.dpToPx(this, 70);
		
		patternView.setLayoutParams(lp);

	}

	/**
	 * Each cell becomes the digit row*3+column (0–8), and the digits are joined in draw order. For
	 * example, cells (0,0), (1,1) and (2,2) give "048". Null and empty lists both give "".
	 */
	public static String patternToString(List<AppLockPatternView.PatternCell> pattern)
	{
		if (pattern == null) {
			return "";
		}

		final int patternSize = pattern.size();

		StringBuilder res = new StringBuilder(patternSize);
		for (int i = 0; i < patternSize; i++) {
			AppLockPatternView.PatternCell dot = pattern.get(i);
			int v = dot.getRow() * 3 + dot.getColumn();
			res.append(v);
		}
		return res.toString();
	}

	/**
	 * The encryption key is looked up by name from LockerKeyStore on each call.
	 */
	final String getPasswordKey() {
		return LockerKeyStore.getApiValue("PASSWORD_KEY");
	}

	final void savePatternAndFinish(String pattern)
	{
		// The theme-done broadcast goes out only when the stored theme id differs from this one,
		// including when none is stored (-1).
		if (PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1) != this.themeInfo.themeId) {
			Intent i = new Intent();
			i.setAction(PrefKeys.usePasswordThemeDone);
			sendBroadcast(i);
		}

		// The pattern is stored exactly as passed. checkPattern compares an encrypted input
		// against this value, so callers must pass the encrypted form for later checks to match.
		PrefsUtils.putString(PrefKeys.appLockCurrentPassword, pattern);
		// Type 1 is stored alongside the theme id so the lock screen knows a pattern password is
		// active.
		passwordStyle = 1;
		PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, passwordStyle);
		PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, this.themeInfo.themeId);

		ThemeWallpaperUtils.applyWallpaper();

		Toast.makeText(this.context, getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();
		setResult(Activity.RESULT_OK, null);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	/**
	 * 检查手势密码是否正确
     */
	final boolean checkPattern(String userPass)
	{
		String input = userPass;
		if (!TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(input)) {
			// Spaces and line breaks are stripped from the encrypted output before the exact
			// string comparison with the stored value.
			return (DesEncryptor.encrypt(getPasswordKey(), input).replace(" ", "").replace("\n", "")).equals(savedPassword);
		} else {
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back closes the screen with the same fade-out used after saving.
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	/**
	 * Builds the same extras and transition as startPatternDraw.
	 */
	public static void startPatternDrawForResult(Activity ctx, int passwordStyleId,
										 boolean validateMode, int requestId, int showThemeId, boolean fromAssets) {
		Intent newAct = new Intent(ctx, PatternThemeDrawActivity.class);
		Bundle b = new Bundle();
		b.putInt("PASSWORD_STYLE_ID", passwordStyleId);
		b.putInt("PASSWORD_SHOW_THEME_ID", showThemeId);
		b.putBoolean("PASSWORD_VALIDATEMODE", validateMode);
		b.putBoolean("FROM_ASSETS", fromAssets);
		newAct.putExtras(b);
		ctx.startActivityForResult(newAct, requestId);
		ctx.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}

	/**
	 * 在背景图上执行加载任务
	 */
	private void startBgAnimation() {
		// The loader is queued on the background image's message queue, so it runs on the UI
		// thread after onCreate returns.
		bgImage.post(new PatternThemeBackgroundLoader(this));
	}
}
