/*
 * A click handler tied to a pattern theme fragment. It acts only through that fragment's
 * startActivity and its helper that sets networkLayout's visibility.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Intent;
import android.view.View;

class SettingsClickListener
        implements View.OnClickListener
{
    final AppLockPatternThemeFramgent fragment;

    SettingsClickListener(AppLockPatternThemeFramgent fragment)
  {
    this.fragment = fragment;
  }

    @Override
    public void onClick(View view)
  {
    // Opens the system Settings screen, then hides the network hint row.
    Intent localIntent = new Intent("android.settings.SETTINGS");
    // This launches through the fragment, so the fragment must be attached to an activity when the
    // click arrives.
    this.fragment.startActivity(localIntent);
        // The row is hidden right after the launch, without waiting for any network change.
        this.fragment.setNetworkLayoutVisible(this.fragment.networkLayout, false);
  }
}
