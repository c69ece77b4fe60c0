/*
 * Reacts to the three buttons of the virus detail dialog. Close wipes and hides the three harm
 * description views, then dismisses. Uninstall either uninstalls an installed app through
 * AppActionManager or, for a file, opens a DeleteAppDialog sharing the same app and listener, then
 * dismisses. More shows the dialog's action popup.
 */
package com.cyroza.engine.ui.dialog;

import android.view.View;

import com.cyroza.engine.core.action.app.manager.AppActionManager;
import com.brinedor.phonecleaner.utils.CommonUtils;

/**
 * 病毒详情对话框 事件处理类
 */
final class DetailClickListener implements View.OnClickListener {

    final DetailDialog dialog; // 引用对话框

    DetailClickListener(DetailDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (v == dialog.closeButton) {// 关闭按钮
            // Clearing and hiding these views matters because the dialog can be shown again for
            // another app, and showDescriptions only touches the views whose prefixes appear in
            // the new text.
            dialog.payDescribeView.setText("");
            dialog.privacyDescribeView.setText("");
            dialog.behaviorDescribeView.setText("");
            dialog.payDescribeView.setVisibility(View.GONE);
            dialog.privacyDescribeView.setVisibility(View.GONE);
            dialog.behaviorDescribeView.setVisibility(View.GONE);
            dialog.dismiss();
        } else if (v == dialog.uninstallButton) {// 卸载按钮

            if (!dialog.appInfo.isFile()) {
                AppActionManager.getInstance().uninstall(dialog.appInfo, dialog.listener);
            } else {

                DeleteAppDialog deleteDialog = new DeleteAppDialog(dialog.getContext());

                // 设置事件监听器
                deleteDialog.setListener(dialog.listener);
                // 设置扫描结果
                deleteDialog.setAppInfo(dialog.appInfo);
                // 显示删除对话框
                deleteDialog.show();
            }
            dialog.dismiss();
        } else if (v == dialog.moreButton) {// 更多按钮

            // 显示更多窗口
            dialog.popup.show(v, CommonUtils.dpToPx(dialog.getContext(), 25.0F));
        }
    }
}
