/*
 * A clock widget with three text views (time, date and date number), all set in the same thin font
 * loaded from assets. Updates run through a ClockTicker runnable posted to a Handler. startTicking
 * posts it for immediate execution, and stopTicking removes any runs still queued. The owner
 * decides when ticking starts and stops.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

public class CustomClock extends LinearLayout {
	TextView timeView;
	TextView dateView;
	TextView dateNumView;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	final Handler handler = new Handler();
	private final Runnable tickRunnable = new ClockTicker(this);
	public void startTicking() {
		// Each call posts the runnable once more, so calling it twice queues two runs.
		handler.post(tickRunnable);
	}

	public void stopTicking() {
		// Removes every queued instance of tickRunnable.
		handler.removeCallbacks(tickRunnable);
	}

	public CustomClock(Context context) {
		super(context);
		initView(context);
	}

	public CustomClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context mcontext) {
		LayoutInflater factory = LayoutInflater.from(mcontext);
		View rootView = factory.inflate(R.layout.custom_clock, this);
		
		timeView = (TextView) rootView.findViewById(R.id.textview_time);
		// createFromAsset throws if the font file is missing from assets, which makes construction
		// fail.
		timeView.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/Helvetica_LT_33_Thin_Extended.ttf"));
		
		dateView = (TextView) rootView.findViewById(R.id.textview_date);
		dateView.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/Helvetica_LT_33_Thin_Extended.ttf"));
		
		dateNumView = (TextView) rootView.findViewById(R.id.textview_date_num);
		dateNumView.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "fonts/Helvetica_LT_33_Thin_Extended.ttf"));
	}
}
