/*
 * Handles a click on one photo in a date's grid by reporting that photo's position to the grid
 * adapter's itemClickListener; if no listener is set, the click does nothing.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.view.View;

class GridItemClickListener
    implements View.OnClickListener
{

    final IntruderGridAdapter adapter;
    final int position;

    GridItemClickListener(IntruderGridAdapter intruderadapter, int i)
    {
        adapter = intruderadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(position);
    }
}
