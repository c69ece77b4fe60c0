/*
 * Handles the feedback dialog's checkbox, submit and close buttons. Submitting needs the box
 * ticked and a network connection, then runs a FeedbackSubmitTask; from API 11 it goes through
 * executeOnExecutor on a new five-thread pool, since plain execute there runs tasks one at a time,
 * while older versions call execute. Ticking or clearing the box makes submit clickable or not.
 */
package com.cyroza.engine.ui.dialog;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.cyroza.res.AppResources;
import com.cyroza.engine.util.DeviceInfo;
import com.cyroza.engine.ui.UiHelper;

import java.util.concurrent.Executors;

/**
 * 误报反馈对话框 事件处理类
 */
final class FeedbackClickListener implements View.OnClickListener {

    final FeedbackDialog dialog; // 引用反馈对话框

    FeedbackClickListener(FeedbackDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 提交误报反馈
        if (v == dialog.submitButton) {
            // setOnClickListener already made submit clickable, so it can be pressed before the
            // box is ever touched; this check answers that case with a toast.
            if (!dialog.checkBox.isChecked()) {
                Toast.makeText(dialog.getContext(), UiHelper.getInstance().getString(AppResources.StringIds.avl_no_select), Toast.LENGTH_LONG).show();
            } else {
                // 启用异步任务
                FeedbackSubmitTask submitTask = new FeedbackSubmitTask(dialog);

                //检查网络
                if (DeviceInfo.isNetworkAvailable(dialog.getContext())) {
                    //API 11 及以上
                    if (Build.VERSION.SDK_INT >= 11) {
                        //在线程池中执行
                        submitTask.executeOnExecutor(Executors.newFixedThreadPool(5));
                    } else {
                        //执行反馈异步任务
                        submitTask.execute();
                    }
                } else {
                    Toast.makeText(dialog.getContext(), UiHelper.getInstance().getString(AppResources.StringIds.avl_no_network), Toast.LENGTH_SHORT).show();
                }

            }

        } else if (v == dialog.closeButton) { //关闭按钮
            dialog.dismiss();

        } else if (v == dialog.checkBox) {//检查框
            if (dialog.checkBox.isChecked()) {
                dialog.submitButton.setClickable(true);
            } else {
                dialog.submitButton.setClickable(false);
            }

        }
    }
}
