/*
 * Opens the theme details screen when a theme is tapped in the pattern theme list. It starts the
 * details activity with the extras type 1 and the theme's themeId, using a fade-in transition
 * while the current screen holds. A null theme only writes a verbose log line.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;

class ThemeClickHandler
        implements PatternThemeAdapter.OnThemeClickListener
{
    final AppLockPatternThemeFramgent fragment;

    ThemeClickHandler(AppLockPatternThemeFramgent fragment)
  {
    this.fragment = fragment;
  }

    @Override
    public void onThemeClick(AppLockPatternThemeInfo themeInfo, View currentView)
  {
    if (themeInfo != null)
    {
        Intent localIntent = new Intent(this.fragment.context, AppLockThemeDetailsActivity.class);
      localIntent.putExtra("type", 1);
      localIntent.putExtra("themeId", themeInfo.themeId);
        // The activity is started on the fragment's activity, so overridePendingTransition on that
        // same activity applies to this launch.
        this.fragment.getActivity().startActivity(localIntent);
        this.fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }
    else
    {
      Log.v("AppLockPatternThemeFramgent", "AppLockPatternThemeFramgent   onclick:info:" + themeInfo);
    }
  }
}
