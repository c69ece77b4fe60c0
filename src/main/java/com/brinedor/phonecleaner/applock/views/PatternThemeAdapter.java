/*
 * A list adapter that shows pattern lock themes two per row. The flat theme list is regrouped into
 * rows of up to two. Each list row is a FrameLayout holding a left and a right item view, placed
 * by margins and sized from the screen width. Row views are recycled through a holder stored in
 * their tag. Every item click goes through one shared forwarder to whatever OnThemeClickListener
 * is set at that moment.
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

import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;

import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

/**
 * 图案锁主题适配器
 */
public class PatternThemeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each inner list is one row of at most two themes, built by fillRows.
     */
    private List<ArrayList<AppLockPatternThemeInfo>> rows;
    private LayoutInflater inflater;
    /**
     * Package-visible so the forwarder can read it on each click. While it is null, clicks are
     * ignored.
     */
    OnThemeClickListener itemClickListener;
    /**
     * A single forwarder is shared by both item views of every row.
     */
    private AppLockThemePatternItemView.OnThemeClickListener itemListener = new PatternItemClickForwarder(this);

    public void setOnItemClickListener(OnThemeClickListener listener) {
        this.itemClickListener = listener;
    }

    public PatternThemeAdapter(Context c, ArrayList<AppLockPatternThemeInfo> themes) {
        this.context = c;
        this.rows = new ArrayList<ArrayList<AppLockPatternThemeInfo>>();
        this.inflater = LayoutInflater.from(c);
        // Rows are built here, so getCount is correct before any setThemes call.
        fillRows(themes);

    }

    /**
     * Load Themes Data, two themes per row
     *
     * @param themes
     */
    private void fillRows(ArrayList<AppLockPatternThemeInfo> themes) {
        // Clearing first means a repeated call replaces the rows rather than appending to them.
        if (rows != null) {
            rows.clear();
        }

        final int row_count = 2;

        // A null or empty list leaves rows empty, so getCount returns 0.
        if (themes != null && themes.size() > 0) {
            // The row count rounds up: 5 themes give ceil(2.5) = 3 rows, and the last row holds
            // one theme.
            int row_num = (int) Math.ceil(((float) themes.size()) / row_count);

            for (int i = 0; i < row_num; i++) {
                ArrayList<AppLockPatternThemeInfo> rowList = new ArrayList<AppLockPatternThemeInfo>(row_count);

                for (int j = 0; j < row_count; j++) {
                    // This walks the flat list in order: row 1 takes indices 2 and 3.
                    int index = i * row_count + j;

                    if (index < themes.size()) {
                        AppLockPatternThemeInfo obj = themes.get(index);
                        // Null entries are skipped, yet the row is still added. A row can
                        // therefore hold fewer than two themes, or none at all.
                        if (obj != null) {
                            rowList.add(obj);
                        }
                    }
                }
                rows.add(rowList);
            }
        }

    }

    @Override
    public int getCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rows != null ? rows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each position is a row list, not a single theme.
        List<AppLockPatternThemeInfo> rowList = (List<AppLockPatternThemeInfo>) getItem(position);
        RowHolder rowHolder = null;
        // A new row view stores its holder as its tag, and a recycled view returns that holder. As
        // a result, the sizing in createRowView runs once per row view, not once per bind.
        if (convertView == null) {
            rowHolder = new RowHolder();
            convertView = createRowView(rowHolder);
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (RowHolder) convertView.getTag();
        }
        if (rowList != null) {
            bindRow(rowHolder, rowList);
        }
        return convertView;
    }

    public void setThemes(
            ArrayList<AppLockPatternThemeInfo> themes) {
        fillRows(themes);

        // Tells the list to ask again for the count and the views after the rows are rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Create Row View
     *
     * @param rowHolder
     * @return
     */
    private View createRowView(RowHolder rowHolder) {

        FrameLayout frameLayout = new FrameLayout(context);

        AppLockThemePatternItemView leftView = new AppLockThemePatternItemView(context);
        AppLockThemePatternItemView rightView = new AppLockThemePatternItemView(context);

        leftView.setClickListener(itemListener);
        rightView.setClickListener(itemListener);

        rowHolder.leftItem = leftView;
        rowHolder.rightItem = rightView;
        frameLayout.addView(leftView, 0);
        frameLayout.addView(rightView, 1);

        float left_padding = CommonUtils.dpToPx(context, 0);
        float outerWidth = context.getResources().getDisplayMetrics().widthPixels;
        float padding = CommonUtils.dpToPx(context, 10);
        // What is left after three gaps (left, middle, right) is split between two items. On a
        // 1080px screen where 10dp is 30px, each item is (1080 - 90) / 2 = 495px wide.
        float itemWidth = ((outerWidth - 2 * left_padding) - 3.0F * padding) / 2.0f;
        // The height keeps a 9:16 portrait shape: 495 × 16 / 9 = 880px.
        float itemHeight = itemWidth * (16 / 9.0f);

        int itemCount = frameLayout.getChildCount();
        for (int i = 0; i < itemCount; i++) {

            AppLockThemePatternItemView itemView = (AppLockThemePatternItemView) frameLayout.getChildAt(i);
            ViewGroup.LayoutParams lparam = itemView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lparam;
            layoutParams.width = (int) itemWidth;
            // Item i is offset by i item widths plus i + 1 gaps. With the numbers above, the left
            // item starts at 30px and the right at 495 + 60 = 555px. Both get a top margin of one
            // gap.
            layoutParams.setMargins((int) (left_padding + i * itemWidth + padding * (i + 1)),
                    (int) padding, 0, 0);

            itemView.setLayoutParams(layoutParams);

            ImageView frameView = (ImageView) itemView.findViewById(R.id.img_thumb);
            ViewGroup.LayoutParams params = frameView.getLayoutParams();
            RelativeLayout.LayoutParams rel_params = (RelativeLayout.LayoutParams) params;
            // The thumbnail gets the item width and the 9:16 height, so the image fills the
            // computed cell.
            rel_params.width = (int) itemWidth;
            rel_params.height = (int) itemHeight;
            frameView.setLayoutParams(rel_params);
        }


        return frameLayout;
    }

    /**
     * Bind Row
     *
     * @param rowHolder
     * @param rowList
     */
    private void bindRow(RowHolder rowHolder, List<AppLockPatternThemeInfo> rowList) {
        if (rowList == null || rowHolder == null) {
            return;
        }

        // A row with one theme shows only its left item. INVISIBLE hides the right item while it
        // keeps its layout space.
        rowHolder.leftItem.setVisibility(rowList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        rowHolder.rightItem.setVisibility(rowList.size() > 1? View.VISIBLE : View.INVISIBLE);

        // A hidden right item is not rebound, so on a recycled view it still holds its earlier
        // theme.
        if (rowList.size() > 1) {
            rowHolder.rightItem.setThemeInfo(rowList.get(1));
            rowHolder.leftItem.setThemeInfo(rowList.get(0));
        } else if (rowList.size() > 0) {
            rowHolder.leftItem.setThemeInfo(rowList.get(0));
        }
    }

    /**
     * Holds the two item views created for one row view, kept as that view's tag.
     */
    private static class RowHolder {
        public AppLockThemePatternItemView leftItem;
        public AppLockThemePatternItemView rightItem;
    }

    /**
     * Receives the tapped theme and the item view that was clicked.
     */
    public interface OnThemeClickListener {
        public void onThemeClick(AppLockPatternThemeInfo themeInfo, View view);
    }

}
