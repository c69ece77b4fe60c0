/*
 * Feeds a list view with big-file rows. The constructor and updateItems copy entries into a
 * private list. getView inflates a row or reuses one, caches its icon, path and size views in a
 * holder kept as the row's tag, and fills them from the entry at that position.
 */
package com.brinedor.phonecleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.model.BigFileInfo;

import java.util.ArrayList;
import java.util.List;

public class BigFileAdapter extends BaseAdapter{


    private Context context;

    /**
     * Private copy of the caller's entries. It is never null, so later changes to the caller's
     * list do not show until updateItems is called.
     */
    private List<BigFileInfo> items;

    public BigFileAdapter(Context context, List<BigFileInfo> items){
        this.context = context;
        this.items = new ArrayList<>();
        if(items != null)
            this.items.addAll(items);
    }

    /**
     * A null list is ignored and the current rows stay as they are; otherwise the rows are
     * replaced and the view is told to redraw.
     */
    public void updateItems(List<BigFileInfo> newList){
        if(newList != null){
            items.clear();
            items.addAll(newList);
            this.notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated without a parent. The holder is attached as the tag so that recycled rows
            // skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_big_file, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.pathView = (TextView) convertView.findViewById(R.id.tv_path);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        BigFileInfo info = items.get(position);

        holder.pathView.setText(info.getTitle());
        holder.sizeView.setText(FileUtils.formatSize(info.getSize()));
        holder.iconView.setImageDrawable(info.getIcon());

        return convertView;
    }

    private static class ViewHolder{
        ImageView iconView;
        TextView pathView;
        TextView sizeView;

    }


}
