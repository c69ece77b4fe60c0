/*
 * Feeds a list view with recommended-app rows. The constructor copies the given list, and getView
 * inflates or reuses a row through ViewHolder, picks a logo from the item's type code and fills
 * the title and text. Each row's download button carries its position as a tag and a
 * RecommendClickListener. On click, that listener reads the tag back and hands the matching item
 * to the listener set by setOnItemClickListener.
 */
package com.brinedor.phonecleaner.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppsRecommendInfo;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-private so RecommendClickListener can bounds-check and read it. It is the adapter's
     * own copy, so later edits to the caller's list are not shown.
     */
    ArrayList<AppsRecommendInfo> items ;
    /**
     * Read at click time, so a listener set after rows are built still receives clicks.
     */
    ItemClickListener listener;
    public interface ItemClickListener{
        void onItemClick(AppsRecommendInfo info);
    }


    public void setOnItemClickListener(ItemClickListener li){
        this.listener = li;
    }



    public RecommendAdapter(Context context, ArrayList<AppsRecommendInfo> data) {
        inflater = LayoutInflater.from(context);

        // Null data leaves this empty, so getCount returns 0.
        items = new ArrayList<>();
        if( data != null )
        {
            items.addAll( data );
        }


    }


    @Override
    public int getCount() {
        int count = 0;
        if (items != null) {
            count = items.size();
        }

        return count;
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates it and caches its child views in the tag; recycled rows
        // skip both steps.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.apps_recommed_item, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_root);
            holder.logoView = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
            holder.downloadView = (TextView) convertView.findViewById(R.id.txt_down);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppsRecommendInfo info = items.get(position);
        try {
            // Codes 0 to 9 each pick a drawable. Any other code leaves the background untouched,
            // so a recycled row keeps the logo of the item it showed before.
            if (info.getAppLogoType() == 0) {
                holder.logoView.setBackgroundResource(R.drawable.batterysaver);
            } else if (info.getAppLogoType() == 3) {
                holder.logoView.setBackgroundResource(R.drawable.pip_lock_screen);
            } else if (info.getAppLogoType() == 5) {
                holder.logoView.setBackgroundResource(R.drawable.fotorus);
            } else if (info.getAppLogoType() == 6) {
                holder.logoView.setBackgroundResource(R.drawable.instabeauty);
            } else if (info.getAppLogoType() == 4) {
                holder.logoView.setBackgroundResource(R.drawable.photocollage);
            } else if (info.getAppLogoType() == 7) {
                holder.logoView.setBackgroundResource(R.drawable.pipcamera);
            } else if (info.getAppLogoType() == 1) {
                holder.logoView.setBackgroundResource(R.drawable.piplauncher);
            } else if (info.getAppLogoType() == 2) {
                holder.logoView.setBackgroundResource(R.drawable.youmakeup);
            } else if (info.getAppLogoType() == 8) {
                holder.logoView.setBackgroundResource(R.drawable.kuvivideo);
            } else if (info.getAppLogoType() == 9) {
                holder.logoView.setBackgroundResource(R.drawable.applock);
            }

            holder.titleView.setText(info.getAppsName());
            holder.contentView.setText(info.getAppsContent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Storing the position rather than the item means the click looks up whatever item sits at
        // that position when it happens, even after the row is recycled.
        holder.downloadView.setOnClickListener(new RecommendClickListener(this));
        holder.downloadView.setTag( position );

        return convertView;
    }

    private static class ViewHolder {

        private RelativeLayout rootLayout;

        private ImageView logoView;

        private TextView titleView;

        private TextView contentView;

        private TextView downloadView;
    }

}
