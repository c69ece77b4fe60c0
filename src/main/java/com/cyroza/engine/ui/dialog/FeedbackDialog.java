/*
 * Builds the feedback dialog: initViews finds the title, checkbox and two buttons, fills fixed
 * texts and routes all three clicks to one FeedbackClickListener. setAppInfo stores the app and
 * picks the checkbox label from its danger level and whether it is a file. FeedbackClickListener
 * and FeedbackSubmitTask read checkBox, submitButton and appInfo directly, so appInfo must be set
 * before submitting.
 */
package com.cyroza.engine.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyroza.res.AppResources;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.dialog.BaseDialog;
import com.cyroza.engine.ui.UiHelper;

/**
 * 误报反馈对话框
 */
public final class FeedbackDialog extends BaseDialog {

    private TextView titleView; // 标题
    CheckBox checkBox; // 信息检查框
    Button closeButton; // 关闭按钮
    Button submitButton; // 提交按钮
    /**
     * Compares the clicked view with each package-private widget to pick the checkbox, submit or
     * close action.
     */
    View.OnClickListener clickListener = new FeedbackClickListener(this); //点击监听对象
    /**
     * Read by FeedbackSubmitTask in the background for the path and virus name it sends.
     */
    AvAppInfo appInfo; // 应用信息

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public FeedbackDialog(Context context) {
        super(context, AppResources.StyleIds.AVLCustomDialog);
        setContentView(AppResources.LayoutIds.avl_feedback_dialog);
    }

    @Override
    protected void initViews(View parent) {

        titleView = (TextView) parent.findViewById(AppResources.ResourceIds.feedback_title);
        checkBox = (CheckBox) parent.findViewById(AppResources.ResourceIds.check_info);
        closeButton = (Button) parent.findViewById(AppResources.ResourceIds.close_btn);
        submitButton = (Button) parent.findViewById(AppResources.ResourceIds.submit_btn);

        // 设置关闭按钮
        closeButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_close));
        // 设置标题
        titleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_misinformation));

        //提交按钮
        submitButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_misinformation));

        TextView feedbackInfoView = (TextView) findViewById(AppResources.ResourceIds.feedback_text);
        feedbackInfoView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_feedback));

        // The checkbox shares the listener so that ticking it can toggle whether submit is
        // clickable.
        checkBox.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * 设置应用信息
     * 
     * @param newInfo 应用信息
     */
    public void setAppInfo(AvAppInfo newInfo) {
        // A null argument is ignored. Levels 1 and 2 each have a file label and an app label, four
        // choices in all; for example level 2 with a file uses avl_app_risky_file. Any other level
        // leaves the checkbox text unchanged.
        if (newInfo != null) {
            appInfo = newInfo;
            int level = newInfo.getDangerLevel();
            if (level == 1) {
                if (newInfo.isFile()) {
                    checkBox.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_app_black_file));
                } else {
                    checkBox.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_app_black));
                }
            } else if (level == 2) {
                if (newInfo.isFile()) {
                    checkBox.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_app_risky_file));
                } else {
                    checkBox.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_app_risky));
                }
            }
        }
    }

}
