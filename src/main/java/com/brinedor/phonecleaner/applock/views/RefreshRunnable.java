/*
 * A Runnable whose only step is calling clearInput on the number lock view it was built with.
 */
package com.brinedor.phonecleaner.applock.views;

class RefreshRunnable
        implements Runnable
{
    final AppLockNumberTotalView owner;

    RefreshRunnable(AppLockNumberTotalView numberTotalView)
  {
    this.owner = numberTotalView;
  }

    @Override
  public void run()
  {
    this.owner.clearInput();
  }
}
