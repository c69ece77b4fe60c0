/*
 * Copies six views from the inflated layout into the fragment's fields by resource id, and gives
 * the Yes button a click listener; unbind clears the same six fields. ButterKnife's
 * findRequiredView fails with the quoted description when an id is missing from the layout, so
 * every id listed here must exist there.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

import butterknife.ButterKnife;

import cm.clean.master.ram.du.speed.booster.R;

public class PackageManagerFragment$$ViewBinder<T extends PackageManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
    target.rl_uninstall_loading = finder.castView(view, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'mBtYes' and method 'onClick'");
    target.mBtYes = finder.castView(view, R.id.bt_yes, "field 'mBtYes'");
    // The shared view variable still holds the bt_yes view at this point, so the listener must be
    // attached before the next lookup reuses the variable; it is built with both this binder and
    // the target.
    view.setOnClickListener(new PackageManagerFragmentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lv_app_uninstall, "field 'lv_app_uninstall'");
    target.lv_app_uninstall = finder.castView(view, R.id.lv_app_uninstall, "field 'lv_app_uninstall'");
    view = finder.findRequiredView(source, R.id.no_install_package, "field 'mNoInstallPackage'");
    target.mNoInstallPackage = finder.castView(view, R.id.no_install_package, "field 'mNoInstallPackage'");
    view = finder.findRequiredView(source, R.id.rl_uninstall_loading1, "field 'mRlUninstallLoading1'");
    target.mRlUninstallLoading1 = finder.castView(view, R.id.rl_uninstall_loading1, "field 'mRlUninstallLoading1'");
    view = finder.findRequiredView(source, R.id.rl_view, "field 'mRlView'");
    target.mRlView = finder.castView(view, R.id.rl_view, "field 'mRlView'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment holds no views once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.rl_uninstall_loading = null;
    target.mBtYes = null;
    target.lv_app_uninstall = null;
    target.mNoInstallPackage = null;
    target.mRlUninstallLoading1 = null;
    target.mRlView = null;
  }
}
