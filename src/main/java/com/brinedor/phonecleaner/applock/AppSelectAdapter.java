/*
 * Backs a list of installed apps the user can mark for locking. The constructor copies the given
 * entries into the adapter's own list. getView inflates or recycles rows, tags them with their
 * position and binds icon, name and checkbox. Taps go to AppItemClickListener, which reads the
 * package-private items and selectionListener fields directly, toggles selection and calls
 * notifyDataSetChanged so every row is rebound.
 */
package com.brinedor.phonecleaner.applock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppInfo;

import java.util.ArrayList;

public class AppSelectAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-private so AppItemClickListener can reach it; it is a new ArrayList, so later adds
     * or removals on the caller's list have no effect here, though the AppInfo objects are shared.
     */
    ArrayList<AppInfo> items;
    /**
     * Notified by the click handler after each toggle; it may stay null, which the handler checks.
     */
    SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener{
        void onSelectionChanged();
    }

    public AppSelectAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        if(this.items != null) {
            this.items.addAll(items);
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

    private static class AppSelectViewHolder {
        private RelativeLayout rel_root;
        private ImageView img_appsIcon;
        private TextView tv_appName;

        private CheckBox cb_appLock;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfo item = (AppInfo) getItem(position);
        AppSelectViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AppSelectViewHolder();

            convertView = inflater.inflate(R.layout.appsdefaultlist_item, null);

            viewHolder.img_appsIcon = (ImageView) convertView.findViewById(R.id.img_appsIcon);
            viewHolder.tv_appName = (TextView) convertView.findViewById(R.id.tv_appName);
            viewHolder.rel_root = (RelativeLayout) convertView.findViewById(R.id.rel_root);
            viewHolder.cb_appLock = (CheckBox) convertView.findViewById(R.id.cb_appLock);
            // The listener is attached only when the row is created; recycled rows keep it, so it
            // finds the current entry solely through the position tag set below.
            viewHolder.rel_root.setOnClickListener( new AppItemClickListener(this));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppSelectViewHolder) convertView.getTag();
        }

        // Tags are reset on every call because a recycled row may have shown a different position
        // before.
        viewHolder.cb_appLock.setTag(Integer.valueOf(position));
        viewHolder.rel_root.setTag(Integer.valueOf(position));

        bind(viewHolder, item);

        return convertView;
    }

    private void bind(AppSelectViewHolder viewHolder, AppInfo item) {
        try {
            PackageManager pm = context.getPackageManager();
            Drawable appIcon = pm.getApplicationIcon(item.getPackageName());
            viewHolder.img_appsIcon.setImageDrawable(appIcon);

            viewHolder.tv_appName.setText(item.getAppName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The checkbox is updated even when the package lookup fails, whereas the icon and name
        // are set only if the package resolves.
        viewHolder.cb_appLock.setChecked(item.isSelectState());
    }
}
