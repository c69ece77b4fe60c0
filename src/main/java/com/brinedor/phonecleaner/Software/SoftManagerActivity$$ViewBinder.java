/*
 * Wires the SoftManagerActivity views by id. bind looks up six required views in source, casts
 * each one to the type of its target field and stores it there. It gives each of the three tab
 * buttons its own listener object, built from this binder and the target. unbind sets the same six
 * fields back to null.
 */
package com.brinedor.phonecleaner.Software;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cm.clean.master.ram.du.speed.booster.R;

public class SoftManagerActivity$$ViewBinder<T extends com.brinedor.phonecleaner.Software.SoftManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, and ButterKnife puts it in the error
        // it raises when the id is not found, so bind stops at the first missing view.
        view = finder.findRequiredView(source, R.id.Home_bt_slide, "field 'mHomeBtSlide' and method 'onClick'");
        //noinspection unchecked
        target.mHomeBtSlide = (Button) finder.castView(view, R.id.Home_bt_slide, "field 'mHomeBtSlide'");
        // Every listener gets both the binder and the target, so it can reach the activity whose
        // fields were just filled.
        view.setOnClickListener(new SoftManagerButtonClickListener(this,target)
        );
        // The view variable is reused for each lookup, so each setOnClickListener call applies to
        // the view found just before it.
        view = finder.findRequiredView(source, R.id.view_ViewPager, "field 'mPager'");
        //noinspection unchecked
        target.mPager = (ViewPager) finder.castView(view, R.id.view_ViewPager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.bt_software_unload, "field 'mBtSoftwareUnload' and method 'onClick'");
        //noinspection unchecked
        target.mBtSoftwareUnload = (Button) finder.castView(view, R.id.bt_software_unload, "field 'mBtSoftwareUnload'");
        view.setOnClickListener(new SoftManagerSecondButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bt_package_manager, "field 'mBtPackageManager' and method 'onClick'");
        //noinspection unchecked
        target.mBtPackageManager = (Button) finder.castView(view, R.id.bt_package_manager, "field 'mBtPackageManager'");
        view.setOnClickListener(new SoftManagerThirdButtonClickListener(this, target));
        view = finder.findRequiredView(source, R.id.imageView2a, "field 'mImageView2'");
        //noinspection unchecked
        target.mImageView2 = (ImageView) finder.castView(view, R.id.imageView2a, "field 'mImageView2'");
        view = finder.findRequiredView(source, R.id.view_Pager, "field 'mViewPager'");
        //noinspection unchecked
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_Pager, "field 'mViewPager'");
    }

    /**
     * Only fields are cleared here; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mHomeBtSlide = null;
        target.mPager = null;
        target.mBtSoftwareUnload = null;
        target.mBtPackageManager = null;
        target.mImageView2 = null;
        target.mViewPager = null;
    }
}
