package com.brinedor.phonecleaner.applock.views;

import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Pattern-lock callbacks, matching NumberLockListener.
 */
class PatternLockListener
        implements AppLockPatternTotalView.PatternPasswordCallback
{
    final AppLockView view;

    PatternLockListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
  public void onInputChanged(String paramString)
  {
  }

    @Override
  public void onSwitchChanged(boolean changed)
  {
    if (changed)
    {
        if (this.view.listener != null)
      {
          this.view.listener.onPasswordVerified(true);
          this.view.listener.onUnlockFinished(true);
          this.view.listener.onUnlockFinished(true);
      }
    }
    else if (this.view.listener != null)
    {
    }
  }

    @Override
  public void onUnlocked()
  {
      // The flag is written before the manager update and the refresh timer, as in the number
      // lock.
      PrefsUtils.putBoolean(PrefKeys.openTimer, true);
    AppLockManager.update();
      this.view.startRefreshTimer();

  }
}
