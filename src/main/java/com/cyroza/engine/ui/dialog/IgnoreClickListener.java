/*
 * Handles the ignore dialog's buttons: the ignore button asks AppActionManager to ignore the
 * dialog's app and report to its listener, and every click, ignore or close, then dismisses.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

import com.cyroza.engine.core.action.app.manager.AppActionManager;

/**
 * 忽略对话框 事件处理类
 */
final class IgnoreClickListener implements View.OnClickListener {

    final IgnoreDialog dialog; // 引用对话框

    IgnoreClickListener(IgnoreDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // 忽略应用
        if (v == dialog.ignoreButton) {
            AppActionManager.getInstance().ignore(dialog.appInfo, dialog.listener);
        }
        dialog.dismiss();
    }
}
