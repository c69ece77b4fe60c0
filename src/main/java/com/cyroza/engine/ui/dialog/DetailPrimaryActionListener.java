/*
 * Opens an IgnoreDialog on the detail dialog's context, hands it the detail dialog's result
 * listener and app info, shows it, and then dismisses the detail dialog.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

/**
 * First item of the detail dialog's menu: asks whether to ignore the item.
 */
final class DetailPrimaryActionListener implements View.OnClickListener {

    final DetailDialog dialog;

    DetailPrimaryActionListener(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        IgnoreDialog ignoreDialog = new IgnoreDialog(dialog.getContext());
        ignoreDialog.setListener(dialog.resultListener);
        ignoreDialog.setAppInfo(dialog.appInfo);
        ignoreDialog.show();
        dialog.dismiss();
    }
}
