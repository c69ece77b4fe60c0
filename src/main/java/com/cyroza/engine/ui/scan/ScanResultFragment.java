/*
 * Shows scan results in an ExpandableListView with two groups. The primary results sit under key 0
 * and the other results under key 1 of a map handed to a ResultAdapter. startScan queries
 * ScanManager for results, and each onScanResult refills the lists, rebuilds the map and expands
 * every group.
 */
package com.cyroza.engine.ui.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.cyroza.res.AppResources;
import com.cyroza.engine.core.scan.service.scanner.ScanManager;
import com.cyroza.engine.ui.adapter.ResultAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示扫描结果的Fragment
 */
public final class ScanResultFragment extends BaseScanFragment {
	
	private ExpandableListView resultListView = null;
	
	private ResultAdapter adapter = null;
	
	private Map resultMap = null;
	
	@Override
	protected final void initContent(View fragmentView) {
		//初始化主页上的ExpandableListView
		resultListView = (ExpandableListView) fragmentView.findViewById(AppResources.ResourceIds.result_listview);
		// Removes the default group expand indicator.
		resultListView.setGroupIndicator(null);
		resultListView.setOnGroupClickListener(new ResultGroupClickListener(this));
		resultMap = new HashMap();
		adapter = new ResultAdapter(context);
		// As in IgnoreListFragment, the callback is captured when the view is built, so it must be
		// set first.
		adapter.setResultCallback(resultCallback);
		resultListView.setAdapter(adapter);
		showProgress();
	}
	
	@Override
	protected final void startScan() {
		ScanManager.getInstance().queryResults(this);
	}

	
	@Override
	public final void onScanResult(List results, List otherResults) {
		super.onScanResult(results, otherResults);
		//初始化ExpandableListView展示对应的结果
		resultListView.setEmptyView(fragmentView);
		resetLists();
		items.addAll(results);
		secondaryItems.addAll(otherResults);
		// Keys are autoboxed Integers 0 and 1; putting the same lists again replaces the previous
		// entries.
		resultMap.put(0, items);
		resultMap.put(1, secondaryItems);
		adapter.setData(resultMap);
		// Every group is expanded so results are visible without a tap.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			resultListView.expandGroup(i);
		}
		adapter.notifyDataSetChanged();
	}
	
	public final void clearResults(){
		// Does nothing before initContent has created the adapter.
		if (adapter != null) {
			adapter.clearAll();	
		}		
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = createContentView(inflater,AppResources.LayoutIds.avl_result_listfragment);
		return view;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
