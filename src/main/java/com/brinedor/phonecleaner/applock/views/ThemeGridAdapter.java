/*
 * Adapter that lays theme entries out two per row. The flat list is regrouped into rows of up to
 * two themes. Each row view is a FrameLayout holding two AppLockThemeItemView children sized from
 * the screen width. Clicks on either child go through one shared ThemeItemClickForwarder to the
 * adapter's OnItemClickListener. Rows are recycled through a RowHolder kept in the view tag, and
 * setData regroups the list and notifies the attached list view.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;

import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class ThemeGridAdapter extends BaseAdapter {

    /**
     * Receives the theme tapped in either column together with the item view that was tapped.
     */
    public static interface OnItemClickListener {
        void onItemClick(AppLockNumThemeInfo appLockNumThemeInfo, View view);
    }

    /**
     * Keeps a row's two children so a recycled row can be rebound without searching its hierarchy.
     */
    private static class RowHolder {
        public AppLockThemeItemView leftItem;
        public AppLockThemeItemView rightItem;
    }

    /**
     * Each inner list holds zero to two themes; null entries from the input are dropped, so a row
     * can be shorter than two.
     */
    private List<ArrayList<AppLockNumThemeInfo>> rows;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May stay null; clicks are then dropped. It is read at click time, so setting it after rows
     * exist still takes effect.
     */
    OnItemClickListener itemClickListener;
    /**
     * A single forwarder instance is registered on every item view of every row.
     */
    private AppLockThemeItemView.ThemeItemClickListener rowItemListener = new ThemeItemClickForwarder(this);

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ThemeGridAdapter(Context context, ArrayList<AppLockNumThemeInfo> infoList) {
        this.context = context;
        this.rows = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        groupIntoRows(infoList);
    }

    @Override
    public int getCount() {
        return this.rows != null ? this.rows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Position is a row index, so the item returned is a list of up to two themes rather than
        // one theme.
        return this.rows != null ? this.rows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        List<AppLockNumThemeInfo> rowItems = (List) getItem(position);
        RowHolder holder;
        // A fresh row gets its holder stored as the tag; a recycled convertView is expected to
        // carry a RowHolder tag from this adapter.
        if (convertView == null) {
            holder = new RowHolder();
            view = createRowView(holder);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RowHolder) convertView.getTag();
        }
        if (rowItems != null) {
            bindRow(holder, rowItems);
        }
        return view;
    }

    public void setData(ArrayList<AppLockNumThemeInfo> infoList) {
        groupIntoRows(infoList);
        notifyDataSetChanged();
    }

    // Splits the flat list into rows of two items each.
    private void groupIntoRows(ArrayList<AppLockNumThemeInfo> infoList) {
        // Old rows are discarded first, so a null or empty list leaves the adapter with zero rows.
        if (rows != null) {
            rows.clear();
        }
        if (infoList != null && infoList.size() > 0) {
            // Rounds up, so 5 themes give ceil(2.5) = 3 rows, and the last row holds only the
            // fifth theme.
            int rowCount = (int) Math.ceil(((float) infoList.size()) / 2.0f);
            for (int row = 0; row < rowCount; row++) {
                ArrayList<AppLockNumThemeInfo> rowItems = new ArrayList(2);
                for (int col = 0; col < 2; col++) {
                    int pos = (row * 2) + col;
                    // Guards the second slot of the last row when the number of themes is odd.
                    if (pos < infoList.size()) {
                        AppLockNumThemeInfo info = (AppLockNumThemeInfo) infoList.get(pos);
                        if (info != null) {
                            rowItems.add(info);
                        }
                    }
                }
                // A row is added even if all its entries were null, so the row count always equals
                // rowCount.
                this.rows.add(rowItems);
            }
        }
    }

    private View createRowView(RowHolder holder) {
        FrameLayout rowContainer = new FrameLayout(this.context);
        AppLockThemeItemView leftView = new AppLockThemeItemView(this.context);
        AppLockThemeItemView rightView = new AppLockThemeItemView(this.context);
        leftView.setClickCallback(this.rowItemListener);
        rightView.setClickCallback(this.rowItemListener);
        holder.leftItem = leftView;
        holder.rightItem = rightView;
        rowContainer.addView(leftView, 0);
        rowContainer.addView(rightView, 1);
        // Side padding is zero dp, so item sizes depend only on screen width and the 10 dp gap.
        float padding = (float) CommonUtils.dpToPx(this.context, 0.0f);
        float containerWidth = (float) this.context.getResources().getDisplayMetrics().widthPixels;
        float itemGap = (float) CommonUtils.dpToPx(this.context, 10.0f);
        // Three gaps (left, middle, right) share the width with two items. With a 1080 px screen
        // and a 30 px gap, each item is (1080 - 90) / 2 = 495 px wide.
        float itemWidth = ((containerWidth - (2.0f * padding)) - (3.0f * itemGap)) / 2.0f;
        // Thumbnail height is about 1.78 times the width, so a 495 px item gets a thumbnail about
        // 880 px tall.
        float itemHeight = 1.7777778f * itemWidth;
        int childCount = rowContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            FrameLayout.LayoutParams params;
            AppLockThemeItemView itemView = (AppLockThemeItemView) rowContainer.getChildAt(i);
            // The cast holds because addView on a FrameLayout gives each child FrameLayout params.
            params = (FrameLayout.LayoutParams) itemView.getLayoutParams();
            params.width = (int) itemWidth;
            // Child i is placed after i+1 gaps and i item widths: child 0 starts at 30 px and
            // child 1 at 30 + 30 + 495 = 555 px. One gap of top margin separates rows.
            params.setMargins((int) ((itemGap * ((float) (i + 1))) + (itemWidth * ((float) i)) + padding), (int) itemGap, 0, 0);
            itemView.setLayoutParams(params);
            // The thumbnail's params are cast to RelativeLayout params, so the item layout is
            // expected to hold the image inside a RelativeLayout.
            ImageView imageView = (ImageView) itemView.findViewById(R.id.img_thumb);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = (int) itemWidth;
            imageParams.height = (int) itemHeight;
            imageView.setLayoutParams(imageParams);
        }
        return rowContainer;
    }

    private void bindRow(RowHolder holder, List<AppLockNumThemeInfo> rowItems) {
        boolean showRight = false;
        if (rowItems != null && holder != null) {
            AppLockThemeItemView appLockThemeItemView = holder.leftItem;
            // Visibility 4 is View.INVISIBLE, so an empty slot keeps its space and the remaining
            // item does not shift.
            int leftVisibility = rowItems.size() <= 0 ? 4 : 0;
            appLockThemeItemView.setVisibility(leftVisibility);
            appLockThemeItemView = holder.rightItem;
            if (rowItems.size() > 1) {
                showRight = true;
            }
            appLockThemeItemView.setVisibility(showRight ? 0 : 4);
            // A one-item row binds only the left view; the hidden right view keeps its earlier
            // binding but is not visible.
            if (rowItems.size() > 1) {
                holder.rightItem.bind((AppLockNumThemeInfo) rowItems.get(1));
                holder.leftItem.bind((AppLockNumThemeInfo) rowItems.get(0));
            } else if (rowItems.size() > 0) {
                holder.leftItem.bind((AppLockNumThemeInfo) rowItems.get(0));
            }
        }
    }
}
