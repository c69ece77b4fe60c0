/*
 * Builds the delete confirmation dialog: initViews finds the title, message and two buttons, fills
 * their text from UiHelper strings and sends both button clicks to one DeleteAppClickListener.
 * That listener reads deleteButton and appInfo directly, which is why those fields are
 * package-private, so setAppInfo has to supply the target app before the delete button is pressed.
 */
package com.cyroza.engine.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.res.AppResources;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.dialog.BaseDialog;
import com.cyroza.engine.ui.UiHelper;

/**
 * 删除确认对话框
 */
public final class DeleteAppDialog extends BaseDialog {
    private TextView titleView; // 标题
    private TextView infoView; // 提示信息
    private Button closeButton; // 关闭按钮

    Button deleteButton; // 删除按钮
    /**
     * Compares the clicked view with deleteButton, so any other button, here the close button,
     * only dismisses.
     */
    View.OnClickListener clickListener = new DeleteAppClickListener(this); // 点击监听对象
    AvAppInfo appInfo; // 应用信息

    /**
     * 构造方式
     * 
     * @param context 上下文
     */
    public DeleteAppDialog(Context context) {
        super(context, AppResources.StyleIds.AVLCustomDialog);
        setContentView(AppResources.LayoutIds.avl_delapp_dialog);
    }

    @Override
    protected void initViews(View parent) {

        titleView = (TextView) parent.findViewById(AppResources.ResourceIds.delapp_title);
        infoView = (TextView) parent.findViewById(AppResources.ResourceIds.delapp_info);
        closeButton = (Button) parent.findViewById(AppResources.ResourceIds.close_btn);
        deleteButton = (Button) parent.findViewById(AppResources.ResourceIds.delapp_btn);
        // 设置标题文字
        titleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_delete_file));
        // 设置提示内容
        infoView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_is_delete_file));
        // 设置删除文字
        deleteButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_delete_file));
        // 设置关闭文字
        closeButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_close));

        deleteButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

    }

    /**
     * 设置应用信息
     * 
     * @param newInfo 应用信息
     */
    public void setAppInfo(AvAppInfo newInfo) {
        // A null argument is ignored and keeps any app set earlier; nothing on screen depends on
        // the app, so calling this before or after show makes no difference.
        if (newInfo != null) {
            appInfo = newInfo;
        }
    }

}
