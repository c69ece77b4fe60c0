/*
 * Wires the uninstall fragment to its layout in ButterKnife's view-binder pattern. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target. It
 * also attaches a click listener to each of the two clickable views. unbind sets the same four
 * fields back to null.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cm.clean.master.ram.du.speed.booster.R;

public class SoftwareUnloadFragment$$ViewBinder<T extends SoftwareUnloadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lv_app_uninstall = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_app_uninstall, "field 'lv_app_uninstall'"), R.id.lv_app_uninstall, "field 'lv_app_uninstall'");
        target.rl_uninstall_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'"), R.id.rl_uninstall_loading, "field 'rl_uninstall_loading'");
        // The bt_yes view is kept in a local so one lookup serves both the mBtYes field and its
        // click listener. The description string names both, so a missing id is reported against
        // the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.bt_yes, "field 'mBtYes' and method 'onClick'");
        target.mBtYes = (Button) finder.castView(view, R.id.bt_yes, "field 'mBtYes'");
        view.setOnClickListener(new UnloadDebouncedClickListener(this, target));
        // The local is reused for the lr_goto_move row, whose clicks go to a second listener
        // class.
        view = (View) finder.findRequiredView(source, R.id.lr_goto_move, "field 'mLrGotoMove' and method 'onClick'");
        target.mLrGotoMove = (RelativeLayout) finder.castView(view, R.id.lr_goto_move, "field 'mLrGotoMove'");
        view.setOnClickListener(new UnloadDebouncedClickListener2(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.lv_app_uninstall = null;
        target.rl_uninstall_loading = null;
        target.mBtYes = null;
        target.mLrGotoMove = null;
    }
}
