/*
 * Lists groups of photos, one row per group. Each row shows a date taken from the group's first
 * photo and a non-scrolling grid backed by a new PhotoGridAdapter. The grid's clicks and check
 * changes are forwarded to a GroupSelectListener with the row's group position added, so the
 * listener receives both group and child positions.
 */
package com.brinedor.phonecleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.view.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SimilarPhotosAdapter extends BaseAdapter {

    /**
     * The caller's list of groups, held without copying. Each grid adapter copies its inner list
     * but shares the photo objects, so checking a cell in a grid changes these entries too.
     */
    private List<List<PhotoCleanInfo>> groups;
    private Context context;
    /**
     * Holds only the adapter made by the latest getView call; each row's grid keeps its own
     * adapter.
     */
    private PhotoGridAdapter gridAdapter;
    GroupSelectListener groupSelectListener;

    /**
     * Null is ignored, keeping any listener set before.
     */
    public void setGroupSelectListener(GroupSelectListener groupSelectListener) {
        if (groupSelectListener != null) {
            this.groupSelectListener = groupSelectListener;
        }
    }

    public SimilarPhotosAdapter(Context context, List<List<PhotoCleanInfo>> groups) {
        this.context = context;
        this.groups = groups;
    }


    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (groups != null) {
            return groups.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_similar, null);
            holder.grid = (NoScrollGridView) convertView.findViewById(R.id.gv_similar_photos);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Any failure in this block is swallowed, and the row keeps whatever date and grid it
        // showed before. Examples are an empty group, where get(0) throws, or a null take time
        // that cannot unbox.
        try {
            List<PhotoCleanInfo> infos = groups.get(position);

            // The first photo's take time, read as milliseconds since the epoch, dates the whole
            // group. It is formatted as yyyy/MM/dd in the default time zone.
            Long time = infos.get(0).getTakeTime();
            Date date = new Date();
            date.setTime(time);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
            holder.dateView.setText(sf.format(date));
            // A fresh grid adapter is built on every bind, including for recycled rows, so the
            // grid always shows the group at this position.
            gridAdapter = new PhotoGridAdapter(context, infos, holder.grid);
            holder.grid.setAdapter(gridAdapter);
            gridAdapter.setSelectListener(new PhotoGridAdapter.ItemSelectListener() {
                @Override
                public void onItemCheckedChanged(int childPosition, boolean isChecked) {
                    if (groupSelectListener != null) {
                        groupSelectListener.onGroupItemCheckedChanged(position, childPosition, isChecked);
                    }
                }

                @Override
                public void onItemClick(int childPosition) {
                    if (groupSelectListener != null) {
                        groupSelectListener.onGroupItemClick(position, childPosition);
                    }
                }
            });
        } catch (Exception e) {
        }

        return convertView;
    }


    private static class GroupViewHolder {
        private NoScrollGridView grid;
        private TextView dateView;
    }

    /**
     * groupPosition is the row index in this adapter; childPosition is the cell index within that
     * group's list.
     */
    public interface GroupSelectListener{
        void onGroupItemCheckedChanged(int groupPosition, int childPosition, boolean isChecked);
        void onGroupItemClick(int groupPosition, int childPosition);
    }
}
