/*
 * Handles each finished pattern drawing in one of two modes. In setup mode a pattern needs at
 * least four cells. The first drawing is kept, and a matching repeat is encrypted and handed to
 * the listener for saving. In check mode the drawing is compared with the stored password, and
 * wrong tries are counted. Every drawing ends with the grid being cleared.
 */
package com.brinedor.phonecleaner.applock.views;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.DesEncryptor;

import java.util.List;

class PatternListener
        implements AppLockPatternView.OnPatternListener
{
    final AppLockPatternTotalView view;

    PatternListener(AppLockPatternTotalView patternTotal)
  {
    this.view = patternTotal;
  }

    @Override
  public void onPatternStart()
  {
  }

    @Override
    public void onPatternDetected(List<AppLockPatternView.PatternCell> paramList)
  {
    String str;
    if (this.view.setupMode)
    {
      // A pattern that is too short leaves inputCount and inputBuffer unchanged, so the user stays
      // on the same step.
      if (paramList.size() < 4)
      {
        if (this.view.listener != null) {
          this.view.tipsView.setText(this.view.getResources().getString(R.string.least_four));
        }
      }
      else if (this.view.inputCount == 0)
      {
        // An inputCount of 0 means this is the first drawing. Its string is kept in inputBuffer
        // for the comparison on the next drawing.
        this.view.inputBuffer = AppLockPatternTotalView.patternToString(paramList);
        if (this.view.listener != null) {
          this.view.tipsView.setText(this.view.getResources().getString(R.string.again_draw));
        }
        this.view.inputCount += 1;
      }
      else
      {
        if (this.view.inputCount == 1) {
          // Drawings are compared as patternToString output, so only the same cells in the same
          // order match.
          if (this.view.inputBuffer.equals(AppLockPatternTotalView.patternToString(paramList)))
          {
            if (this.view.listener != null) {
              this.view.tipsView.setText(this.view.getResources().getString(R.string.draw_password_success));
            }
            // Resetting the count makes any later drawing start a new setup round.
            this.view.inputCount = 0;
            if (this.view.listener != null)
            {
              str = AppLockPatternTotalView.patternToString(paramList);
              str = DesEncryptor.encrypt(this.view.getPasswordKey(), str);
              // Spaces and line breaks are stripped from the encrypted text, so the saved value is
              // a single unbroken line.
              str = str.replace(" ", "").replace("\n", "");
              this.view.listener.onPasswordSaved(str);
            }
          }
          else
          {
            if (this.view.listener != null) {
              this.view.tipsView.setText(this.view.getResources().getString(R.string.diff_again_draw));
            }
            // The count stays at 1, so the first drawing in inputBuffer is kept and the next
            // drawing is compared with it again.
            this.view.inputCount = 1;
          }
        }
        
      }
    }
    else if (this.view.checkPassword(AppLockPatternTotalView.patternToString(paramList)))
    {
      // A correct drawing clears the run of failures.
      this.view.failCount = 0;
      if (this.view.listener != null) {
        this.view.listener.onVerifyResult(true);
      }
    }
    else
    {
      this.view.failCount += 1;
      if (this.view.listener != null) {
        this.view.tipsView.setText(this.view.getResources().getString(R.string.draw_password_unsuccess));
      }
      if (this.view.listener != null)
      {
        this.view.listener.onVerifyResult(false);
        // With a listener set, fail counts 1, 2 and 3 trigger onReset on the third. The count then
        // restarts at 0, so the sixth wrong try in a row fires it again.
        if (this.view.failCount >= 3)
        {
          this.view.listener.onReset();
          this.view.failCount = 0;
        }
      }
    }
    // This runs in every branch, so the grid is empty for the next attempt.
    this.view.patternView.clearPattern();
  }

    @Override
  public void onPatternCleared()
  {
  }

    @Override
  public void onPatternProgress(List<AppLockPatternView.PatternCell> paramList)
  {
  }
}
