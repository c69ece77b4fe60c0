/*
 * A Runnable whose only step is calling animateAdLayout(false) on the lock view given at
 * construction.
 */
package com.brinedor.phonecleaner.applock.views;

class DelayedHideRunnable
        implements Runnable
{
    final AppLockView view;

    DelayedHideRunnable(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
      public void run()
      {
          this.view.animateAdLayout(false);

      }
}
