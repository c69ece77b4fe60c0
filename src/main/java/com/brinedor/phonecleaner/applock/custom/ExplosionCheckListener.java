/*
 * Reacts to the explosion switch. It saves the new state under the "CLickPasswordExplosion"
 * preference. When the switch turns on, it plays the explosion effect on the switch itself and
 * logs an analytics event.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.widget.CompoundButton;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.explosionfield.ExplosionField;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class ExplosionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordTypeHeaderView headerView;
    final ExplosionField explosionField;

    ExplosionCheckListener(PasswordTypeHeaderView headerView, ExplosionField explosionField) {
        this.headerView = headerView;
        this.explosionField = explosionField;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsUtils.putBoolean("CLickPasswordExplosion", z);
        // When explosionField is null, only the preference is saved and no effect plays.
        if (z && this.explosionField != null) {
            // Errors from the effect or the logging are printed and swallowed, so the saved
            // preference still stands.
            try {
                this.explosionField.explodeView(this.headerView.explosionSwitch);
                FlurryAgent.logEvent("Password_Open_数字密码爆炸效果");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
