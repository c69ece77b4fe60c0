package com.brinedor.phonecleaner.applock.views;

/**
 * Posted work that refreshes the owning number total view.
 */
class RefreshRunnable
        implements Runnable
{
    final AppLockNumberTotalView.NumberTotalCallback owner;

    RefreshRunnable(AppLockNumberTotalView.NumberTotalCallback numberTotalCallback)
  {
    this.owner = numberTotalCallback;
  }

    @Override
  public void run()
  {
    this.owner.totalView.refresh();
  }
}
