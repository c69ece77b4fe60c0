/*
 * Adapter for the intruder list that shows one row per date: a date button above a grid of that
 * date's photos. groups and dates are parallel lists indexed by row position. Each getView sizes
 * the grid to fit its photos, builds a new IntruderGridAdapter for that row and attaches a
 * GridItemForwarder, so photo clicks arrive here as (group, item) pairs.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.ArrayList;

public class IntruderDateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Photos for each date; groups.get(i) belongs under the label dates.get(i).
     */
    ArrayList<ArrayList<IntruderModel>> groups;
    ArrayList<String> dates;
    Context context;
    /**
     * Receives (group, item) clicks from every row's grid; it stays null until
     * setItemClickListener is called, and until then clicks are dropped.
     */
    GroupItemClickListener itemClickListener = null;

    public interface GroupItemClickListener {
        public void onItemClick(int groupIndex,int itemIndex);
    }

    private static class DateViewHolder {
        private Button    dateButton;
        private GridView  gridView;
    }

    public void setItemClickListener(GroupItemClickListener listener) {
    	itemClickListener = listener;
    }
    
    public IntruderDateAdapter(Context c, ArrayList<String> _dates,ArrayList<ArrayList<IntruderModel>>_groups) {
        context = c;
        inflater = LayoutInflater.from(c);
        groups   = _groups;
        dates    = _dates;
    }

    @Override
    public int getCount() {
        // The row count comes from groups alone, so dates must have at least as many entries or
        // getView fails.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups != null ? groups.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({ "InflateParams", "NewApi" })
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DateViewHolder holder;
        if(convertView == null) {
            holder = new DateViewHolder();
            convertView = inflater.inflate(R.layout.view_intruder_list_item, null);
            holder.dateButton = (Button) convertView.findViewById(R.id.btn_date);
            holder.gridView = (GridView) convertView.findViewById(R.id.grid_view);
            convertView.setTag(holder);
        }else{
            holder = (DateViewHolder) convertView.getTag();
        }

        holder.dateButton.setText(dates.get(position));

        int columnWidth = computeColumnWidth();
        int height = computeGridHeight(position,columnWidth);

        ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
        params.height = height;
        holder.gridView.setLayoutParams(params);

        // A new grid adapter is built on every bind and copies the group's list, so later changes
        // to groups show only after the row is bound again.
        IntruderGridAdapter adapter = new IntruderGridAdapter(context,groups.get(position),columnWidth,columnWidth);
        holder.gridView.setAdapter(adapter);
        adapter.setItemClickListener(new GridItemForwarder(this,position));
        return convertView;
    }

    // three columns share the screen width minus margins and spacing
    private int computeColumnWidth() {
        int space = CommonUtils.dpToPx(context, 10.0f);
        // On a 1080 px wide screen at 3 px per dp, space is 30 and the margin is 150, giving (1080
        // - 150 - 60) / 3 = 290 px per column, rounded down by integer division.
        return (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(context, 50.0f) - space * 2) / 3;
    }

    private int computeGridHeight(int position,int itemHeight) {
        int space = CommonUtils.dpToPx(context, 10.0f);

        // With 5 photos, rows is 5 / 3 = 1; using the 30 px space and 290 px column from the
        // example above, the height is 1 * 30 + 2 * 290 = 610 px.
        int    rows  = groups.get(position).size() / 3;
        int height = rows * space + (rows + 1) * itemHeight;
        return height;
    }
}
