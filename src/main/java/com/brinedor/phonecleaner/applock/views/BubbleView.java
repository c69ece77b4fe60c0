/*
 * Connects one app to its list row: the row is a padded TextView that holds an AppInfo and the
 * listener to report it to. setInfo fills both and the text. The click handler made in the
 * constructor is handed this view, whose info and selectListener fields are package-private.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.widget.TextView;

import com.brinedor.phonecleaner.applock.model.AppInfo;

/**
 * One app of SortAppsCustomizeView, shown by name; a tap reports its AppInfo.
 */
public class BubbleView extends TextView {

    public interface BubbleSelectListener {
        void onAppSelected(AppInfo info);
    }

    AppInfo info;
    BubbleSelectListener selectListener;

    public BubbleView(Context context) {
        super(context);
        // 12dp at the screen density on all four sides, e.g. 36 px at density 3; the cast
        // truncates fractional pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(new BubbleClickListener(this));
    }

    /**
     * A reused list row gets this call again, so both fields and the text are replaced outright;
     * info must not be null because its name is read at once.
     */
    public void setInfo(AppInfo info, BubbleSelectListener listener) {
        this.info = info;
        this.selectListener = listener;
        setText(info.getAppName());
    }
}
