/*
 * One junk group on the junk-clean screen, listing the APK files that the CacheCleanUtils scan
 * found. When the scan completes, the group copies the scan's APK list, records each APK's tick in
 * selectionMap by row index and sums the ticked sizes. The list adapter reads the ticks to draw
 * its rows, and deleteJunk deletes the ticked files. getJunkSize reports all APKs, while
 * getSelectedSize reports only the ticked ones, and only when the group's box is checked.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.model.ApkInfo;
import com.brinedor.phonecleaner.view.junk.BaseJunkView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Junk group of APK files found on storage; each APK can be ticked on its own, and only the
 * ticked ones are deleted.
 */
public class ApkJunkView extends BaseJunkView {

    /** Ticked state per row of apkList. */
    static HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
    /** Size of the ticked APKs. */
    long totalSize;
    /**
     * Rows of the list; their indexes are the keys of selectionMap.
     */
    List<ApkInfo> apkList = new ArrayList<ApkInfo>();
    TextView selectedText;
    private ApkListAdapter adapter;

    public ApkJunkView(Context context, CacheCleanUtils cacheCleanUtils) {
        super(context, cacheCleanUtils);
        selectedText = (TextView) contentView.findViewById(R.id.tv_junk_group_selected);
    }

    /**
     * The map is static and therefore shared by every ApkJunkView; each new scan replaces the
     * whole map.
     */
    static void setSelectionMap(HashMap<Integer, Boolean> map) {
        selectionMap = map;
    }

    @Override
    protected int getTitleRes() {
        return R.string.junk_group_apk;
    }

    @Override
    public long getJunkSize() {
        // Counts every APK the scan found, ticked or not.
        List<ApkInfo> infos = cacheCleanUtils.getApkInfos();
        long size = 0;
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                size += infos.get(i).size;
            }
        }
        return size;
    }

    @Override
    public void onScanComplete() {
        // A new list on each scan, so rows from an earlier scan are dropped.
        apkList = new ArrayList<ApkInfo>();
        if (cacheCleanUtils.getApkInfos() != null) {
            apkList.addAll(cacheCleanUtils.getApkInfos());
        }
        HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
        totalSize = 0;
        for (int i = 0; i < apkList.size(); i++) {
            // The scan's isSelected becomes the initial tick. For three APKs of 10, 20 and 30 MB
            // with the first and last ticked, the map is {0:true, 1:false, 2:true} and totalSize
            // is 40 MB.
            map.put(i, apkList.get(i).isSelected);
            if (apkList.get(i).isSelected) {
                totalSize += apkList.get(i).size;
            }
        }
        setSelectionMap(map);
        super.onScanComplete();
        // Shows the ticked total, not the total of all APKs that getJunkSize returns.
        sizeText.setText(Formatter.formatFileSize(context, totalSize));
        selectedText.setText(String.format(context.getResources().getString(R.string.junk_selected),
                Formatter.formatFileSize(context, totalSize)));
        selectedText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addDetailRows() {
        adapter = new ApkListAdapter(this);
        MeasureListView list = new MeasureListView(context);
        list.setAdapter(adapter);
        expandLayout.addView(list);
    }

    void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public long getSelectedSize() {
        // The group's box overrides the row ticks: when it is unchecked, the result is 0 even with
        // ticked rows.
        return checkBox.isChecked() ? totalSize : 0L;
    }

    @Override
    protected void deleteJunk() {
        for (int i = 0; i < apkList.size(); i++) {
            // Rows missing from the map or ticked off are kept, and so are entries without a path.
            Boolean selected = selectionMap.get(i);
            if (selected != null && selected && apkList.get(i).apkPath != null) {
                FileUtils.deleteFileOrDir(new File(apkList.get(i).apkPath));
            }
        }
    }

    /** Rows of the APK list, each with its tick box. */
    class ApkListAdapter extends BaseAdapter {
        final ApkJunkView junkView;
        final ApkJunkView listView;

        ApkListAdapter(ApkJunkView junkView) {
            this.junkView = junkView;
            this.listView = junkView;
        }

        @Override
        public int getCount() {
            return apkList.size();
        }

        @Override
        public Object getItem(int position) {
            return apkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses convertView when the list recycles a row. Every field is set again below,
                // so nothing from the earlier row remains.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_junk_apk, parent, false);
            }
            ApkInfo info = apkList.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_junk_apk_icon);
            if (info.icon != null) {
                icon.setImageDrawable(info.icon);
            } else {
                // When the APK has no icon, the launcher icon is shown instead.
                icon.setImageResource(R.drawable.ic_launcher);
            }
            ((TextView) convertView.findViewById(R.id.tv_junk_apk_name)).setText(info.appName != null ? info.appName : info.apkPath);
            ((TextView) convertView.findViewById(R.id.tv_junk_apk_size)).setText(FileUtils.formatSize(info.size));
            // The tick comes from selectionMap, not from ApkInfo.isSelected; a missing entry shows
            // as unticked.
            Boolean selected = selectionMap.get(position);
            ((CheckBox) convertView.findViewById(R.id.cb_junk_apk)).setChecked(selected != null && selected);
            // A new listener on each bind carries the current position, since a recycled row may
            // now show a different APK.
            convertView.setOnClickListener(new ApkCheckClickListener(this, position));
            return convertView;
        }
    }
}
