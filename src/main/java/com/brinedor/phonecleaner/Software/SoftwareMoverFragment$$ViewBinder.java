/*
 * Binds SoftwareMoverFragment's layout views into its annotated fields and clears them again.
 * bind() looks up each view by resource ID, casts it to the field's type and assigns it, and also
 * sets a click listener on the yes button. unbind() nulls the same five fields.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cm.clean.master.ram.du.speed.booster.R;

public class SoftwareMoverFragment$$ViewBinder<T extends SoftwareMoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, if an ID is missing from the inflated
    // layout, so each of these five views must exist.
    view = finder.findRequiredView(source, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
    target.rl_uninstall_loading = finder.castView(view, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
    view = finder.findRequiredView(source, R.id.rl_button, "field 'mRlButton'");
    target.mRlButton = finder.castView(view, R.id.rl_button, "field 'mRlButton'");
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'mBtYes' and method 'onClick'");
    target.mBtYes = finder.castView(view, R.id.bt_yes, "field 'mBtYes'");
    view.setOnClickListener(new MoverBinderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.no_install_package, "field 'mNoInstallPackage'");
    target.mNoInstallPackage = finder.castView(view, R.id.no_install_package, "field 'mNoInstallPackage'");
    view = finder.findRequiredView(source, R.id.textView_move, "field 'mTextViewMove'");
    target.mTextViewMove = finder.castView(view, R.id.textView_move, "field 'mTextViewMove'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView(). Clearing the fields
   * keeps the fragment from holding views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.rl_uninstall_loading = null;
    target.mRlButton = null;
    target.mBtYes = null;
    target.mNoInstallPackage = null;
    target.mTextViewMove = null;
  }
}
