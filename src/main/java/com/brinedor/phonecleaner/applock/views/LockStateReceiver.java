/*
 * A broadcast receiver that reloads the lock wallpaper view only when the broadcast matches the
 * view's current mode. The plain wallpaper action reloads the current wallpaper in mode 0. The
 * blurred action loads the custom wallpaper in mode 1. Other actions and any mismatch between
 * action and mode are ignored.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.phonecleaner.config.PrefKeys;

class LockStateReceiver
        extends BroadcastReceiver
{
    final AppLockCommWallpaperView lockView;

    LockStateReceiver(AppLockCommWallpaperView lockCommWallpaperView)
  {
    this.lockView = lockCommWallpaperView;
  }

    @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (action.equals(PrefKeys.appLockWallpaperSuccess))
    {
        if (this.lockView.mode == 0) {
          this.lockView.loadCurrentWallpaper();
        }
    }
    else if (action.equals(PrefKeys.appLockBlurWallpaperSuccess))
    {
        if (this.lockView.mode == 1) {
          this.lockView.loadCustomWallpaper();
        }
    }
  }
}
