/*
 * Redraws a bar's primary progress and then its secondary progress when run, using the bar it was
 * given when it was built.
 */
package com.brinedor.phonecleaner.roundcornerprogressbar.common;

class ProgressUpdater implements Runnable {

  final BaseRoundCornerProgressBar bar;

  ProgressUpdater(BaseRoundCornerProgressBar rc){
    bar = rc;
  }

  @Override public void run() {
    bar.drawPrimaryProgress();
    bar.drawSecondaryProgress();
  }
}
