/*
 * Works on one flat list of screenshots that is shared by the grid adapter, a deletion broadcast
 * from ScreenshotDetialsActivity and the Delete button, and every change ends in refresh. refresh
 * passes the list back to the adapter, shows the empty text and disables Delete when nothing is
 * left, and reports the remaining size to the listener. newInstance supplies the activity and the
 * list; a recreated fragment falls back to getActivity and an empty list.
 */
package com.brinedor.phonecleaner.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.ScreenshotDetialsActivity;
import com.brinedor.phonecleaner.adapter.PhotoGridAdapter;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.model.PhotoCleanManager;
import com.brinedor.phonecleaner.utils.FileDeleteUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screenshots tab: a grid of screenshots, all ticked at first; Delete removes the ticked ones.
 * Reports the size of the screenshots left.
 */
public class CleanScreenshotsFragment extends Fragment implements PhotoGridAdapter.ItemSelectListener, View.OnClickListener {

    public interface ScreenshotSizeListener {
        void onSizeChanged(long size);
    }

    private Activity activity;
    /**
     * newInstance swaps in the caller's list object, which is then edited in place.
     */
    private List<PhotoCleanInfo> screenshots = new ArrayList<PhotoCleanInfo>();
    private ScreenshotSizeListener sizeListener;
    private PhotoGridAdapter adapter;
    private TextView emptyText;
    private Button deleteButton;
    private final BroadcastReceiver deletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null, which matches no entry; otherwise every entry with that
            // path is removed before the redraw.
            String path = intent.getStringExtra("delete_path");
            for (Iterator<PhotoCleanInfo> it = screenshots.iterator(); it.hasNext(); ) {
                if (it.next().getPath().equals(path)) {
                    it.remove();
                }
            }
            refresh();
        }
    };

    public static CleanScreenshotsFragment newInstance(Activity activity, List<PhotoCleanInfo> screenshots) {
        CleanScreenshotsFragment fragment = new CleanScreenshotsFragment();
        fragment.activity = activity;
        // A null list keeps the empty default, so the empty text shows instead of the code
        // failing.
        if (screenshots != null) {
            fragment.screenshots = screenshots;
        }
        return fragment;
    }

    public void setSizeListener(ScreenshotSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without newInstance the activity field is unset, so the attached activity is used.
        if (activity == null) {
            activity = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_clean_screenshots, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_screenshots);
        emptyText = (TextView) view.findViewById(R.id.tv_screenshot_empty);
        deleteButton = (Button) view.findViewById(R.id.btn_delete_screenshots);
        adapter = new PhotoGridAdapter(activity, screenshots, gridView);
        adapter.setSelectListener(this);
        gridView.setAdapter(adapter);
        deleteButton.setOnClickListener(this);
        // Registered on the activity, not the fragment, and unregistered in onDestroyView with the
        // same activity.
        activity.registerReceiver(deletedReceiver, new IntentFilter(PrefKeys.deleteScreenshotsDetailsAction));
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch only logs it.
            activity.unregisterReceiver(deletedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemCheckedChanged(int position, boolean isChecked) {
    }

    @Override
    public void onItemClick(int position) {
        // The list itself is handed over through the PhotoCleanManager singleton, and only the
        // grid position travels as the index extra.
        PhotoCleanManager.instance().setPhotoCleanInfos(screenshots);
        Intent intent = new Intent(activity, ScreenshotDetialsActivity.class);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        PhotoInfoDAO dao = new PhotoInfoDAO(activity);
        // Deleting the file, deleting the database row and removing the entry happen in one pass;
        // Iterator.remove keeps the loop valid while the list shrinks.
        for (Iterator<PhotoCleanInfo> it = screenshots.iterator(); it.hasNext(); ) {
            PhotoCleanInfo info = it.next();
            if (info.isChecked()) {
                FileDeleteUtils.deleteFile(activity, info.getPath());
                dao.deletePxInfo(info.getPath());
                it.remove();
            }
        }
        refresh();
    }

    private void refresh() {
        // The adapter receives the current list on every refresh, after deletions from either the
        // button or the broadcast.
        adapter.updatePhotos(screenshots);
        // Sums what remains; for example, screenshots of sizes 100, 200 and 300 with the 300 one
        // deleted report 300.
        long size = 0;
        for (PhotoCleanInfo info : screenshots) {
            size += info.getSize();
        }
        emptyText.setVisibility(screenshots.isEmpty() ? View.VISIBLE : View.GONE);
        deleteButton.setEnabled(!screenshots.isEmpty());
        if (sizeListener != null) {
            sizeListener.onSizeChanged(size);
        }
    }
}
