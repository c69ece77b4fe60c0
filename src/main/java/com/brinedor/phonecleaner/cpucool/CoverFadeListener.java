/*
 * Runs when the cover fade-out ends: the cover leaves the layout, the ad area is filled and a
 * reminder view keyed "CPU_COOL" is appended to the process list container.
 */
package com.brinedor.phonecleaner.cpucool;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.phonecleaner.remind.RemindView;
import com.brinedor.phonecleaner.remind.RemindViewFactory;

class CoverFadeListener implements Animation.AnimationListener {
	final CpuCoolActivity activity;

	CoverFadeListener(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than zero alpha, so the faded cover stops taking space and touches.
		activity.coverLayout.setVisibility(View.GONE);
		activity.showAd();
		RemindView mRemindView = RemindViewFactory.createView(activity.mContext,
				"CPU_COOL");
		activity.processListContainer.addView(mRemindView);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
