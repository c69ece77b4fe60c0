/*
 * Drives the junk-cleaning page of the big floating window. On construction it binds the views,
 * shows free storage, and starts a cache scan whose results three junk item views share.
 * BigViewHandler turns scan messages into calls to showScanningFile, onScanComplete and
 * updateWaveProgress. A tap on clean sums the selected sizes, deletes files on a
 * DeleteFilesThread, and runs a counter and a wave animation. When the counter ends, the scan
 * layout shrinks, and the end of that shrink shows the completion panel. Each new controller
 * replaces the static cacheUtils and resets the static cacheSize.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowService;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;
import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.view.junk.AppCacheCleanItem;
import com.brinedor.phonecleaner.view.junk.BaseJunkView;
import com.brinedor.phonecleaner.view.junk.SystemCacheCleanItem;
import com.brinedor.phonecleaner.view.junk.ThirdPartyCleanItem;
import com.brinedor.phonecleaner.view.countview.CounterView;
import com.brinedor.phonecleaner.view.waveview.WaveController;
import com.brinedor.phonecleaner.view.waveview.WaveView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BigViewController implements View.OnClickListener {
	Context context = FloatWindowService.getAppContext();
	/**
	 * Set once the scanned total passes 50 MB, so the alert colours fade in only once. startClean
	 * reverses them when this is set.
	 */
	private boolean bigJunkShown = false;
	/**
	 * Set by stopScan. CleanResultAnimListener then shows the alternative completion text instead
	 * of the cleaned size.
	 */
	boolean scanStopped = false;
	private boolean scanning = false;

	/**
	 * 1,048,576 bytes. refreshSizeDisplay compares against 50 of these, which is 52,428,800 bytes.
	 */
	private long megaByte = 1024 * 1024;

	/**
	 * BigViewHandler switches on the literal values 0 to 3, so these must stay in step with it.
	 */
	private final int
			MSG_SCAN_UPDATE = 0,
			MSG_SCAN_DONE = 1,
			MSG_WAVE_UPDATE = 2,
			MSG_RESERVED = 3;

	/**
	 * Created in a field initializer with a no-argument Handler constructor. It therefore binds to
	 * the Looper of the thread that constructs the controller, and every scan callback is handled
	 * there.
	 */
	private Handler messageHandler = new BigViewHandler(this);

	private RelativeLayout scanLayout;
	private RelativeLayout circleLayout;
	RelativeLayout completeLayout;

	private TextView statusText;
	private TextView scanStopView;

	private TextView unitText;

	private CounterView counterView;
	private float counterStartValue;

	RelativeLayout junkHeader;

	public GradientDrawable circleBackground;

	private ImageView percentImage;

	private ObjectAnimator rotationAnimator;
	private TextView availableText;
	
	private TextView availableUnitText;

	private Button junkViewButton;

	WaveView waveView;

	private WaveController waveController;

	private TextView cleanButtonText;
	TextView completeText;
	TextView completeHint;

	/**
	 * Static, so other code can read the current scan. Each constructor replaces cacheUtils and
	 * zeroes cacheSize.
	 */
	public static CacheCleanUtils cacheUtils;
	public static long cacheSize = 0;
	/**
	 * Sum of the selected sizes at clean time, shown in the completion text. A value of 0 there
	 * switches to the alternative text.
	 */
	long totalCleanedSize;

	/**
	 * Three items that share cacheUtils. DeleteFilesThread iterates this list from its own thread.
	 */
	List<BaseJunkView> junkItems;

	private View rootView;

	/**
	 * ArgbEvaluator interpolates each colour channel separately. Plain int interpolation of packed
	 * ARGB values would pass through unrelated colours. This fades the view background from normal
	 * to alert over 2 s.
	 */
	public void animateToAlertColor(View view) {
		ObjectAnimator anim = ObjectAnimator.ofInt(view, "backgroundColor",
				context.getResources().getColor(R.color.floating_window_background),
				context.getResources().getColor(R.color.process_too_high));
		anim.setDuration(2000);
		anim.setEvaluator(new ArgbEvaluator());
		anim.start();
	}
	
	/**
	 * The same fade, applied to the circle's GradientDrawable through its color property.
	 */
	public void animateToAlertColor(GradientDrawable background) {
		ObjectAnimator anim = ObjectAnimator.ofInt(background, "color",
				context.getResources().getColor(R.color.floating_window_background),
				context.getResources().getColor(R.color.process_too_high));
		anim.setDuration(2000);
		anim.setEvaluator(new ArgbEvaluator());
		anim.start();
	}
	
	/**
	 * Reverse of the alert fade, from the alert colour back to the normal background over 2 s.
	 */
	public void animateToNormalColor(View view) {
		ObjectAnimator anim = ObjectAnimator.ofInt(view, "backgroundColor",
				context.getResources().getColor(R.color.process_too_high),
				context.getResources().getColor(R.color.floating_window_background));
		anim.setDuration(2000);
		anim.setEvaluator(new ArgbEvaluator());
		anim.start();
	}
	
	/**
	 * Reverse fade for the circle's GradientDrawable.
	 */
	public void animateToNormalColor(GradientDrawable background) {
		ObjectAnimator anim = ObjectAnimator.ofInt(background, "color",
				context.getResources().getColor(R.color.process_too_high),
				context.getResources().getColor(R.color.floating_window_background));
		anim.setDuration(2000);
		anim.setEvaluator(new ArgbEvaluator());
		anim.start();
	}

	/**
	 * Zeroes the static cacheSize before initViews starts a new scan, so a total left by an
	 * earlier window is not shown.
	 */
	public BigViewController(View bigBady) {
		cacheSize = 0;
		this.rootView = bigBady;
		initViews();
	}

	/**
	 * Binds every view, fills in the free-space figure and wires the listeners. The scan listener
	 * is set before scanJunkFiles so that callbacks from the scan have a receiver.
	 */
	private void initViews() {
		junkHeader = (RelativeLayout) rootView.findViewById(R.id.rlyt_clean_junk_header);
		completeLayout = (RelativeLayout) rootView.findViewById(R.id.floating_clean_up_complete);
		junkHeader.setVisibility(View.INVISIBLE);
		context = FloatWindowService.getAppContext();
		percentImage=(ImageView) rootView.findViewById(R.id.rpb_percent_used);
		circleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_circle_circle);
		startRotation(percentImage);
		availableText=(TextView) rootView.findViewById(R.id.tv_available);
		availableUnitText=(TextView) rootView.findViewById(R.id.tv_availablegb);
		junkViewButton=(Button) rootView.findViewById(R.id.tv_Junkview);

		// Free space is external plus internal available bytes, formatted by the platform for the
		// current locale.
		long availableSize = CommonUtils.getExternalStorageAvailable() + CommonUtils.getInternalStorageAvailable();
		String capacity = Formatter.formatFileSize(context, availableSize);
		// the last two characters are the unit, e.g. "GB"
		String unit = capacity.substring(capacity.length() - 2, capacity.length());
		// For "12.34 GB" the value becomes "12.34 " and the unit "GB".
		String value = capacity.substring(0, capacity.length() - 2);
		availableText.setText(value);
		availableUnitText.setText(unit);
        junkViewButton.setOnClickListener(this);

		scanLayout = (RelativeLayout) rootView.findViewById(R.id.rl_junk_scan);
		statusText = (TextView) rootView.findViewById(R.id.tv_scan_dir);
		scanStopView = (TextView) rootView.findViewById(R.id.btn_junk_scan_stop);
		unitText = (TextView) rootView.findViewById(R.id.tv_clean_size_type);
		counterView = (CounterView) rootView.findViewById(R.id.tv_clean_size);
		waveView = (WaveView) rootView.findViewById(R.id.wv);
		cleanButtonText = (TextView) rootView.findViewById(R.id.btn_junk_clean);
		completeText = (TextView) rootView.findViewById(R.id.tv_junk_complete);
		completeHint = (TextView) rootView.findViewById(R.id.tv_junk_complete_hint);
		// The circle layout's background must be a GradientDrawable or this cast throws. It is
		// kept as the target of the colour fades.
		circleBackground = (GradientDrawable) circleLayout.getBackground();
		cleanButtonText.setOnClickListener(this);
		scanStopView.setOnClickListener(this);
		waveController = new WaveController(waveView);

		// The junk page scans as soon as the big window opens.
		cacheUtils = new CacheCleanUtils(context);
		// All three items share the one cacheUtils, so refreshSize and onScanComplete read from
		// the same scan.
		junkItems = new ArrayList<BaseJunkView>();
		junkItems.add(new AppCacheCleanItem(context, cacheUtils));
		junkItems.add(new SystemCacheCleanItem(context, cacheUtils));
		junkItems.add(new ThirdPartyCleanItem(context, cacheUtils));
		cacheUtils.setScanListener(new JunkScanCallback(messageHandler));
		cacheUtils.scanJunkFiles();
	}

	/**
	 * The linear interpolator keeps the spin at constant speed across repeats. Integer.MAX_VALUE
	 * repeats keep it turning for as long as the window stays. The animator is handed to
	 * RotationAttachListener on the view.
	 */
	private void startRotation(View view) {
		rotationAnimator = ObjectAnimator.ofFloat(view, "Rotation", 0, 360);
		rotationAnimator.setInterpolator(new LinearInterpolator());
		rotationAnimator.setDuration(2000);
		rotationAnimator.setRepeatCount(Integer.MAX_VALUE);
		rotationAnimator.start();
		view.addOnAttachStateChangeListener(new RotationAttachListener(rotationAnimator));
	}

	/**
	 * Called on each scan update so every item redraws its size from the shared scan.
	 */
	private void refreshJunkItems() {
		for (int i = 0; i < junkItems.size(); i++) {
			junkItems.get(i).refreshSize();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_junk_clean:
				startClean();
				break;
			case R.id.btn_junk_scan_stop:
				stopScan();
				break;
			case R.id.tv_Junkview:
					// Starts the main activity first with CLEAR_TOP, then the junk screen on top
					// of it with NO_HISTORY. NEW_TASK is required when the starting context is not
					// an Activity.
					Intent inten = new Intent(context, PIPCleanerMainActivity.class);
					inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(inten);
					Intent intent = new Intent(context, JunkCleanActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);

					context.startActivity(intent);

					// An analytics error is caught so the window swap below still runs.
					try {
						FlurryAgent.logEvent("Float_大悬浮窗清理按钮");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The big window is swapped for the small one once both activities are
					// launched.
					FloatWindowUtils.removeBigWindow(context);
					FloatWindowUtils.createSmallWindow(context);

				break;

		}

	}

	/**
	 * scanStopped is set before onScanComplete so the later completion panel uses the stopped-scan
	 * text. The UI is finished directly rather than waiting for a done message.
	 */
	private void stopScan() {
		scanStopped = true;
		cacheUtils.stopScan();
		onScanComplete();
	}

	private void startClean() {
		// Undoes the alert colours if refreshSizeDisplay raised them, and zeroes the static size.
		if (bigJunkShown) {
			animateToNormalColor(FloatWindowBigView.pager);
			animateToNormalColor(circleBackground);
			cacheSize = 0;
		}
		PrefsUtils.putLong(PrefKeys.lastJunkClean, System.currentTimeMillis());
		// Disabled so a second tap cannot start another delete thread or add to totalCleanedSize
		// again.
		cleanButtonText.setEnabled(false);
		// Collapses any open detail list and resets its arrow icon before cleaning.
		for (BaseJunkView junkViews : junkItems) {
			if (junkViews.expandLayout.isExpanded()) {
				junkViews.expandLayout.collapse();
				junkViews.arrowIcon.setImageResource(R.drawable.junk_details_open);
			}
		}
		// Sizes are read here, on the click thread, before deletion begins.
		for (BaseJunkView junkView : junkItems) {
			totalCleanedSize += junkView.getSelectedSize();
		}
		new DeleteFilesThread(this).start();

		startCleanAnimations();
	}

	private void startCleanAnimations() {
		startCounterAnimation();
		startWaveAnimation();
	}

	private void startCounterAnimation() {
		// This local shadows the static cacheSize, so the static field is left untouched here.
		long cacheSize = cacheUtils.getTotalSize();
		counterView.setAutoStart(false);
		counterView.setCounterListener(new CounterFinishCallback(this));
		counterStartValue = FileUtils.toScaledFloat(cacheSize);
		counterView.setStartValue(counterStartValue);
		counterView.setEndValue(0);
		// count down to zero in about 27 steps, rounded to two decimals
		float inc = -(counterStartValue / 27);
		// setScale(2, 4) is ROUND_HALF_UP. A start value of 123.45 gives 4.5722…, which rounds to
		// 4.57, so the counter steps by -4.57.
		inc = - (new BigDecimal(-inc).setScale(2,4).floatValue());
		counterView.setIncrement(inc);
		counterView.setTimeInterval(50);
		counterView.start();
	}

	/**
	 * Shrinks the scan layout horizontally over 300 ms. The listener is added after start but
	 * still receives the end, and then reveals the completion panel. Called from onScanComplete
	 * when there is no junk, and from CounterFinishCallback.
	 */
	final void hideScanLayout() {
		ObjectAnimator hideAnim = ObjectAnimator.ofFloat(scanLayout, "scaleX", 1, 0);
		hideAnim.setDuration(300);
		hideAnim.start();
		hideAnim.addListener(new CleanResultAnimListener(this));
	}

	/**
	 * Handles each scan update message: shows the path being scanned, then refreshes the item
	 * sizes and the running total.
	 */
	final void showScanningFile() {
		String path = cacheUtils.getCurrentPath();
		statusText.setText(context.getResources().getString(R.string.scanning_file) + path);
		refreshJunkItems();
		scanning = false;
		refreshSizeDisplay();
	}

	/**
	 * Runs on the done message, or directly from stopScan.
	 */
	final void onScanComplete() {
		scanStopView.setVisibility(View.GONE);
		statusText.setText(R.string.junk_scan_comp);
		for (BaseJunkView junkItem : junkItems) {
			junkItem.onScanComplete();
		}
		refreshSizeDisplay();
		// With no junk, the header fades to the normal colour, the scan layout shrinks straight to
		// the completion panel, and the clean button is hidden. Otherwise the clean button
		// appears.
		long junkSize = cacheUtils.getTotalSize();
		if (junkSize == 0) {

			ColorDrawable newColor = new ColorDrawable(context.getResources().getColor(R.color.floating_window_background));

			transitionBackground(junkHeader, newColor);

			hideScanLayout();
			cleanButtonText.setVisibility(View.GONE);
			completeHint.setVisibility(View.VISIBLE);
		} else {
			cleanButtonText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * arg1 is a percentage, so 45 gives a target of 0.45. The wave animates there over 1 s from
	 * its current level, so successive updates continue smoothly.
	 */
	final void updateWaveProgress(Message msg) {
		float level = waveController.getProgress();
		waveController.setFromProgress(level);
		waveController.setToProgress(msg.arg1 * 1.0f * 0.01f);
		waveController.setDuration(1000);
		waveController.start();
	}

	/**
	 * Drains the wave from its current level to 0 over 1.25 s. WaveEndCallback then hides it.
	 */
	private void startWaveAnimation() {
		float level = waveController.getProgress();
		waveController.setFromProgress(level);
		waveController.setToProgress(0.0f);
		waveController.setDuration(1250);
		waveController.setAnimatorListener(new WaveEndCallback(this));
		waveController.start();
	}

	
	/**
	 * Stores the total in the static cacheSize, raises the alert colours once it exceeds 50 MB,
	 * and splits the formatted size between the two text views.
	 */
	private void refreshSizeDisplay() {
		cacheSize = cacheUtils.getTotalSize();
		String size = FileUtils.formatSize(cacheSize);
		if (cacheSize > 0 && !bigJunkShown){
			if (cacheSize > megaByte*50) {
				bigJunkShown = true;
				animateToAlertColor(FloatWindowBigView.pager);
				animateToAlertColor(circleBackground);
			}
		}
		// split the formatted size into its unit letters and its number
		char[] chars = size.toCharArray();
		StringBuilder letterBuilder = new StringBuilder();
		for (char c:chars){
			if (('a' <= c && c <= 'z')||('A' <= c && c <= 'Z')) {
				letterBuilder.append(c);
			}
		}
		String letters = "";
		if (letterBuilder != null) {
			letters = letterBuilder.toString();
		}

		unitText.setText(letters);

		// For a size like "12.5MB", unitText gets "MB" and the counter gets "12.5". Any space or
		// other non-letter stays with the number.
		String numbers = size.replaceAll("[a-zA-Z]","");
		counterView.setText(numbers);


	}

	/**
	 * Cross-fades from the view's current background to the new one over 500 ms. A view with no
	 * background is left unchanged.
	 */
	final void transitionBackground(View background, Drawable newBackground) {
		Drawable oldBackground = background.getBackground();
		if (oldBackground != null) {
			TransitionDrawable colorTrans = new TransitionDrawable(new Drawable[] {oldBackground, newBackground});
			background.setBackgroundDrawable(colorTrans);
			colorTrans.startTransition(500);
		}
	}
}
