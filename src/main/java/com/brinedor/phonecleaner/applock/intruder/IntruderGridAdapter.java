/*
 * Adapter for one date's photo grid. It keeps its own copy of the photo list, gives every cell the
 * fixed width and height from the caller, and decodes each photo from its file path when the cell
 * is bound. A photo click goes through GridItemClickListener to the ItemClickListener set here,
 * which IntruderDateAdapter fills with a GridItemForwarder.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

import java.util.ArrayList;

public class IntruderGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Copy made in the constructor, so adding to or removing from the caller's list afterwards
     * does not change this grid.
     */
    private ArrayList<IntruderModel> intruders;
    private LayoutInflater inflater=null;
    private int            itemWidth,itemHeight;
    /**
     * Null until setItemClickListener is called; GridItemClickListener checks for null before
     * using it.
     */
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onItemClick(int itemIndex);
    }


    public IntruderGridAdapter(Context context, ArrayList<IntruderModel> intruders,int _width, int _height) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // addAll copies element references only, so the grid still shares the same IntruderModel
        // objects as the caller.
        this.intruders = new ArrayList<IntruderModel>();
        if(this.intruders != null)
            this.intruders.addAll(intruders);

        itemWidth = _width;
        itemHeight = _height;
    }

    @Override
    public int getCount() {
        return intruders != null ? intruders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return intruders != null ? intruders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if(convertView == null) {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.view_intruder_grid_item, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.img_intruder);
            holder.imageView.setOnClickListener(new GridItemClickListener(this,position));
            convertView.setTag(holder);
        }else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // The size is applied on every bind, not only on inflation, so recycled cells also get
        // this adapter's itemWidth and itemHeight.
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width  = itemWidth;
        params.height = itemHeight;
        holder.imageView.setLayoutParams(params);

        // The bitmap is decoded from its path on every bind, including when a recycled cell
        // scrolls back into view.
        Bitmap photo = ThemeFiles.decodeBitmap(intruders.get(position).photoFilePath);
        holder.imageView.setImageBitmap(photo);
        return convertView;
    }

    private static class GridViewHolder {
        private ImageView imageView;
    }
    
    public void setItemClickListener(ItemClickListener listener) {
    	itemClickListener = listener;
    }
}
