/*
 * Connects FloatingSetActivity to its inflated layout when bound and drops the references when
 * unbound. bind looks up each required view by id in the source and casts it into the matching
 * field of the target. For the five switches and the back control, it also installs a click
 * listener that forwards to target.onClick. unbind nulls the ten fields again. bind must run after
 * the layout exists, because every lookup is a required one.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;

/**
 * Generic over T, so any subclass of FloatingSetActivity is bound through the same package-private
 * fields.
 */
public class FloatingSetActivity$$ViewBinder<T extends FloatingSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each switch is looked up once, and that View serves as both the field value and the click
   * source. The description strings name the field or method, and the lookup reports them when an
   * id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SB_floating_employ, "field 'mSBFloatingEmploy' and method 'onClick'");
    target.mSBFloatingEmploy = finder.castView(view, R.id.SB_floating_employ, "field 'mSBFloatingEmploy'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SB_floating_only_show_table, "field 'mSBFloatingOnlyShowTable' and method 'onClick'");
    target.mSBFloatingOnlyShowTable = finder.castView(view, R.id.SB_floating_only_show_table, "field 'mSBFloatingOnlyShowTable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SB_floating_enable_super_clean_rocket, "field 'mSBFloatingEnableSuperCleanRocket' and method 'onClick'");
    target.mSBFloatingEnableSuperCleanRocket = finder.castView(view, R.id.SB_floating_enable_super_clean_rocket, "field 'mSBFloatingEnableSuperCleanRocket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SB_floating_super_rocket_vibrations, "field 'mSBFloatingSuperRocketVibrations' and method 'onClick'");
    target.mSBFloatingSuperRocketVibrations = finder.castView(view, R.id.SB_floating_super_rocket_vibrations, "field 'mSBFloatingSuperRocketVibrations'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SB_floating_super_rocket_music, "field 'mSBFloatingSuperRocketMusic' and method 'onClick'");
    target.mSBFloatingSuperRocketMusic = finder.castView(view, R.id.SB_floating_super_rocket_music, "field 'mSBFloatingSuperRocketMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row containers and the tv_sup label are bound as fields only and get no listener, since
    // the activity only changes their visibility.
    view = finder.findRequiredView(source, R.id.rl_floating_only_show_table, "field 'mRlFloatingOnlyShowTable'");
    target.mRlFloatingOnlyShowTable = finder.castView(view, R.id.rl_floating_only_show_table, "field 'mRlFloatingOnlyShowTable'");
    view = finder.findRequiredView(source, R.id.tv_sup, "field 'mTvSup'");
    target.mTvSup = finder.castView(view, R.id.tv_sup, "field 'mTvSup'");
    view = finder.findRequiredView(source, R.id.rl_floating_enable_super_clean_rocket, "field 'mRlFloatingEnableSuperCleanRocket'");
    target.mRlFloatingEnableSuperCleanRocket = finder.castView(view, R.id.rl_floating_enable_super_clean_rocket, "field 'mRlFloatingEnableSuperCleanRocket'");
    view = finder.findRequiredView(source, R.id.rl_floating_super_rocket_vibrations, "field 'mRlFloatingSuperRocketVibrations'");
    target.mRlFloatingSuperRocketVibrations = finder.castView(view, R.id.rl_floating_super_rocket_vibrations, "field 'mRlFloatingSuperRocketVibrations'");
    view = finder.findRequiredView(source, R.id.rl_floating_super_rocket_music, "field 'mRlFloatingSuperRocketMusic'");
    target.mRlFloatingSuperRocketMusic = finder.castView(view, R.id.rl_floating_super_rocket_music, "field 'mRlFloatingSuperRocketMusic'");
    // float_window_set gets no field; it is looked up only to route its clicks to onClick, where
    // the activity finishes.
    view = finder.findRequiredView(source, R.id.float_window_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the ten fields set in bind. The anonymous listeners stay attached to their
   * views and still capture the target.
   */
  @Override public void unbind(T target) {
    target.mSBFloatingEmploy = null;
    target.mSBFloatingOnlyShowTable = null;
    target.mSBFloatingEnableSuperCleanRocket = null;
    target.mSBFloatingSuperRocketVibrations = null;
    target.mSBFloatingSuperRocketMusic = null;
    target.mRlFloatingOnlyShowTable = null;
    target.mTvSup = null;
    target.mRlFloatingEnableSuperCleanRocket = null;
    target.mRlFloatingSuperRocketVibrations = null;
    target.mRlFloatingSuperRocketMusic = null;
  }
}
