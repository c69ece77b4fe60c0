/*
 * Reacts when the recommendation panel reports its state. A report of not visible slides the lock
 * view's recommend panel out to the right and sets it to GONE. A visible report changes nothing,
 * which leaves the gift click to open the panel.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.ad.view.AppsRecommdView;

class RecommendVisibilityListener
        implements AppsRecommdView.OnStateListener
{
    final AppLockView view;

    RecommendVisibilityListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
    public void onStateChanged(boolean visible)
  {
    if (!visible)
    {
      Animation anim = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.slide_right_out);
        this.view.recommendView.startAnimation(anim);
        this.view.recommendView.setVisibility(View.GONE);
    }
  }
}
