/*
 * Drives one update dialog through checking, downloading and closing. checkUpdate sends a request
 * whose answer reaches UpdateCheckListener, which fills the version texts and the buttons. The
 * update button then starts a download through DialogClickListener. UpdateCallbackListener feeds
 * progress and end codes into the handler, which moves the number bar and dismisses the dialog.
 * The listeners use this dialog's package-private view fields directly, so initViews must fill
 * those fields before any listener runs.
 */
package com.cyroza.engine.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.res.AppResources;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.cyroza.engine.AVLUpdateCompleteCallback;
import com.cyroza.engine.manager.EngineManager;
import com.cyroza.engine.core.dialog.BaseDialog;
import com.cyroza.engine.update.UpdateRequest;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.ui.widget.NumberProgressBar;

/**
 * 病毒库更新的对话框实现类
 */
public final class UpdateDialog extends BaseDialog{
		
	/**
	 * Optional; when it is null, UpdateEnd skips the completion notice.
	 */
	AVLUpdateCompleteCallback completeCallback;
	
	TextView versionText;
	TextView virusVersionText;
	TextView engineText;
	TextView engineVersionText;
	TextView promptText;
	
	ProgressBar progressBar;
	NumberProgressBar numberProgressBar;	
	

	Button updateButton;
	Button cancelButton;
	LinearLayout loadingLayout;
	
	/**
	 * 按钮点击监听
	 */
	View.OnClickListener clickListener = new DialogClickListener(this);
	
	/**
	 * 更新检测监听,回调对应数据到布局
	 */
	AVLUpdateCheckCallBack checkCallback = new UpdateCheckListener(this);
	
	/**
	 * 更新下载监听,回调对应数据到布局
	 */
	AVLUpdateCallback updateCallback = new UpdateCallbackListener(this);
	
	/**
	 * 设置窗口
	 * @param context
	 */
	public UpdateDialog(Context context) {
		super(context,AppResources.StyleIds.AVLCustomDialog);
		setContentView(AppResources.LayoutIds.avl_update_dialog);
		// Outside taps cannot close the dialog. Apart from the handler's dismiss at the end, the
		// dialog closes only through cancel or back, and each of these calls AVLEngine.StopUpdate.
		setCanceledOnTouchOutside(false);
		
		// The dialog starts in the checking state: version rows hidden, loading shown and only a
		// cancel button. These calls need initViews to have assigned the fields by this point, or
		// they throw NullPointerException.
		versionText.setVisibility(View.GONE);
		virusVersionText.setVisibility(View.GONE);
		engineText.setVisibility(View.GONE);
		engineVersionText.setVisibility(View.GONE);		
		loadingLayout.setVisibility(View.VISIBLE);
		updateButton.setVisibility(View.GONE);
		cancelButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_close);
		cancelButton.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_dialog_cancel));
		cancelButton.setTextColor(0xff646a72);
	}
	
	@Override
	protected final void initViews(View view) {		
		progressBar = (ProgressBar)findViewById(AppResources.ResourceIds.avl_loading_progressbar);
		promptText = (TextView)findViewById(AppResources.ResourceIds.avl_text_prompt);
		versionText = (TextView)findViewById(AppResources.ResourceIds.avl_content_v);
		numberProgressBar  = (NumberProgressBar)findViewById(AppResources.ResourceIds.number_progress_bar);
		virusVersionText = (TextView)findViewById(AppResources.ResourceIds.avl_content_v_t);
		engineText = (TextView)findViewById(AppResources.ResourceIds.avl_content_e);
		engineVersionText = (TextView)findViewById(AppResources.ResourceIds.avl_content_e_t);
		loadingLayout = (LinearLayout)findViewById(AppResources.ResourceIds.loading_layout);
		cancelButton = (Button)findViewById(AppResources.ResourceIds.avl_but_cancel);
		updateButton = (Button)findViewById(AppResources.ResourceIds.avl_but_update);
		
		promptText.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_update_detection));
		TextView titleText = (TextView)findViewById(AppResources.ResourceIds.avl_title);
		titleText.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_dialog_title));
		// Both buttons share one listener, which tells them apart by object identity.
		updateButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);		
	}
	
	
	
	/**
	 * 病毒库更新下载完成的监听类实现
	 * @param completeCallback 回调对象
	 */
	public final void setUpdateCompleteCallback(AVLUpdateCompleteCallback completeCallback){
		this.completeCallback = completeCallback;
	}	
	

	/**
	 * 显示病毒库版本的更新结果
	 * @param version
	 */
	public final void setVirusDatabaseResult(String version) {
		String nowVersion = UiHelper.getResources().getString(AppResources.StringIds.avl_not_update);
		// The caller passes the not-updated resource string itself as a marker for no new
		// database. In that case the installed version from AVLEngine is shown; otherwise the
		// given version is shown as the new one.
		if (nowVersion.equals(version)) {
			versionText.setTextColor(0xff646a72);
			versionText.setText(nowVersion);
			String nowVersions = UiHelper.getResources().getString(AppResources.StringIds.avl_now_version);
			virusVersionText.setText(nowVersions + AVLEngine.GetVirusDatabaseVersion());
		} else {
			String str1 = UiHelper.getResources().getString(AppResources.StringIds.avl_dialog_v_version);
			versionText.setText(str1);
			String nowVersions = UiHelper.getResources().getString(AppResources.StringIds.avl_new_version);
			virusVersionText.setText(nowVersions + version);
		}
	}
	
	/**
	 * 检测病毒库和引擎是否有更新
	 * @return 请求结果，不为-2时显示取消按钮
	 */
	public final int checkUpdate() {
		// Only the check callback is set on the request, so the check result arrives at
		// UpdateCheckListener.
		UpdateRequest req = new UpdateRequest();
		req.setCheckCallback(checkCallback);
		
		final int startUpdate = EngineManager.getInstance().requestUpdateCheck(req);
		// Any code other than -2 is treated as a started check, and the cancel button is offered
		// so the user can stop it.
		if (startUpdate!=-2) {
			showCancelButton();
		}
        return startUpdate;
	}
	
	/**
	 * 显示关闭按钮
	 */
	final void showCancelButton(){
		// Used both when a check starts and in UpdateStart. It restores the cancel text and look,
		// which UpdateCheckListener may have changed to close.
		updateButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setBackgroundResource(AppResources.DrawableIds.avl_btn_close);
		cancelButton.setText(UiHelper.getResources().getString(AppResources.StringIds.avl_dialog_cancel));
		cancelButton.setTextColor(0xff646a72);
	}
	
	/**
	 * 扫描引擎更新结果显示的
	 * @param version
	 */
	public final void setEngineResult(final String version){
		final String nowRes = UiHelper.getResources().getString(AppResources.StringIds.avl_engine_not_update);
		// Uses the same marker test as setVirusDatabaseResult, with the engine's not-updated
		// string and the current engine version.
		if (nowRes.equals(version)) {
			engineText.setTextColor(0xff646a72);
			engineText.setText(nowRes);
			String nowVersion = UiHelper.getResources().getString(AppResources.StringIds.avl_now_version);
			engineVersionText.setText(nowVersion + AVLEngine.GetEngineVersion());
		} else {
			String str1 = UiHelper.getResources().getString(AppResources.StringIds.avl_dialog_e_version);
			engineText.setText(str1);
			String nowVersion = UiHelper.getResources().getString(AppResources.StringIds.avl_new_version);
			engineVersionText.setText(nowVersion + version);
		}
	}
	
	

	/**
	 * 按返回键的时候，取消对应的更新动作
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press stops the update, and repeats are ignored.
		// super still runs, so the default back handling proceeds.
		if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
			AVLEngine.StopUpdate();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Although it is declared last, this field is assigned, like every field initializer, before
	 * the constructor body runs.
	 */
	Handler handler = new UpdateHandler(this);


	
}
