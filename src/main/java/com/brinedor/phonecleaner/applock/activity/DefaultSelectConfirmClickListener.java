/*
 * Handles the confirm click on the default app selection screen: it counts the selected apps into
 * selectMode and joins their package names into selectedPackages, then either warns or calls
 * completeSetup.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppInfo;

class DefaultSelectConfirmClickListener implements View.OnClickListener {
    final DefaultToSelectActivity activity;

    DefaultSelectConfirmClickListener(DefaultToSelectActivity defaultToSelectActivity) {
        this.activity = defaultToSelectActivity;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View view) {
        this.activity.selectMode = 0;
        // Names are joined with a semicolon on both sides, so selecting apps a and b yields
        // ";a;b;" with every name bracketed by separators.
        this.activity.selectedPackages = ";";
        for (int i = 0; i < this.activity.apps.size(); i++) {
            if (((AppInfo) this.activity.apps.get(i)).isSelectState()) {
                this.activity.selectMode++;
                this.activity.selectedPackages = new StringBuilder(String.valueOf(this.activity.selectedPackages)).append(((AppInfo) this.activity.apps.get(i)).getPackageName()).append(";").toString();
            }
        }
        // With no app selected the count stays 0, so a toast is shown and setup is not completed.
        if (this.activity.selectMode <= 0 || this.activity.selectMode > this.activity.apps.size()) {
            Toast.makeText(this.activity, this.activity.getText(R.string.toast_defauletselect), Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.completeSetup();
    }
}
