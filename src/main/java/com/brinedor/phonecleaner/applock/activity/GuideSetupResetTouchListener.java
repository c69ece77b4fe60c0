/*
 * Clears both password inputs on the guided setup screen when the reset label is released, and
 * tints the label while it is held down.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.MotionEvent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class GuideSetupResetTouchListener implements View.OnTouchListener {
    final GuideSetupPasswordActivity activity;

    GuideSetupResetTouchListener(GuideSetupPasswordActivity guideSetupPasswordActivity) {
        this.activity = guideSetupPasswordActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.resetView.setTextColor(this.activity.getResources().getColor(R.color.comm_bar_bg));
                break;
            // On release both the pattern and the number inputs are reset, whichever one is
            // visible, so a later switch of mode also starts from empty input.
            case 1:
                this.activity.resetView.setTextColor(-16777216);
                this.activity.patternTotalView.resetInput();
                this.activity.numberTotalView.reset();
                this.activity.numTipsView.setText(R.string.reset_passcode);
                break;
        }
        return true;
    }
}
