/*
 * Lists ignored scan entries in a ListView backed by an IgnoreAdapter. startScan asks ScanManager
 * for the ignored entries, and onScanResult copies both result lists into the adapter.
 */
package com.cyroza.engine.ui.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroza.res.AppResources;
import com.cyroza.engine.core.scan.service.scanner.ScanManager;
import com.cyroza.engine.ui.adapter.IgnoreAdapter;

import java.util.List;

/**
 *  表示需要忽略的结果
 */
public final class IgnoreListFragment extends BaseScanFragment {
	
	private ListView ignoreListView = null;
	
	private IgnoreAdapter adapter = null;
	
	@Override
	protected final void initContent(View fragmentView) {
		showProgress();
		ignoreListView = (ListView) fragmentView.findViewById(AppResources.ResourceIds.ignore_listview);
		adapter = new IgnoreAdapter(context);
		// The adapter gets the callback held at this moment, so setResultCallback must be called
		// before the view is created for the adapter to receive it.
		adapter.setResultCallback(resultCallback);
		ignoreListView.setAdapter(adapter);
	}
	
	@Override
	protected final void startScan() {
		ScanManager.getInstance().queryIgnored(this);
	}
	
	@Override
	public final void onScanResult(List results, List otherResults) {
		super.onScanResult(results, otherResults);
		//更新ListView展示对应的结果
		ignoreListView.setEmptyView(fragmentView);
		resetLists();
		items.addAll(results);
		secondaryItems.addAll(otherResults);
		adapter.setData(items,secondaryItems);
		adapter.notifyDataSetChanged();
	}
	
	public final void clearIgnoreList(){
		adapter.clear();		
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createContentView(inflater,AppResources.LayoutIds.avl_ignore_listfragment);
		return view;
	}
	

	@Override
	public final void onDestroy() {
		// Only delegates; releasing and unregistering happen in the base.
		super.onDestroy();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
}
