/*
 * Forwards a saved pattern password from the pattern view to the guided setup's saveAndGoToSelect
 * with the arguments 4 and 1; the verify and reset callbacks do nothing in this flow.
 */
package com.brinedor.phonecleaner.applock.activity;

import com.brinedor.phonecleaner.applock.views.AppLockPatternTotalView;

class GuideSetupPatternCallback implements AppLockPatternTotalView.PatternPasswordCallback {
    final GuideSetupPasswordActivity activity;

    GuideSetupPatternCallback(GuideSetupPasswordActivity guideSetupPasswordActivity) {
        this.activity = guideSetupPasswordActivity;
    }

    @Override
    public void onPasswordSaved(String str) {
        this.activity.saveAndGoToSelect(str, 4, 1);
    }

    @Override
    public void onVerifyResult(boolean success) {
    }

    @Override
    public void onReset() {
    }
}
