/*
 * Switches the guided setup screen between pattern entry and number password entry when the label
 * is released, and tints the label while it is pressed. Whether numPasswordLayout is visible
 * decides the current mode. When it is showing, the number pad is hidden and reset and the pattern
 * view takes over; otherwise the reverse happens. In both cases the input being left is cleared,
 * so a half-entered password never carries over.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.MotionEvent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class GuideSetupChangeTypeTouchListener implements View.OnTouchListener {
    final GuideSetupPasswordActivity activity;

    GuideSetupChangeTypeTouchListener(GuideSetupPasswordActivity guideSetupPasswordActivity) {
        this.activity = guideSetupPasswordActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; any other action falls through
        // to return true, which keeps the gesture consumed.
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.changeTypeView.setTextColor(this.activity.getResources().getColor(R.color.comm_bar_bg));
                break;
            case 1:
                this.activity.changeTypeView.setTextColor(-16777216);
                // 8 is View.GONE, so this branch runs whenever the number layout is visible.
                if (this.activity.numPasswordLayout.getVisibility() != 8) {
                    this.activity.changeTypeView.setText(R.string.change_to_number);
                    this.activity.changeImgView.setBackgroundResource(R.drawable.change_number_type);
                    this.activity.numPasswordLayout.setVisibility(View.GONE);
                    this.activity.numberTotalView.reset();
                    this.activity.patternTotalView.setVisibility(View.VISIBLE);
                    this.activity.patternTotalView.tipsView.setText(R.string.draw_password);
                    break;
                }
                this.activity.changeTypeView.setText(R.string.change_to_pattern);
                this.activity.changeImgView.setBackgroundResource(R.drawable.change_pattern_type);
                this.activity.numPasswordLayout.setVisibility(View.VISIBLE);
                this.activity.patternTotalView.setVisibility(View.GONE);
                this.activity.patternTotalView.resetInput();
                this.activity.numTipsView.setText(R.string.enter_password);
                break;
        }
        return true;
    }
}
