/*
 * Connects NotificationSettingActivity to its layout. bind looks up the switch, stores it in the
 * activity's field and routes title bar clicks through SettingClickListener; unbind clears the
 * field.
 */
package com.brinedor.phonecleaner.residentnotification;

import android.view.View;

import butterknife.ButterKnife;

import cm.clean.master.ram.du.speed.booster.R;

public class NotificationSettingActivity$$ViewBinder<T extends NotificationSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.SB_notification_set, "field 'mSBNotificationSet'");
        target.mSBNotificationSet = finder.castView(view, R.id.SB_notification_set, "field 'mSBNotificationSet'");
        view = finder.findRequiredView(source, R.id.title_bar, "method 'onClick'");
          view.setOnClickListener(new SettingClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mSBNotificationSet = null;
    }
}
