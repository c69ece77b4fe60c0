/*
 * Connects the number password view to the guided setup: its messages go to numTipsView, and a
 * saved password is passed to saveAndGoToSelect with 0 and 0; verify and reset events are ignored.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;

class GuideSetupNumberCallback implements AppLockNumberTotalView.NumberPasswordCallback {
    final GuideSetupPasswordActivity activity;

    GuideSetupNumberCallback(GuideSetupPasswordActivity guideSetupPasswordActivity) {
        this.activity = guideSetupPasswordActivity;
    }

    @Override
    public void showMessage(String str) {
        this.activity.numTipsView.setText(str);
    }

    @Override
    public void onPasswordSaved(String str) {
        this.activity.saveAndGoToSelect(str, 0, 0);
    }

    @Override
    public void onVerifyResult(boolean success) {
    }

    @Override
    public void onReset() {
    }
}
