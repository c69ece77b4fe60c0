/*
 * Running this calls animateAdLayout(false) on the lock view it was built with, the same step as
 * the delayed hide task.
 */
package com.brinedor.phonecleaner.applock.views;

class HideLockRunnable
        implements Runnable
{
    final AppLockView view;

    HideLockRunnable(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
    public void run()
  {
      this.view.animateAdLayout(false);
  }
}
