/*
 * Passes clicks from a theme item view to the adapter's listener, with the theme and the clicked
 * view unchanged. The adapter's field is read at click time, so a listener set later still
 * receives clicks. With no listener set, the click is dropped.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;

class PatternItemClickForwarder
        implements AppLockThemePatternItemView.OnThemeClickListener
{
    final PatternThemeAdapter adapter;

    PatternItemClickForwarder(PatternThemeAdapter patternThemeAdapter)
  {
    this.adapter = patternThemeAdapter;
  }

    @Override
    public void onItemClick(AppLockPatternThemeInfo paramAppLockPatternThemeInfo, View paramView)
  {
    if (this.adapter.itemClickListener != null) {
      this.adapter.itemClickListener.onThemeClick(paramAppLockPatternThemeInfo, paramView);
    }
  }
}
