/*
 * Base of the junk list groups. The constructor inflates one group view, finds its parts and sets
 * the title from the subclass; a tap on the header opens or closes the details panel. The owner
 * drives the life cycle: refreshSize while scanning, onScanComplete once the scan is done to hide
 * the progress bar, show the check box and fill the detail rows, and deleteFiles to remove a
 * checked group. Subclasses supply the title, size, rows and deletion, and the static helpers turn
 * file lists into rows, sizes and deletes.
 */
package com.brinedor.phonecleaner.view.junk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;
import com.brinedor.phonecleaner.junkclean.FileUtils;

import java.io.File;
import java.util.List;

/**
 * One group of the junk list: a header with title, size and check box that opens into the
 * group's entries. A checked group is deleted whole by deleteFiles.
 */
public abstract class BaseJunkView implements View.OnClickListener {

    /**
     * Inflated with no parent; the owner adds it to its list.
     */
    public View contentView;
    public ExpandLayout expandLayout;
    public ImageView arrowIcon;
    public Context context;
    /**
     * Shared source of scan results, from which subclasses read sizes and file lists.
     */
    protected CacheCleanUtils cacheCleanUtils;
    protected TextView titleText;
    public TextView sizeText;
    protected ProgressBar scanProgress;
    protected CheckBox checkBox;

    public BaseJunkView(Context context, CacheCleanUtils cacheCleanUtils) {
        this.context = context;
        this.cacheCleanUtils = cacheCleanUtils;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_junk_group, null);
        titleText = (TextView) contentView.findViewById(R.id.tv_junk_group_title);
        sizeText = (TextView) contentView.findViewById(R.id.tv_junk_group_size);
        scanProgress = (ProgressBar) contentView.findViewById(R.id.pb_junk_group_scan);
        checkBox = (CheckBox) contentView.findViewById(R.id.cb_junk_group);
        arrowIcon = (ImageView) contentView.findViewById(R.id.iv_junk_group_arrow);
        expandLayout = (ExpandLayout) contentView.findViewById(R.id.ll_junk_group_details);
        titleText.setText(getTitleRes());
        // Checked by default but hidden, so getSelectedSize counts the whole group while the scan
        // runs, and the user can only uncheck it after onScanComplete.
        checkBox.setChecked(true);
        checkBox.setVisibility(View.GONE);
        contentView.findViewById(R.id.rl_junk_group_header).setOnClickListener(this);
    }

    /** String resource of the group title. */
    protected abstract int getTitleRes();

    /** Size found so far, in bytes. */
    public abstract long getJunkSize();

    /** Adds one row per entry to the details. */
    protected abstract void addDetailRows();

    /** Deletes the group's entries; runs off the UI thread. */
    protected abstract void deleteJunk();

    public long getSelectedSize() {
        // An unchecked group adds nothing, so a sum over all groups gives the bytes deleteFiles
        // would remove.
        return checkBox.isChecked() ? getJunkSize() : 0L;
    }

    public void refreshSize() {
        // Recomputes from getJunkSize on each call, so repeated calls during a scan follow its
        // progress.
        sizeText.setText(FileUtils.formatSize(getJunkSize()));
    }

    public void onScanComplete() {
        scanProgress.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
        refreshSize();
        // Clearing before adding lets onScanComplete run again without doubling the rows.
        expandLayout.removeAllViews();
        addDetailRows();
    }

    public void deleteFiles() {
        if (checkBox.isChecked()) {
            // Only a whole group can be skipped; its entries cannot be checked one by one.
            deleteJunk();
        }
    }

    @Override
    public void onClick(View v) {
        // The open state is the panel's visibility, and the arrow shows the action the next tap
        // will take.
        if (expandLayout.isExpanded()) {
            expandLayout.collapse();
            arrowIcon.setImageResource(R.drawable.junk_details_open);
        } else {
            expandLayout.expand();
            arrowIcon.setImageResource(R.drawable.junk_details_close);
        }
    }

    protected View addDetailRow(String name, long size) {
        // Inflating against expandLayout without attaching gives the row layout params of the
        // panel's type; addView then attaches it once.
        View row = LayoutInflater.from(context).inflate(R.layout.item_junk_detail, expandLayout, false);
        ((TextView) row.findViewById(R.id.tv_junk_detail_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_junk_detail_size)).setText(FileUtils.formatSize(size));
        expandLayout.addView(row);
        return row;
    }

    protected void addFileRows(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Directories are sized with FileUtils.getFolderSize and plain files by their length.
            addDetailRow(file.getAbsolutePath(), sizeOf(file));
        }
    }

    protected static long sizeOf(File file) {
        // File.length() is 0 for a missing file, so an entry that has disappeared shows as 0
        // bytes.
        return file.isDirectory() ? FileUtils.getFolderSize(file) : file.length();
    }

    protected static void deleteAll(List<File> files) {
        // A null list is skipped like an empty one, here and in addFileRows.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Each entry goes to FileUtils.deleteFileOrDir, whether it is a file or a folder.
            FileUtils.deleteFileOrDir(file);
        }
    }

    /** The details panel under a group header; closed until the header is tapped. */
    public static class ExpandLayout extends LinearLayout {

        public ExpandLayout(Context context) {
            super(context);
        }

        public ExpandLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean isExpanded() {
            // Only VISIBLE counts as open; INVISIBLE also reads as closed.
            return getVisibility() == View.VISIBLE;
        }

        public void expand() {
            setVisibility(View.VISIBLE);
        }

        public void collapse() {
            setVisibility(View.GONE);
        }
    }
}
