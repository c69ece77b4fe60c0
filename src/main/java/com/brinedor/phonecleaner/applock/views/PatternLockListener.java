/*
 * A callback from the pattern lock view to the lock view, matching the number keypad callback.
 * Password saving is ignored. A true verify result asks the view's listener to dismiss the lock
 * and reports it visible. onReset sets the timer preference, updates the lock manager and starts
 * the refresh timer before opening the intruder window.
 */
package com.brinedor.phonecleaner.applock.views;

import com.brinedor.phonecleaner.applock.intruder.IntruderPhotoWindow;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class PatternLockListener
        implements AppLockPatternTotalView.PatternPasswordCallback
{
    final AppLockView view;

    PatternLockListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
  public void onPasswordSaved(String paramString)
  {
  }

    @Override
  public void onVerifyResult(boolean changed)
  {
    // A false result is ignored here. Failure text is set by the pattern handler before this call.
    if (changed)
    {
        if (this.view.listener != null)
      {
          this.view.listener.onDismissRequested(true);
          this.view.listener.onLockVisibilityChanged(true);
          this.view.listener.onLockVisibilityChanged(true);
      }
    }
    else if (this.view.listener != null)
    {
    }
  }

    @Override
  public void onReset()
  {
      PrefsUtils.putBoolean(PrefKeys.openTimer, true);
    AppLockManager.update();
      this.view.startRefreshTimer();
      // Too many wrong tries: photograph whoever is trying.
      new IntruderPhotoWindow(this.view.getContext()).show();

  }
}
