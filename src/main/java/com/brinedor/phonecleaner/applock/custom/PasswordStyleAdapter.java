/*
 * Shows password styles as a two-column grid through a single-column adapter. buildRows splits the
 * flat list into rows of up to two entries. Each row view is a FrameLayout holding two
 * PasswordStyleItemViews placed by left margins, and bindRow fills them or hides them. Taps on any
 * item go through one shared RowItemListener to the listener given in setListener. Item sizes come
 * from the screen width and are computed once per created row view, then kept when that view is
 * recycled.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;


import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class PasswordStyleAdapter extends BaseAdapter {
    /**
     * Package-visible so RowItemListener can read it; while it is null, style taps are dropped.
     */
    StyleSelectListener listener;
    private Context context;
    private List<ArrayList<PasswordStyleData>> rows;
    private LayoutInflater inflater;
    /**
     * One instance is shared by every item view in every row; it is built at field initialization,
     * before the constructor body runs.
     */
    private PasswordStyleItemView.StyleSelectListener styleSelectListener = new RowItemListener(this);

    public void setListener(StyleSelectListener listener) {
        this.listener = listener;
    }

    public PasswordStyleAdapter(Context context, ArrayList<PasswordStyleData> list) {
        this.context = context;
        rows = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);

        buildRows(list);
    }

    private void buildRows(ArrayList<PasswordStyleData> list) {
        if (rows != null) {
            rows.clear();
        }

        // Null or empty input leaves zero rows, so getCount returns 0 and no rows are drawn.
        if (list == null || list.size() <= 0) {
            return;
        }

        int columnNum = 2;
        // Rounds up so an odd count gets a last half-row; e.g. 5 styles give ceil(5/2) = 3 rows,
        // the last holding one entry.
        int rowNum = (int) Math.ceil((float)list.size()/(float)columnNum);
        for (int i = 0; i < rowNum; i++) {
            ArrayList<PasswordStyleData> row = new ArrayList<PasswordStyleData>(columnNum);
            for (int j = 0; j < columnNum; j++) {
                int index = i * columnNum + j;
                if (index < list.size()) {
                    PasswordStyleData data = list.get(index);
                    // Null entries are skipped without shifting later ones forward, so a row in
                    // the middle can hold fewer than two entries, or none.
                    if (data != null) {
                        row.add(data);
                    }
                }
            }
            // An empty row is still added, and bindRow then hides both of its slots.
            rows.add(row);
        }
    }

    @Override
    public int getCount() {
        if (rows != null) {
            return rows.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole row list, not one style; position must lie within 0 to getCount()-1.
        return rows != null ? rows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RowViewHolder holder;

        // The unchecked cast holds because buildRows stores only PasswordStyleData lists.
        List<PasswordStyleData> data = (List<PasswordStyleData>) getItem(position);
        if (convertView == null) {
            holder = new RowViewHolder();
            convertView = createRowView(holder);
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        if (data != null) {
            bindRow(holder, data);
        }

        return convertView;
    }

    /**
     * 创建一个行视图
     */
    private View createRowView(RowViewHolder holder) {
        final float imageRatio = 16.0f / 9.0f;
        // padding is 0 dp, so it drops out of the width math below.
        final float padding = CommonUtils.dpToPx(context, 0);

        FrameLayout rootView = new FrameLayout(context);

        PasswordStyleItemView leftView = new PasswordStyleItemView(context);
        PasswordStyleItemView rightView = new PasswordStyleItemView(context);
        leftView.setSelectListener(styleSelectListener);
        rightView.setSelectListener(styleSelectListener);
        holder.leftItemView = leftView;
        holder.rightItemView = rightView;
        rootView.addView(leftView, 0);
        rootView.addView(rightView, 1);

        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float space = CommonUtils.dpToPx(context, 10.0f);//左/中/右间的间隙
        // Item width is (screen - 2*padding - 3*space) / 2; e.g. a 1080 px screen with space 30 px
        // gives (1080 - 90) / 2 = 495 px.
        float leftWidth = screenWidth - padding * 2;
        leftWidth -= space * 3;
        leftWidth = leftWidth / 2;
        // Height keeps a 16:9 portrait shape; e.g. 495 * 16 / 9 = 880 px.
        float leftHeight = leftWidth * imageRatio;

        int count = rootView.getChildCount();
        for (int i = 0; i < count; i++) {
            PasswordStyleItemView v = (PasswordStyleItemView) rootView.getChildAt(i);
            // Relies on addView having given each child FrameLayout.LayoutParams; only width and
            // margins are set on the item itself.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            params.width = (int) (leftWidth);

            // Item i starts at space*(i+1) + width*i plus padding, i.e. 30 and 555 px in the
            // example, leaving a 30 px gap on each side and between the items.
            params.setMargins((int) (space * (i + 1) + leftWidth * i + padding), (int) space, 0, 0);
            v.setLayoutParams(params);
            // Relies on each PasswordStyleItemView holding an img_thumb ImageView whose parent is
            // a RelativeLayout.
            ImageView imageView = (ImageView) v.findViewById(R.id.img_thumb);
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageLayoutParams.width = (int) (leftWidth);
            imageLayoutParams.height = (int) (leftHeight);
            imageView.setLayoutParams(imageLayoutParams);
        }

        return rootView;
    }

    /**
     * 绑定数据
     */
    private void bindRow(RowViewHolder holder, List<PasswordStyleData> datas) {
        if (datas == null || holder == null) {
            return;
        }

        // INVISIBLE hides an unused slot while it keeps its place in the layout.
        holder.leftItemView.setVisibility(datas.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.rightItemView.setVisibility(datas.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // Row views are reused across positions, so each visible slot is rebound to the current
        // row's data every time.
        if (datas.size() > 1) {
            holder.rightItemView.setStyle(datas.get(1));
            holder.leftItemView.setStyle(datas.get(0));
        } else if (datas.size() > 0){
            holder.leftItemView.setStyle(datas.get(0));
        }
    }

    private static class RowViewHolder {
        public PasswordStyleItemView leftItemView;
        public PasswordStyleItemView rightItemView;
    }

    /**
     * Implemented by the screen that uses this adapter; it receives the PasswordStyleData of the
     * tapped item.
     */
    public interface StyleSelectListener {
        void onStyleSelected(PasswordStyleData data);
    }
}
