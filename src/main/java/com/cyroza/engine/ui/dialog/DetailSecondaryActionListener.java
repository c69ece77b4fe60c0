/*
 * Opens a FeedbackDialog for the detail dialog's app on that dialog's context and then dismisses
 * the detail dialog; unlike the ignore action, it passes no result listener on.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

/**
 * Second item of the detail dialog's menu: reports the verdict as a false positive.
 */
final class DetailSecondaryActionListener implements View.OnClickListener {

    final DetailDialog dialog;

    DetailSecondaryActionListener(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FeedbackDialog feedbackDialog = new FeedbackDialog(dialog.getContext());
        feedbackDialog.setAppInfo(dialog.appInfo);
        feedbackDialog.show();
        dialog.dismiss();
    }
}
