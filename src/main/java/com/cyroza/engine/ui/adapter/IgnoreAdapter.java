/*
 * Keeps two in-memory lists that setData fills and that the list view reads as one sequence, apps
 * first. Each removal updates TextDatabase first, then the lists, then the view. After that it
 * reports the new app and file counts to the optional callback.
 */
package com.cyroza.engine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.engine.AVLScanResultCallback;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.scan.service.loading.LoadingManager;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.ui.UiHelper;
import com.cyroza.res.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The whitelist: ignored apps, then ignored files; each row has a button that takes the item off
 * the list so that scans check it again.
 */
public class IgnoreAdapter extends BaseAdapter {

    private final Context context;
    private AVLScanResultCallback resultCallback;
    private final List<AvAppInfo> apps = new ArrayList<AvAppInfo>();
    private final List<AvAppInfo> files = new ArrayList<AvAppInfo>();

    public IgnoreAdapter(Context context) {
        this.context = context;
    }

    public void setResultCallback(AVLScanResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Copies the elements, so later changes to the caller's lists don't reach the adapter; a null
     * list throws NullPointerException, and because nothing is notified here, the caller has to
     * refresh the view.
     */
    @SuppressWarnings("unchecked")
    public void setData(List apps, List files) {
        this.apps.clear();
        this.apps.addAll(apps);
        this.files.clear();
        this.files.addAll(files);
    }

    /** Empties the whitelist. */
    public void clear() {
        // Each call opens a new TextDatabase on the held context; the stored whitelist is emptied
        // before the in-memory lists and the view.
        new TextDatabase(context).clearWhiteList();
        apps.clear();
        files.clear();
        notifyDataSetChanged();
        reportCounts();
    }

    /**
     * Removes by key from the store, then tries both lists because the item may be an app or a
     * file; List.remove drops the first element equal to app.
     */
    void remove(AvAppInfo app) {
        new TextDatabase(context).removeWhiteList(app.getKey());
        apps.remove(app);
        files.remove(app);
        notifyDataSetChanged();
        reportCounts();
    }

    /**
     * Reports apps.size() then files.size(); with no callback set, the change still shows in the
     * view but is not reported.
     */
    private void reportCounts() {
        if (resultCallback != null) {
            resultCallback.ScanResult(apps.size(), files.size());
        }
    }

    @Override
    public int getCount() {
        return apps.size() + files.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions below apps.size() are apps and the rest are files: with 3 apps and 2 files,
        // position 4 maps to files.get(1).
        return position < apps.size() ? apps.get(position) : files.get(position - apps.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after every removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views and values, so every field below is set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.avl_ignore_item, parent, false);
        }
        final AvAppInfo app = (AvAppInfo) getItem(position);
        LoadingManager.getInstance().bind(app,
                (ImageView) convertView.findViewById(AppResources.ResourceIds.app_icon),
                (TextView) convertView.findViewById(AppResources.ResourceIds.app_name));
        ((TextView) convertView.findViewById(AppResources.ResourceIds.virus_name)).setText(app.getVirusName());
        Button removeButton = (Button) convertView.findViewById(AppResources.ResourceIds.remove_btn);
        removeButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_remove));
        // A new listener is set on each bind so that a recycled row removes the item it now shows,
        // not the one it showed before.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(app);
            }
        });
        return convertView;
    }
}
