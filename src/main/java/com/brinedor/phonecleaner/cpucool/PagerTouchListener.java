/*
 * Forwards touches on the pager's surrounding frame to the pager, so swipes outside the pager's
 * own bounds still move it; the pager's result is returned.
 */
package com.brinedor.phonecleaner.cpucool;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
	final CpuCoolActivity activity;
	final ViewPager vpRecommApps;

	PagerTouchListener(CpuCoolActivity activity,
			ViewPager vpRecommApps) {
		this.activity = activity;
		this.vpRecommApps = vpRecommApps;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return vpRecommApps.dispatchTouchEvent(arg1);
	}
}
