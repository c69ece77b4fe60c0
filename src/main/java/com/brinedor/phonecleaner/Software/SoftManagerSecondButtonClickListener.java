/*
 * Second debounced Butter Knife binding for the activity. Its doClick passes the clicked view
 * straight to the activity's onClick, so the view decides the action there.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoftManagerSecondButtonClickListener
    extends DebouncingOnClickListener {
  final SoftManagerActivity$$ViewBinder viewBinder;

  final SoftManagerActivity activity;

  SoftManagerSecondButtonClickListener(SoftManagerActivity$$ViewBinder viewBinder, SoftManagerActivity activity) {
    super();
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
