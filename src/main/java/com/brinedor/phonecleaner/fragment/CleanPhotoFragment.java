/*
 * The fragment keeps a list of photo groups that it shares with SimilarPhotosAdapter and edits in
 * place from three sources: the Delete button, a broadcast from the details screen, and taps that
 * open that screen. After each edit, dropLoneGroups removes groups of fewer than two and refresh
 * redraws the list, switches the empty text and the button, and sends the new total to the
 * listener. newInstance supplies the activity and the groups; without it, onCreateView falls back
 * to getActivity and an empty list.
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
import android.widget.ListView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.SimilarPhotoDetailsActivity;
import com.brinedor.phonecleaner.adapter.SimilarPhotosAdapter;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.model.PhotoCleanManager;
import com.brinedor.phonecleaner.utils.FileDeleteUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Similar photos tab: groups of look-alike camera photos; all but the last of each group start
 * ticked, and Delete removes the ticked ones. Reports the size of the photos left.
 */
public class CleanPhotoFragment extends Fragment implements SimilarPhotosAdapter.GroupSelectListener, View.OnClickListener {

    public interface PhotoSizeListener {
        void onSizeChanged(long size);
    }

    private Activity activity;
    /**
     * newInstance replaces this with the caller's own list object, which the fragment then edits
     * in place.
     */
    private List<List<PhotoCleanInfo>> groups = new ArrayList<List<PhotoCleanInfo>>();
    private PhotoSizeListener sizeListener;
    private SimilarPhotosAdapter adapter;
    private TextView emptyText;
    private Button deleteButton;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so deletions made on the
     * details screen while the view exists remove that path here and trigger a redraw.
     */
    private final BroadcastReceiver deletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            removePhoto(intent.getStringExtra("photo_path"));
            refresh();
        }
    };

    public static CleanPhotoFragment newInstance(Activity activity, List<List<PhotoCleanInfo>> groups) {
        CleanPhotoFragment fragment = new CleanPhotoFragment();
        fragment.activity = activity;
        // A null list keeps the empty default, which leads to the empty state rather than a
        // NullPointerException.
        if (groups != null) {
            fragment.groups = groups;
        }
        return fragment;
    }

    public void setSizeListener(PhotoSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system recreates through its no-argument constructor has none of
        // newInstance's fields, so the attached activity is used instead.
        if (activity == null) {
            activity = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_clean_photo, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_similar_photos);
        emptyText = (TextView) view.findViewById(R.id.tv_photo_empty);
        deleteButton = (Button) view.findViewById(R.id.btn_delete_photos);
        adapter = new SimilarPhotosAdapter(activity, groups);
        adapter.setGroupSelectListener(this);
        listView.setAdapter(adapter);
        deleteButton.setOnClickListener(this);
        activity.registerReceiver(deletedReceiver, new IntentFilter(PrefKeys.selectSimilarDetailsAction));
        // refresh uses the adapter, emptyText and deleteButton, so it must run after all three are
        // assigned.
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch only logs it.
        try {
            activity.unregisterReceiver(deletedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onGroupItemCheckedChanged(int groupPosition, int childPosition, boolean isChecked) {
    }

    @Override
    public void onGroupItemClick(int groupPosition, int childPosition) {
        // Flattens every group into one list and turns the tapped position into an index in that
        // list; for example, groups of sizes 3 and 2 with a tap on group 1, child 1 give 3 + 1 =
        // 4.
        List<PhotoCleanInfo> all = new ArrayList<PhotoCleanInfo>();
        int index = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (i == groupPosition) {
                index = all.size() + childPosition;
            }
            all.addAll(groups.get(i));
        }
        // The flattened list goes through the PhotoCleanManager singleton, and only the index
        // travels as an intent extra.
        PhotoCleanManager.instance().setPhotoCleanInfos(all);
        Intent intent = new Intent(activity, SimilarPhotoDetailsActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The first pass deletes the file and the database row of each ticked photo; the second
        // pass removes the ticked entries from the groups.
        PhotoInfoDAO dao = new PhotoInfoDAO(activity);
        for (List<PhotoCleanInfo> group : groups) {
            for (PhotoCleanInfo info : group) {
                if (info.isChecked()) {
                    FileDeleteUtils.deleteFile(activity, info.getPath());
                    dao.deletePxInfo(info.getPath());
                }
            }
        }
        for (List<PhotoCleanInfo> group : groups) {
            for (Iterator<PhotoCleanInfo> it = group.iterator(); it.hasNext(); ) {
                if (it.next().isChecked()) {
                    it.remove();
                }
            }
        }
        // Deleting can leave a group with one photo or none, and such groups are removed before
        // the redraw.
        dropLoneGroups();
        refresh();
    }

    private void removePhoto(String path) {
        // A broadcast without a photo_path extra changes nothing here, though onReceive still
        // calls refresh.
        if (path == null) {
            return;
        }
        for (List<PhotoCleanInfo> group : groups) {
            for (Iterator<PhotoCleanInfo> it = group.iterator(); it.hasNext(); ) {
                // Every matching entry is removed, so a path listed in several groups leaves all
                // of them.
                if (path.equals(it.next().getPath())) {
                    it.remove();
                }
            }
        }
        dropLoneGroups();
    }

    /** A group left with one photo has nothing similar any more. */
    private void dropLoneGroups() {
        for (Iterator<List<PhotoCleanInfo>> it = groups.iterator(); it.hasNext(); ) {
            // Empty groups go as well; for example, a pair that loses one photo drops to size 1
            // and is removed.
            if (it.next().size() < 2) {
                it.remove();
            }
        }
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // Adds up every photo still listed, ticked or not, so the reported figure is what remains,
        // not what Delete would free.
        long size = 0;
        for (List<PhotoCleanInfo> group : groups) {
            for (PhotoCleanInfo info : group) {
                size += info.getSize();
            }
        }
        emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        deleteButton.setEnabled(!groups.isEmpty());
        if (sizeListener != null) {
            sizeListener.onSizeChanged(size);
        }
    }
}
