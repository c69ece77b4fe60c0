/*
 * Keeps the recommended-apps pager aligned to its frame as pages change: left on the first page,
 * right on the last, centred in between.
 */
package com.brinedor.phonecleaner.cpucool;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.brinedor.adbuttonlib.AdIconsAdapter;

class PagerGravityListener implements ViewPager.OnPageChangeListener {
	final CpuCoolActivity activity;
	final AdIconsAdapter mAdIconsAdapter;
	final ViewPager vpRecommApps;

	PagerGravityListener(CpuCoolActivity activity,
			ViewPager vpRecommApps,
			AdIconsAdapter mAdIconsAdapter) {
		this.activity = activity;
		this.vpRecommApps = vpRecommApps;
		this.mAdIconsAdapter = mAdIconsAdapter;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The pager sits in a FrameLayout, so its params are FrameLayout params; with a single
		// page, position 0 matches the first check and gets LEFT.
		FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) vpRecommApps.getLayoutParams();
		if(position == 0){
			lp.gravity = Gravity.LEFT;
		}else if(position == mAdIconsAdapter.getCount() - 1){
			lp.gravity = Gravity.RIGHT;
		}else{
			lp.gravity = Gravity.CENTER;
		}
		vpRecommApps.setLayoutParams(lp);
	}
}
