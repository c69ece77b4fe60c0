/*
 * Handles clicks for the delete confirmation dialog: the delete button asks AppActionManager to
 * delete the dialog's app and report to its listener, and every click then dismisses.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

import com.cyroza.engine.core.action.app.manager.AppActionManager;

/**
 * 删除确认对话框 事件处理类
 */
final class DeleteAppClickListener implements View.OnClickListener {

    final DeleteAppDialog dialog; // 引用对话框

    DeleteAppClickListener(DeleteAppDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 删除应用
        if (v == dialog.deleteButton) {
            AppActionManager.getInstance().delete(dialog.appInfo, dialog.listener);
        }
        dialog.dismiss();
    }
}
