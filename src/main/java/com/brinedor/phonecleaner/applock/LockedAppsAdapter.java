/*
 * Shows apps with a locked or unlocked status icon. The constructor and updateItems copy the given
 * entries into the adapter's own list. getView inflates or recycles a row, binds icon and name
 * through the package manager, and picks the status drawable from the entry's selection state.
 */
package com.brinedor.phonecleaner.applock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class LockedAppsAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<AppInfo> items;

    public LockedAppsAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        this.items = new ArrayList<>();

        if(this.items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * A null list keeps the current entries but still calls notifyDataSetChanged; otherwise the
     * contents are replaced, not appended.
     */
    public void updateItems(List<AppInfo> list){
        if(list != null) {
            this.items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end instead of throwing; a negative position
        // still reaches ArrayList.get.
        return (position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class LockedAppViewHolder {
        private ImageView img_appsIcon;
        private TextView tv_appName;
        private ImageView iv_status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LockedAppViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new LockedAppViewHolder();

            convertView = inflater.inflate(R.layout.appslocked_item, null);

            viewHolder.img_appsIcon = (ImageView) convertView.findViewById(R.id.img_appsIcon);
            viewHolder.tv_appName = (TextView) convertView.findViewById(R.id.tv_appName);
            viewHolder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LockedAppViewHolder) convertView.getTag();
        }

        // Reads the list directly rather than through getItem, so position must lie within
        // 0..size-1.
        AppInfo item = items.get(position);

        // If the package cannot be found, neither the icon nor the name is updated for this row.
        try {
            PackageManager pm = context.getPackageManager();
            Drawable appIcon = pm.getApplicationIcon(item.getPackageName());
            viewHolder.img_appsIcon.setImageDrawable(appIcon);
            viewHolder.tv_appName.setText(item.getAppName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The status drawable is set on every bind so a recycled row never keeps the previous
        // entry's state.
        if (item.isSelectState()) {
            viewHolder.iv_status.setBackgroundResource(R.drawable.apps_locked);
        } else {
            viewHolder.iv_status.setBackgroundResource(R.drawable.apps_unlocked);
        }

        return convertView;
    }
}
