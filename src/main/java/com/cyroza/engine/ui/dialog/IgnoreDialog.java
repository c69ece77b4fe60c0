/*
 * Builds the ignore confirmation dialog: initViews finds the title, message and two buttons, sets
 * their text from UiHelper strings and sends both clicks to one IgnoreClickListener. That listener
 * reads ignoreButton and appInfo directly, so setAppInfo has to supply the app before the ignore
 * button is pressed.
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
 * 忽略对话框
 */
public final class IgnoreDialog extends BaseDialog {

    private TextView titleView; // 标题
    private TextView infoView; // 提示内容
    private Button closeButton; // 关闭按钮
    Button ignoreButton; // 忽略按钮
    /**
     * Compares the clicked view with ignoreButton, so any other button, here the close button,
     * only dismisses.
     */
    View.OnClickListener clickListener = new IgnoreClickListener(this); //事件监听对象
    AvAppInfo appInfo; //应用信息

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public IgnoreDialog(Context context) {
        super(context, AppResources.StyleIds.AVLCustomDialog);
        setContentView(AppResources.LayoutIds.avl_ignore_dialog);
    }

    @Override
    protected void initViews(View parent) {
        titleView = (TextView) parent.findViewById(AppResources.ResourceIds.ignore_title);
        infoView = (TextView) parent.findViewById(AppResources.ResourceIds.ignore_info);
        closeButton = (Button) parent.findViewById(AppResources.ResourceIds.close_btn);
        ignoreButton = (Button) parent.findViewById(AppResources.ResourceIds.ignore_btn);

        //设置关闭文字
        closeButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_close));

        //设置忽略的标题
        titleView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_ignore_text));

        //设置内容文字
        infoView.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_ignore_content));

        //设置忽略文字
        ignoreButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_ignore));

        // Both buttons share the listener, which dismisses the dialog in either case.
        ignoreButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

    }

    /**
     * 设置引擎扫描应用信息
     * 
     * @param newInfo 应用信息
     */
    public void setAppInfo(AvAppInfo newInfo) {
        // A null argument is ignored and keeps any app set earlier; nothing on screen depends on
        // the app.
        if (newInfo != null) {
            appInfo = newInfo;
        }
    }
}
