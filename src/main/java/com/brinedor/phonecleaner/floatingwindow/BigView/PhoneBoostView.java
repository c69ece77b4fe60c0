/*
 * Shows used memory as a progress ring in the big floating window and opens the process manager.
 * Construction reads memory, starts ProgressAnimTask, spins the icon, and starts
 * MemoryRefreshThread, which polls until the icon is no longer shown. displayPercent,
 * memoryPercent and boosting are shared with those two threads. While boosting is set the poller
 * stands aside; ProgressAnimTask clears it and re-enables the boost button when its animation
 * ends.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowService;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;
import com.brinedor.phonecleaner.floatingwindow.RoundProgressBar;
import com.brinedor.phonecleaner.process.ProcessManagerActivity;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class PhoneBoostView implements View.OnClickListener {
	/**
	 * The value currently drawn on the ring. ProgressAnimTask moves it one step at a time, and the
	 * poller sets it directly.
	 */
	int displayPercent = 0;

	boolean boosting = false;

	private RelativeLayout openLayout;

	Context context = FloatWindowService.getAppContext();

	RoundProgressBar progressView;

	Button boostButton;

	ImageView iconView;

	/**
	 * The target reading for ProgressAnimTask. It must be set before that task starts.
	 */
	int memoryPercent;

	private ObjectAnimator rotationAnimator;

	public PhoneBoostView(View view) {
		progressView=(RoundProgressBar) view.findViewById(R.id.rpb_percent_used);
		progressView.setRamtextSize(context.getResources().getDimension(
				R.dimen.title));
		progressView.setRoundWidth(CommonUtils.dpToPx(context, 5));

		progressView.setTextSize(context.getResources().getDimension(R.dimen.floating_window_phone_boost));
		refreshMemory();
		iconView = (ImageView) view.findViewById(R.id.iv_main_rotation_bg);
		startRotation(iconView);
		boostButton = (Button) view.findViewById(R.id.tv_PhoneBoost);
		openLayout=(RelativeLayout) view.findViewById(R.id.floating_dialog_open);
		boostButton.setOnClickListener(this);
		openLayout.setOnClickListener(this);
		new MemoryRefreshThread(this).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens the main activity, then the process manager on top of it, then swaps to the small
		// window.
		case R.id.tv_PhoneBoost:
			Intent inten = new Intent(context, PIPCleanerMainActivity.class);
			inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(inten);
			Intent intent = new Intent(context, ProcessManagerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			try {FlurryAgent.logEvent("Float_大悬浮窗加速按钮");} catch (Exception e) {e.printStackTrace();}
			FloatWindowUtils.removeBigWindow(context);
			FloatWindowUtils.createSmallWindow(context);
			break;
			// Opens only the process manager, without the main activity, then swaps windows.
			// Execution falls through into the default case's break.
			case R.id.floating_dialog_open:
				Intent ii = new Intent(context, ProcessManagerActivity.class);
				ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(ii);
				FloatWindowUtils.removeBigWindow(context);
				FloatWindowUtils.createSmallWindow(context);
				default:
					break;
		}

	}

	/**
	 * memoryPercent is read first because the task's later loops compare displayPercent against
	 * it.
	 */
	public void refreshMemory() {
		memoryPercent = FloatWindowUtils.getUsedMemoryPercent(context);
		new Thread(new ProgressAnimTask(this)).start();
	}

	/**
	 * The same endless linear spin used in BigViewController, handed to RotationAttachListener on
	 * the icon.
	 */
	private void startRotation(View view) {
		rotationAnimator = ObjectAnimator.ofFloat(view, "Rotation", 0, 360);
		rotationAnimator.setInterpolator(new LinearInterpolator());
		rotationAnimator.setDuration(2000);
		rotationAnimator.setRepeatCount(Integer.MAX_VALUE);
		rotationAnimator.start();
		view.addOnAttachStateChangeListener(new RotationAttachListener(rotationAnimator));
	}
}
