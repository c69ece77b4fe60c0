/*
 * A click handler that can only close the menu. It animates the menu layout with false when
 * serverAdFlag marks it open, and always leaves the flag false.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class LockOffClickListener
        implements View.OnClickListener
{
    final AppLockView view;

    LockOffClickListener(AppLockView appLockView)
  {
      this.view = appLockView;
  }

    @Override
      public void onClick(View v)
  {
      if (this.view.serverAdFlag)
      {
          this.view.animateView(false, this.view.menuLayout);
      }
      this.view.serverAdFlag = false;
  }
}
