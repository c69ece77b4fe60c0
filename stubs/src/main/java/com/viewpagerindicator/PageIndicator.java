// Stand-in for ViewPagerIndicator's PageIndicator (a view that shows the pages of a ViewPager and
// follows its page changes); the library is not served as a jar.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
