/*
 * A click handler that opens the recommendation panel on the lock view. It slides the panel in
 * from the right and hides the red badge dot. It then writes a preference recording that the dot
 * is hidden and logs a ClickGift event to Flurry and the app's own logger.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class GiftClickListener
        implements View.OnClickListener
{
    final AppLockView view;

    GiftClickListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
    public void onClick(View paramAnonymousView)
  {
      this.view.showRecommendView();

    Animation animation = AnimationUtils.loadAnimation(this.view.getContext(), R.anim.slide_right_in);
      this.view.recommendView.startAnimation(animation);
      this.view.recommendView.setVisibility(View.VISIBLE);
      this.view.redCircle.setVisibility(View.GONE);
      PrefsUtils.putBoolean(PrefKeys.hideGiftRedCircle, true);
    // Logging exceptions are caught and ignored, so the visible changes above stand either way. If
    // Flurry throws, the second log call is skipped.
    try
    {
      FlurryAgent.logEvent("ClickGift");
      EventLogger.logEvent("ClickGift");
      return;
    }
    catch (Exception e) {}
  }
}
