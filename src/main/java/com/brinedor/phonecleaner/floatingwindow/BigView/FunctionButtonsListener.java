/*
 * Wires the four feature shortcuts in the big floating window. Each click starts the main activity
 * with CLEAR_TOP, then opens the matching feature screen on top of it with NO_HISTORY. It then
 * logs a Flurry event and swaps the big window for the small one.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.CleanPhotoActivity;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.Software.SoftManagerActivity;
import com.brinedor.phonecleaner.batterysaver.activity.BatteryUsageActivity;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowService;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;

public class FunctionButtonsListener implements View.OnClickListener {
	private LinearLayout batteryLayout;
	/**
	 * Used for every launch. Each intent carries NEW_TASK, which a context that is not an Activity
	 * requires.
	 */
	private Context context = FloatWindowService.getAppContext();
	private LinearLayout temperatureLayout;
	private LinearLayout softLayout;
	private LinearLayout pictureLayout;

	public FunctionButtonsListener(View view) {
		batteryLayout = (LinearLayout) view.findViewById(R.id.floating_battery);
		temperatureLayout = (LinearLayout) view.findViewById(R.id.floating_temperature);
		softLayout = (LinearLayout) view.findViewById(R.id.floating_soft);
		pictureLayout = (LinearLayout) view.findViewById(R.id.floating_picture);
		batteryLayout.setOnClickListener(this);
		temperatureLayout.setOnClickListener(this);
		softLayout.setOnClickListener(this);
		pictureLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Built before the switch for every click. Only the four layouts registered in the
		// constructor send clicks here, so the default branch does nothing.
		Intent mainIntent = new Intent(context, PIPCleanerMainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
		case R.id.floating_battery:
			context.startActivity(mainIntent);
			Intent i1 = new Intent(context, BatteryUsageActivity.class);
			// NO_HISTORY drops the feature screen once the user leaves it, leaving the main
			// activity beneath.
			i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(i1);

			// An analytics error is caught so the window swap still happens.
			try {
				FlurryAgent.logEvent("Float_大悬浮窗省电管理按钮");
			} catch (Exception e) {e.printStackTrace();}
			FloatWindowUtils.removeBigWindow(context);
			FloatWindowUtils.createSmallWindow(context);
			break;
		// Same launch sequence as the battery branch, for the CPU cooling screen.
		case R.id.floating_temperature:
			context.startActivity(mainIntent);


			Intent i2 = new Intent(context, CpuCoolActivity.class);
			i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(i2);

			try {
				FlurryAgent.logEvent("Float_大悬浮窗CUP降温按钮");
			} catch (Exception e) {e.printStackTrace();}
			FloatWindowUtils.removeBigWindow(context);
			FloatWindowUtils.createSmallWindow(context);
		
			break;
		// Same launch sequence, for the software manager screen.
		case R.id.floating_soft:
			context.startActivity(mainIntent);

			Intent i3 = new Intent(context, SoftManagerActivity.class);
			i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(i3);

			try {
				FlurryAgent.logEvent("Float_大悬浮窗软件管理按钮");
			} catch (Exception e) {e.printStackTrace();}
			FloatWindowUtils.removeBigWindow(context);
			FloatWindowUtils.createSmallWindow(context);
			
			break;
		// Same launch sequence, for the photo cleaning screen.
		case R.id.floating_picture:
			context.startActivity(mainIntent);


			Intent i4 = new Intent(context, CleanPhotoActivity.class);
			i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(i4);

			try {
				FlurryAgent.logEvent("Float_大悬浮窗相册管理按钮");
			} catch (Exception e) {e.printStackTrace();}
			FloatWindowUtils.removeBigWindow(context);
			FloatWindowUtils.createSmallWindow(context);
			
			break;
		default:
			break;
		}

	}
}
