/*
 * Finds the four views the fragment's bound fields need in the inflated layout, casts each one and
 * stores it on the target, and attaches a click listener to the confirm button. unbind clears the
 * same four fields, so the fragment no longer holds views from a destroyed layout.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cm.clean.master.ram.du.speed.booster.R;

public class SoftwareMovetoSDFragment$$ViewBinder<T extends SoftwareMovetoSDFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries the given description when an id is
    // missing, so every one of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
    target.rl_uninstall_loading = finder.castView(view, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
    view = finder.findRequiredView(source, R.id.rl_button, "field 'mRlButton'");
    target.mRlButton = finder.castView(view, R.id.rl_button, "field 'mRlButton'");
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'mBtYes' and method 'onClick'");
    target.mBtYes = finder.castView(view, R.id.bt_yes, "field 'mBtYes'");
    view.setOnClickListener(new MovetoSDClickListener(this, target));
    view = finder.findRequiredView(source, R.id.no_install_package, "field 'mNoInstallPackage'");
    target.mNoInstallPackage = finder.castView(view, R.id.no_install_package, "field 'mNoInstallPackage'");
  }

  @Override public void unbind(T target) {
    target.rl_uninstall_loading = null;
    target.mRlButton = null;
    target.mBtYes = null;
    target.mNoInstallPackage = null;
  }
}
