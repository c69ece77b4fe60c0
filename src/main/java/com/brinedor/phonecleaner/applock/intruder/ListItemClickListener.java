/*
 * Last link of the photo-click chain on the list screen: it passes the date group index and the
 * photo index unchanged to the activity's onItemClick.
 */
package com.brinedor.phonecleaner.applock.intruder;

class ListItemClickListener
    implements IntruderDateAdapter.GroupItemClickListener
{

    final IntruderListActivity activity;

    ListItemClickListener(IntruderListActivity intruderlistactivity)
    {
        activity = intruderlistactivity;
    }

    @Override
    public void onItemClick(int i, int j)
    {
        activity.onItemClick(i, j);
    }
}
