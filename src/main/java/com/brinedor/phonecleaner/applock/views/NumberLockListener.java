/*
 * A callback from the number keypad lock to the lock view. Password saving and messages are
 * ignored here. A true verify result asks the view's listener to dismiss the lock and reports the
 * lock as visible. onReset turns on the timer preference, refreshes the lock manager and starts
 * the view's refresh timer.
 */
package com.brinedor.phonecleaner.applock.views;

import com.brinedor.phonecleaner.applock.intruder.IntruderPhotoWindow;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class NumberLockListener
        implements AppLockNumberTotalView.NumberPasswordCallback
{
    final AppLockView view;

    NumberLockListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
  public void showMessage(String paramString)
  {
  }

    @Override
  public void onPasswordSaved(String paramString)
  {
  }

    @Override
  public void onVerifyResult(boolean changed)
  {
    // Only a true result reaches the listener. A false result has no effect in this class.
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
