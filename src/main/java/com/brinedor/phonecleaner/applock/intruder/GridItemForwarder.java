/*
 * Passes a grid click up to the date list. It pairs the date group's position with the clicked
 * photo index and sends both to the date adapter's listener, if one is set.
 */
package com.brinedor.phonecleaner.applock.intruder;

class GridItemForwarder
    implements IntruderGridAdapter.ItemClickListener
{

    final IntruderDateAdapter adapter;
    final int position;

    GridItemForwarder(IntruderDateAdapter intruderdateadapter, int i)
    {
        adapter = intruderdateadapter;
        position = i;
    }

    @Override
    public void onItemClick(int i)
    {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(position, i);
    }
}
