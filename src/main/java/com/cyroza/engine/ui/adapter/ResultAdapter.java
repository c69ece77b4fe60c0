/*
 * Holds exactly two groups, created in the constructor, that setData fills from map keys 0 and 1.
 * Each row's click opens a DetailDialog with this adapter as its ResultListener. When the dialog
 * reports an item through onResult, every entry with the same key leaves both groups, the view
 * refreshes, and the callback gets the new malware and risky counts.
 */
package com.cyroza.engine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.engine.AVLScanResultCallback;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.action.callback.ResultListener;
import com.cyroza.engine.core.scan.service.loading.LoadingManager;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.ui.dialog.DetailDialog;
import com.cyroza.res.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The result list: group 0 malware, group 1 risky. Tapping an item opens its detail dialog; an
 * item deleted or ignored there leaves the list.
 */
public class ResultAdapter extends BaseExpandableListAdapter implements ResultListener {

    private final Context context;
    private AVLScanResultCallback resultCallback;
    /**
     * Index 0 is the malware group and index 1 the risky group; getGroupView and reportCounts rely
     * on this order and on there being two.
     */
    private final List<List<AvAppInfo>> groups = new ArrayList<List<AvAppInfo>>();

    public ResultAdapter(Context context) {
        this.context = context;
        // Both lists are made once and are cleared in place by setData and clearAll, never
        // replaced.
        groups.add(new ArrayList<AvAppInfo>());
        groups.add(new ArrayList<AvAppInfo>());
    }

    public void setResultCallback(AVLScanResultCallback callback) {
        this.resultCallback = callback;
    }

    @SuppressWarnings("unchecked")
    public void setData(Map data) {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).clear();
            Object list = data.get(i);
            if (list != null) {
                groups.get(i).addAll((List<AvAppInfo>) list);
            }
        }
    }

    /** Empties the list and the stored threats it shows. */
    public void clearAll() {
        // The key of every listed item is removed from the stored threats before its group is
        // emptied; stored threats that aren't in the list stay stored.
        TextDatabase db = new TextDatabase(context);
        for (List<AvAppInfo> group : groups) {
            for (AvAppInfo app : group) {
                db.removeThreat(app.getKey());
            }
            group.clear();
        }
        notifyDataSetChanged();
        reportCounts();
    }

    @Override
    public void onResult(AvAppInfo app) {
        for (List<AvAppInfo> group : groups) {
            for (int i = group.size() - 1; i >= 0; i--) {
                if (group.get(i).getKey().equals(app.getKey())) {
                    group.remove(i);
                }
            }
        }
        notifyDataSetChanged();
        reportCounts();
    }

    private void reportCounts() {
        if (resultCallback != null) {
            // Malware count first, then risky count: two black and five risky items report 2 and
            // 5.
            resultCallback.ScanResult(groups.get(0).size(), groups.get(1).size());
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside the group and hasStableIds is false, so ids repeat across
        // groups and shift after removals.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.avl_result_group, parent, false);
        }
        // Group 0 gets the avl_app_black title and any other group the risky one; with 3 items the
        // header reads that title followed by " (3)".
        int title = groupPosition == 0 ? AppResources.StringIds.avl_app_black : AppResources.StringIds.avl_app_risky;
        TextView titleView = (TextView) convertView.findViewById(AppResources.ResourceIds.group_title);
        titleView.setText(UiHelper.getInstance().getString(title) + " (" + getChildrenCount(groupPosition) + ")");
        // An empty group keeps its row out of sight.
        convertView.setVisibility(getChildrenCount(groupPosition) == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.avl_result_item, parent, false);
        }
        // A recycled row is filled again from scratch for the item at this position.
        final AvAppInfo app = groups.get(groupPosition).get(childPosition);
        LoadingManager.getInstance().bind(app,
                (ImageView) convertView.findViewById(AppResources.ResourceIds.app_icon),
                (TextView) convertView.findViewById(AppResources.ResourceIds.app_name));
        TextView virusView = (TextView) convertView.findViewById(AppResources.ResourceIds.virus_name);
        virusView.setText(app.getVirusName());
        // Danger level 1 picks the black colour; every other level, 0 included, gets the risky
        // colour.
        virusView.setTextColor(context.getResources().getColor(app.getDangerLevel() == 1
                ? AppResources.ColorIds.avl_black_color : AppResources.ColorIds.avl_risky_color));
        // A new listener on each bind keeps a recycled row tied to the item it currently shows.
        convertView.setOnClickListener(new ItemClickListener(app));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** Opens the detail dialog of one result. */
    private final class ItemClickListener implements View.OnClickListener {

        private final AvAppInfo app;

        ItemClickListener(AvAppInfo app) {
            this.app = app;
        }

        @Override
        public void onClick(View v) {
            // The dialog is built on the clicked view's context, that of the window showing the
            // list, rather than the adapter's own context.
            DetailDialog dialog = new DetailDialog(v.getContext());
            // Passing the outer adapter lets the dialog's actions call onResult, which removes the
            // item from this list.
            dialog.setResultListener(ResultAdapter.this);
            dialog.setAppInfo(app);
            dialog.show();
        }
    }
}
