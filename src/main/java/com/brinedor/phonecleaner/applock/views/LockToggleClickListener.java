/*
 * A click handler that flips the menu layout between states. It passes the inverse of serverAdFlag
 * to animateView and then stores that new value, so each click alternates. The close listener
 * shares the same flag.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class LockToggleClickListener
        implements View.OnClickListener
{
    final AppLockView view;

    LockToggleClickListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
    public void onClick(View paramAnonymousView)
  {
      if (!this.view.serverAdFlag)
      {
          this.view.animateView(true, this.view.menuLayout);
          this.view.serverAdFlag = true;
      }
      else
      {
          this.view.animateView(false, this.view.menuLayout);
          this.view.serverAdFlag = false;
      }
  }
}
