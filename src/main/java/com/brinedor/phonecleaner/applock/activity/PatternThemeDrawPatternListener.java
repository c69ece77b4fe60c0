/*
 * Handles finished patterns on the pattern theme drawing screen in two modes, chosen by
 * drawEnabled. In draw mode it runs a two-step entry tracked in attemptCount and inputPassword:
 * the first draw is stored, the second must match it, and then the pattern is encrypted and saved.
 * Otherwise the pattern goes through checkPattern and the outcome is stored in confirmed.
 */
package com.brinedor.phonecleaner.applock.activity;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.views.AppLockPatternView;
import com.brinedor.phonecleaner.utils.DesEncryptor;

import java.util.List;

class PatternThemeDrawPatternListener implements AppLockPatternView.OnPatternListener {
    final PatternThemeDrawActivity activity;

    PatternThemeDrawPatternListener(PatternThemeDrawActivity patternThemeDrawActivity) {
        this.activity = patternThemeDrawActivity;
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(List<AppLockPatternView.PatternCell> list) {
        if (this.activity.drawEnabled) {
            // Patterns of fewer than four cells are rejected without changing attemptCount, so a
            // short first or second draw can simply be redrawn.
            if (list.size() < 4) {
                // All tip updates and the save are guarded by a non-null patternListener; when it
                // is null, attemptCount still advances.
                if (this.activity.patternListener != null) {
                    this.activity.tipsText.setText(this.activity.getResources().getString(R.string.least_four));
                }
            } else if (this.activity.attemptCount == 0) {
                this.activity.inputPassword = PatternThemeDrawActivity.patternToString(list);
                if (this.activity.patternListener != null) {
                    this.activity.tipsText.setText(this.activity.getResources().getString(R.string.again_draw));
                }
                this.activity.attemptCount = this.activity.attemptCount + 1;
            } else if (this.activity.attemptCount == 1) {
                if (this.activity.inputPassword.equals(PatternThemeDrawActivity.patternToString(list))) {
                    if (this.activity.patternListener != null) {
                        this.activity.tipsText.setText(this.activity.getResources().getString(R.string.draw_password_success));
                        // Spaces and newlines are stripped from the encrypted text, so one
                        // unbroken string is saved.
                        String encrypt = DesEncryptor.encrypt(this.activity.getPasswordKey(), PatternThemeDrawActivity.patternToString(list));
                        this.activity.savePatternAndFinish(encrypt.replace(" ", "").replace("\n", ""));
                    }
                    this.activity.attemptCount = 0;
                } else {
                    if (this.activity.patternListener != null) {
                        this.activity.tipsText.setText(this.activity.getResources().getString(R.string.diff_again_draw));
                    }
                    this.activity.attemptCount = 1;
                }
            }
        } else if (this.activity.checkPattern(PatternThemeDrawActivity.patternToString(list))) {
            if (this.activity.patternListener != null) {
                this.activity.confirmed = true;
            }
        } else {
            if (this.activity.patternListener != null) {
                this.activity.tipsText.setText(this.activity.getResources().getString(R.string.draw_password_unsuccess));
            }
            if (this.activity.patternListener != null) {
                this.activity.confirmed = false;
            }
        }
        // This clear runs after every branch, including rejected and mismatched patterns.
        this.activity.patternView.clearPattern();
    }

    @Override
    public void onPatternProgress(List<AppLockPatternView.PatternCell> list) {
    }

    @Override
    public void onPatternStart() {
    }
}
