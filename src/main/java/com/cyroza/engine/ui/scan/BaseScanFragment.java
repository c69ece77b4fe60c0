/*
 * Shared base for fragments that show scan results. onCreate records the activity and empty lists.
 * The subclass's onCreateView calls createContentView, which sets up the scan and loading services
 * before calling initContent. onResume starts the subclass's query once until onScanResult reports
 * back. Result counts go to the optional AVLScanResultCallback, which also decides uninstalls and
 * receives ignore actions. onDestroy releases the scan manager and the app-action registration
 * taken in createContentView.
 */
package com.cyroza.engine.ui.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cyroza.res.AppResources;
import com.cyroza.engine.AVLScanResultCallback;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.scan.callback.ScanActionListener;
import com.cyroza.engine.core.scan.callback.ScanCallback;
import com.cyroza.engine.core.scan.service.scanner.ScanManager;
import com.cyroza.engine.core.action.app.manager.AppActionManager;
import com.cyroza.engine.core.scan.service.loading.LoadingConfig;
import com.cyroza.engine.core.scan.service.loading.LoadingConfigBuilder;
import com.cyroza.engine.core.scan.service.loading.LoadingInfo;
import com.cyroza.engine.core.scan.service.loading.LoadingInfoBuilder;
import com.cyroza.engine.core.scan.service.loading.LoadingManager;
import com.cyroza.engine.ui.UiHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScanFragment extends ScanFragmentBase implements ScanCallback,ScanActionListener {
	
	/**
	 * 针对一些结果是否进行处理的回调
	 */
	protected AVLScanResultCallback resultCallback;
	/**
	 * Fragment的布局文件视图
	 */
	protected View fragmentView;
	/**
	 * 标识是否已经启动了扫描业务，防止重复执行扫描
	 */
	protected boolean loaded = false;
	/**
	 * 持有的上下文
	 */
	protected Context context = null;
	/**
	 * 扫描结果集
	 */
	protected List items = null;
	/**
	 * 第二个结果集
	 */
	protected List secondaryItems = null;
	/**
	 * 进度滚动条
	 */
	protected ProgressBar progressBar = null;
	
	/**
	 * 初始化Fragment的布局内容，子类可以通过实现{@link #initContent(View)}方法实现具体的业务逻辑<br/>
	 * 例如扫描和List etc.
	 * @param inflater 加载器
	 * @param resId     布局文件ID
	 * @return 返回Fragment的视图对象
	 */
	protected final View createContentView(LayoutInflater inflater,int resId){
		// No parent is given, so the root's XML layout parameters are not applied and the view is
		// not attached; the caller returns it from onCreateView.
		View view = inflater.inflate(resId, null);
		progressBar = (ProgressBar)view.findViewById(AppResources.ResourceIds.loading);
		// Uses the context stored in onCreate, which the fragment lifecycle runs before
		// onCreateView. onDestroy releases this init.
		ScanManager.getInstance().init(context);
		//注册应用操作的监听
		AppActionManager.getInstance().register(getActivity(),this);
		//设置加载显示的配置
		{
			LoadingConfigBuilder loadingBuilder = new LoadingConfigBuilder();
			LoadingConfig loadingConfig = loadingBuilder
																		.setIconRes(AppResources.DrawableIds.avl_damage_icon)
																		.setFailText(UiHelper.getResources().getString(AppResources.StringIds.avl_load_appname_Fail))
																		.setIcon(getResources().getDrawable(AppResources.DrawableIds.avl_damage_icon))
																		.setLoadingText(UiHelper.getResources().getString(AppResources.StringIds.avl_lable_loading))
																		.build();
			LoadingInfoBuilder builder = new LoadingInfoBuilder(getActivity());
			LoadingInfo loadingInfo = builder.withDefaults().setConfig(loadingConfig).build();
			LoadingManager.getInstance().init(loadingInfo);
		}
		// initContent runs last, after progressBar is found, so subclasses can call showProgress
		// from it.
		initContent(view);
		return view;
	}
	
	/**
	 * 忽略操作，通知外部的回调
	 */
	@Override
	public final void onIgnore() {
		if (resultCallback != null) {
			resultCallback.doIgnore();
		}
	}
	/**
	 * 设置Fragment的视图
	 * @param mView 视图
	 */
	public final void setFragmentView(View mView){
		this.fragmentView = mView;
	}
	
	/**
	 * 针对一些结果是否进行处理的回调实现
	 * @param callback
	 */
	public final void setResultCallback(AVLScanResultCallback callback){
		this.resultCallback = callback;
	}
	
	@Override
	public void onScanResult(List results, List otherResults) {
		//用于展示进度滚动条
		loaded = false; //标识是否加载完成
		if (progressBar != null) {
			if (progressBar.getVisibility() == View.VISIBLE) {
				progressBar.setVisibility(View.GONE);	
			}			
		}
		
		//进行统计
		if (resultCallback != null) {
			// Both lists must be non-null when a callback is set, because their sizes are read.
			resultCallback.ScanResult(results.size(),otherResults.size());	
		}
	}
	
	@Override
	public final boolean canUninstall(AvAppInfo appInfo) {
		// Uninstall is allowed by default when no callback is set. The callback receives a null
		// path here, unlike in canUninstallWithPath.
		boolean canituinstall = true;
		if (resultCallback != null) {
			String pkgName = appInfo.getPackageName();
			String appName = appInfo.getAppName();
			canituinstall = resultCallback.doUninstall(null,pkgName,appName);
		}
		return canituinstall;
	}
	
	/**
	 * 清空List，如果不存在则做相应的初始化
	 */
	protected final void resetLists() {
		// Lists are cleared in place rather than replaced, so any reference already handed out
		// stays the same object and sees the new contents.
		if (items != null) {
			items.clear();
		}else {
			items = new ArrayList();
		}
		if (secondaryItems != null) {
			secondaryItems.clear();
		}else {
			secondaryItems = new ArrayList();
		}
	}
	
	/**
	 * 初始化内容
	 * @param fragmentView
	 */
	protected abstract void initContent(View fragmentView);
	
	/**
	 * 开始扫描应用与文件，启动对应的扫描业务
	 */
	protected abstract void startScan();
	
	@Override
	public final boolean canUninstallWithPath(AvAppInfo appInfo) {
		boolean canituinstall = true;
		if (resultCallback != null) {
			String filePath = appInfo.getPath();
			String pkgName = appInfo.getPackageName();
			String appName = appInfo.getAppName();
			canituinstall = resultCallback.doUninstall(filePath,pkgName,appName);
		}
		return canituinstall;
	}
	
	/**
	 * 显示进度滚动条
	 */
	protected final void showProgress(){
		if (progressBar != null) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and before any view work, because createContentView and the
		// subclasses use the context and the lists.
		context = getActivity();
		items = new ArrayList();
		secondaryItems = new ArrayList();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		// Undoes the init and the register done in createContentView.
		ScanManager.getInstance().release();
		AppActionManager.getInstance().unregister(this);
		super.onDestroy();
	}


	@Override
	public void onResume() {
		// Calls startScan once per pending query; onScanResult is where the flag is cleared.
		if (loaded == false) {
			startScan();
			loaded = true;
		}
		super.onResume();
	}
}
