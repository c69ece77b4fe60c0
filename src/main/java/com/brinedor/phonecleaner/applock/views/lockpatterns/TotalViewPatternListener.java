/*
 * Handles each finished pattern on the total view in one of two modes. When the view's enabled
 * flag is set, it runs a set-password flow: a first pattern of at least four cells is stored, a
 * matching second draw is encrypted and handed to the listener, and a mismatch asks for the
 * confirmation again. Otherwise the pattern is checked against the stored password and the
 * listener is told the result. The pattern view is cleared after every detection.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import com.brinedor.phonecleaner.applock.views.AppLockPatternView;
import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.DesEncryptor;

import java.util.List;

class TotalViewPatternListener implements AppLockPatternView.OnPatternListener {
   final LockPatternTotalView totalView;

   TotalViewPatternListener(LockPatternTotalView view) {
      this.totalView = view;
   }

   @Override
   public void onPatternCleared() {
   }

   @Override
   public void onPatternDetected(List<AppLockPatternView.PatternCell> pattern) {
      if(this.totalView.enabled) {
         // A pattern of fewer than four cells is rejected at either step and leaves failCount
         // unchanged, so the user stays on the same step.
         if(pattern.size() < 4) {
            this.totalView.tipsText.setText(R.string.least_four);
         } else if(this.totalView.failCount == 0) {
            this.totalView.inputPattern = LockPatternTotalView.patternToString(pattern);
            this.totalView.tipsText.setText(R.string.again_draw);
            // failCount counts completed draws here, not failures: 1 means a first pattern is
            // waiting for confirmation.
            ++this.totalView.failCount;
         } else if(this.totalView.failCount == 1) {
            if(this.totalView.inputPattern.equals(LockPatternTotalView.patternToString(pattern))) {
               this.totalView.tipsText.setText(R.string.draw_password_success);
               this.totalView.failCount = 0;
               if(this.totalView.listener != null) {
                  String password = LockPatternTotalView.patternToString(pattern);
                  // Spaces and newlines are stripped from the encrypted text before the listener
                  // receives it.
                  password = DesEncryptor.encrypt(this.totalView.getSavedPassword(), password).replace(" ", "").replace("\n", "");
                  this.totalView.listener.onPatternComplete(password);
               }
            } else {
               this.totalView.tipsText.setText(R.string.diff_again_draw);
               this.totalView.failCount = 1;
            }
         }
      } else if(this.totalView.checkPassword(LockPatternTotalView.patternToString(pattern))) {
         if(this.totalView.listener != null) {
            this.totalView.listener.onPatternVerified(true);
         }
      } else {
         this.totalView.tipsText.setText(R.string.draw_password_unsuccess);
         if(this.totalView.listener != null) {
            this.totalView.listener.onPatternVerified(false);
         }
      }

      this.totalView.patternView.clearPattern();
   }

   @Override
   public void onPatternProgress(List<AppLockPatternView.PatternCell> pattern) {
   }

   @Override
   public void onPatternStart() {
   }
}
