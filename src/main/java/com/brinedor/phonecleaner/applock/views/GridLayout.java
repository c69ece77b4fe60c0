/*
 * Places child views in a grid of equal cells, filled row by row from the top left. setItemFactory
 * rebuilds the children from the factory (capped at pageSize) and asks for a new layout. onMeasure
 * splits the full given width and height into cells, leaving spacing between them, and measures
 * every child to exactly one cell. onLayout then puts each child by its index, using the measured
 * sizes from that pass. Both passes treat a columnCount below 1 as 1.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the views of a GridItemFactory out in equal cells, columnCount to a row, spacing pixels
 * apart. Setting a factory replaces the children with its views.
 */
public class GridLayout extends ViewGroup {

    public interface GridItemFactory {
        View createView(int position);

        int getCount();
    }

    /**
     * Values below 1 act as 1 in every calculation here.
     */
    public int columnCount = 1;
    /** Rows the caller expects; the layout takes as many as the items need. */
    public int rowCount = 0;
    public int spacing = 0;
    /** Items shown at most; 0 shows all. */
    public int pageSize = 0;

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemFactory(GridItemFactory factory) {
        removeAllViews();
        int count = factory.getCount();
        // Only a positive pageSize caps the count, e.g. 10 items with pageSize 6 add only
        // positions 0 to 5.
        if (pageSize > 0 && count > pageSize) {
            count = pageSize;
        }
        for (int i = 0; i < count; i++) {
            addView(factory.createView(i));
        }
        requestLayout();
    }

    /**
     * Ceiling division with a floor of one row, e.g. 7 children in 3 columns gives (7 + 2) / 3 = 3
     * rows, and no children still gives 1.
     */
    private int rows() {
        int columns = Math.max(1, columnCount);
        return Math.max(1, (getChildCount() + columns - 1) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int columns = Math.max(1, columnCount);
        int rows = rows();
        // Width minus the gaps between columns, shared evenly, e.g. 300 px, 3 columns and spacing
        // 10 give (300 - 20) / 3 = 93 px; the floor of 0 keeps a narrow view from giving a
        // negative size.
        int cellWidth = Math.max(0, (width - spacing * (columns - 1)) / columns);
        // The same split for height, using the row count taken from the number of children.
        int cellHeight = Math.max(0, (height - spacing * (rows - 1)) / rows);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // The view takes exactly the sizes it was offered, whatever its children need.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = Math.max(1, columnCount);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is index modulo columns and row is index divided by columns, e.g. index 4 in
            // 3 columns with 93 px cells and spacing 10 sits at left 1 * 103 = 103.
            int left = (i % columns) * (child.getMeasuredWidth() + spacing);
            int top = (i / columns) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
