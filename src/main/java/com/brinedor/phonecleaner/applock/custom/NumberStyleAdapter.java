/*
 * List adapter for number-style thumbnails. It inflates view_number_style_item rows and reuses
 * them through a ViewHolder kept in the view tag. It loads each item's icon URI with Universal
 * Image Loader. The bg_selected view of the one stored position is painted in the theme color.
 * setSelectedPosition only stores the index and does not refresh rows already on screen.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.NumberStyleModel;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NumberStyleAdapter extends ArrayAdapter<NumberStyleModel> {
    private LayoutInflater inflater;
    private int selectedPosition;

    public NumberStyleAdapter(Context context, List<NumberStyleModel> items) {
        super(context, R.layout.view_number_style_item, items);
        // -1 matches no position, so no row starts highlighted.
        selectedPosition = -1;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_number_style_item, parent, false);

            holder = new ViewHolder();
            holder.thumbView = (ImageView) convertView.findViewById(R.id.img_style);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Errors from item lookup or image loading are printed, and the row is still returned.
        try {
            // A null or empty icon skips loading, so a recycled row keeps the image it showed
            // before.
            if (getItem(position).icon != null && !getItem(position).icon.equals("")) {
                ImageLoader.getInstance().displayImage(getItem(position).icon, holder.thumbView, ImageLoaderOptions.createDisplayImageOptions(), null, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        

        View selectedView = convertView.findViewById(R.id.bg_selected);
        if (selectedView != null) {
            if (position == selectedPosition) {
                selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.theme_bg_color));
            } else {
                // Rows that are not selected are reset to transparent, so a recycled row does not
                // carry an old highlight over.
                selectedView.setBackgroundColor(0x00000000);
            }
        }

        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    private static class ViewHolder {
        public ImageView thumbView;
    }
}
