/*
 * Mirrors a BaseAdapter into plain vertical child views, so every row exists at once and no list
 * recycling happens. setAdapter registers a DataSetObserver whose onChanged rebuilds all children
 * through the same bindRows path.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows every row of an adapter as a child, for lists inside a ScrollView.
 * The rows are made again when the adapter's data changes.
 */
public class LinearLayoutForListView extends LinearLayout {

    /**
     * Also the adapter the observer is registered on; only one adapter is observed at a time.
     */
    private BaseAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }
    };

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            // Detaching from the old adapter first keeps its later data changes from rebuilding
            // this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindRows();
    }

    private void bindRows() {
        // Clearing first makes a rebuild replace the rows rather than append to them; a null
        // adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView asks the adapter for a new row each time, because removed
            // children are not reused.
            addView(adapter.getView(i, null, this));
        }
    }
}
