/*
 * Listens to the detail pager but reacts only to page selection, setting the pager's current item
 * to the selected page; scroll callbacks are ignored.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final IntruderDetailActivity activity;

    DetailPageChangeListener(IntruderDetailActivity intruderdetailactivity)
    {
        activity = intruderdetailactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // DeleteIntruderListener reads getCurrentItem to choose which intruder to delete.
        activity.pager.setCurrentItem(i);
    }
}
