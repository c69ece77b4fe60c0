/*
 * Feeds a list of custom themes shown two per row. The constructor groups the data into two-item
 * rows. getView builds or reuses a FrameLayout holding two AppLockCustomThemeItemView cells sized
 * from the screen width, and bindRow fills them and shows or hides them. Clicks on every cell go
 * through one shared AppLockCustomThemeItemAdapterListener, which forwards them to whatever
 * listener setOnThemeClickListener last stored.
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

import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;

import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class AppLockCustomThemeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ArrayList<AppLockCustomThemeInfo>> rows;
	/**
	 * Package-private so AppLockCustomThemeItemAdapterListener can read it at click time; while it
	 * is null, clicks are dropped.
	 */
	AppLockCustomThemeClickListener listener;
	/**
	 * A single instance shared by every cell of every row.
	 */
	private AppLockCustomThemeItemView.OnThemeClickListener itemListener = new AppLockCustomThemeItemAdapterListener(this);
	
	public void setOnThemeClickListener(AppLockCustomThemeClickListener l) {
		listener = l;
	}
		
	public AppLockCustomThemeAdapter(Context context, ArrayList<AppLockCustomThemeInfo> data) {
		this.context = context;
		rows = new ArrayList<ArrayList<AppLockCustomThemeInfo>>();
		inflater = LayoutInflater.from(context);
		buildRows(data);
	}

	// Groups the themes into rows of two columns.
	private void buildRows(ArrayList<AppLockCustomThemeInfo> data) {
		// Clearing first means a rebuild replaces the rows instead of appending to them; a null or
		// empty list leaves zero rows.
		if (rows != null)
			rows.clear();
		if (data != null && data.size() > 0) {
			int columns = 2;
			// The row count rounds up, e.g. 5 themes give ceil(5/2) = 3 rows: [0,1], [2,3], [4].
			int n = (int) Math.ceil((float)data.size()/columns);
			for (int i = 0; i < n; ++i) {
				ArrayList<AppLockCustomThemeInfo> items = new ArrayList<AppLockCustomThemeInfo>(columns);
				int maxRange = columns;
				for(int j=0;j<maxRange;j++) {
					int index = (i*columns+j);
					if(index < data.size()) {
						AppLockCustomThemeInfo item = data.get(index);
						// Null entries are skipped but still take up their index, so a row can
						// hold fewer than two themes, or none.
						if (item != null)
							items.add(item);
					}
				}
				rows.add(items);
			}
		}
	}
	
	@Override
	public int getCount() {
		return rows != null ? rows.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// The returned item is a whole row, an ArrayList of up to two themes, not a single theme.
		return rows != null ? rows.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		List<AppLockCustomThemeInfo> data = (List<AppLockCustomThemeInfo>) getItem(position);
		ThemeRowHolder holder = null;
		// Row views are recycled, and the holder travels in the view's tag, so a reused
		// convertView must come from this adapter.
		if (convertView == null) {
			holder = new ThemeRowHolder();
			convertView = createRowView(holder);
			convertView.setTag(holder);
		} else {
			holder = (ThemeRowHolder) convertView.getTag();
		}
		if (data != null) {
			bindRow(holder, data);
		}
		return convertView;
	}
	
	private View createRowView(ThemeRowHolder holder) {
		
		FrameLayout view = new FrameLayout(context);
		
		AppLockCustomThemeItemView leftItem = new AppLockCustomThemeItemView(context);
		AppLockCustomThemeItemView rightItem = new AppLockCustomThemeItemView(context);
		
		leftItem.setOnThemeClickListener(itemListener);
		rightItem.setOnThemeClickListener(itemListener);
		
		holder.leftItem = leftItem;
		holder.rightItem = rightItem;
		view.addView(leftItem,0);
		view.addView(rightItem,1);
		
		
		// Cell width is (screen width − 2×horMargin − 3×margin)/2, leaving three gaps: left,
		// middle and right. For example, 1080 px with margin 30 px gives (1080 − 90)/2 = 495 px,
		// and the 16:9 height is 495×16/9 = 880 px.
		float horMargin = CommonUtils.dpToPx(context, 0);
		float width = context.getResources().getDisplayMetrics().widthPixels;
		float margin = CommonUtils.dpToPx(context, 10);
		float tmpWith = (width - 2*horMargin- 3*margin)/2;
		float tmpHeight = tmpWith*(16.0f/9.0f);
		
		int countViews = view.getChildCount();
		for (int i = 0; i < countViews; ++i) {
			
			AppLockCustomThemeItemView themeItemView = ((AppLockCustomThemeItemView)view.getChildAt(i));
	        // The cast depends on each child having FrameLayout params once addView has added it
	        // to the FrameLayout.
	        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)themeItemView.getLayoutParams();
	        layout.width = (int)tmpWith;

	        // The left offset of cell i is i×width + (i+1)×margin + horMargin. With the numbers
	        // above, cell 0 starts at 30 px and cell 1 at 495 + 60 = 555 px.
	        int left = (int) ((tmpWith * i) + (margin * (i + 1)) + horMargin);
	        int top = (int)margin;
	        layout.setMargins(left, top, 0, 0);
	        themeItemView.setLayoutParams(layout);
	        // Each item view must contain R.id.img_thumb with RelativeLayout params, or these
	        // casts fail.
	        ImageView imageView = (ImageView)themeItemView.findViewById(R.id.img_thumb);
	        RelativeLayout.LayoutParams imagelayout = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
	        imagelayout.width = (int)tmpWith;
	        imagelayout.height = (int)tmpHeight;
	        imageView.setLayoutParams(imagelayout);
	        
		}
		return view;
	}
	
	private void bindRow(ThemeRowHolder holder, List<AppLockCustomThemeInfo> data) {
		if (data != null) {
			if (holder != null) {
				// A recycled row with only one theme has to hide its right cell, which would
				// otherwise still show the theme bound to it earlier.
				holder.leftItem.setVisibility(data.size()>0?View.VISIBLE:View.INVISIBLE);
				holder.rightItem.setVisibility(data.size()>1?View.VISIBLE:View.INVISIBLE);
				
				if (data.size() > 1) {
					holder.rightItem.bind((AppLockCustomThemeInfo)data.get(1));
					holder.leftItem.bind((AppLockCustomThemeInfo)data.get(0));
				} else if (data.size() > 0) {
					holder.leftItem.bind((AppLockCustomThemeInfo)data.get(0));
				}
			}
		}
	}
	
	/**
	 * Callback for the adapter's users; it receives the tapped theme and the view reported by the
	 * cell.
	 */
	public static interface AppLockCustomThemeClickListener {
		void onThemeClick(AppLockCustomThemeInfo theme, View view);
	}
	
	/**
	 * Holds the two cells of a row view and is stored as that view's tag for reuse.
	 */
	private static class ThemeRowHolder {
		public AppLockCustomThemeItemView leftItem;
		public AppLockCustomThemeItemView rightItem;
	}
	
}
