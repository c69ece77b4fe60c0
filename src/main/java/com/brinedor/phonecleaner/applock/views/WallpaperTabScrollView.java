/*
 * A horizontally scrolling tab strip kept in step with a ViewPager. It builds one tab per adapter
 * page from the page title, marks the selected tab and scrolls it into view. It also passes page
 * events on to an optional outside listener. setViewPager must come before notifyDataSetChanged,
 * since that method reads the pager's adapter. setCurrentItem does nothing until a pager is set.
 * Tab widths are capped while measuring through tabMaxWidth, which each TabView reads from the
 * outer view.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.viewpagerindicator.PageIndicator;

public class WallpaperTabScrollView
  extends HorizontalScrollView
  implements PageIndicator
{
  /**
   * Used when a page has no title, so every page still gets a tab.
   */
  private static final CharSequence emptyTitle = "";
  /**
   * A value of 1 sizes each tab to its content. Any other value, including the default 2, shares
   * the width equally by weight.
   */
  private int tabAlignType = 2;
  /**
   * A single listener is shared by every tab.
   */
  private final View.OnClickListener tabClickListener = new WallpaperTabClickListener(this);
  /**
   * The sole child of the scroll view, holding the tab views in page order.
   */
  private final TabLinearLayout tabContainer;
  /**
   * Set in onMeasure. Only a value above 0 caps tab widths.
   */
  private int tabMaxWidth;
  /**
   * The last posted scroll task, kept so a newer request or detaching can cancel it and attaching
   * can post it again.
   */
  Runnable pendingScroll;
  private ViewPager.OnPageChangeListener pageListener;
  /**
   * The index last passed to setCurrentItem. It is reapplied after tabs are rebuilt or an exact
   * width changes.
   */
  private int selectedIndex;
  TabSelectListener tabSelectListener;
  ViewPager viewPager;
  
  public WallpaperTabScrollView(Context paramContext) {
    this(paramContext, null);
  }
  
  public WallpaperTabScrollView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setHorizontalScrollBarEnabled(false);
    this.tabContainer = new TabLinearLayout(paramContext);
    // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height. The strip can therefore grow wider
    // than the viewport and scroll.
    addView(this.tabContainer, new ViewGroup.LayoutParams(-2, -1));
  }
  
  /**
   * This is read in addTab, so it affects only tabs added at the next notifyDataSetChanged.
   */
  public void setTabAlignType(int tabAlignType)
  {
    this.tabAlignType = tabAlignType;
  }
  
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    int i = View.MeasureSpec.getMode(paramInt1);
    boolean bool;
    // Only an exact width stretches the strip to fill the viewport.
    if (i == View.MeasureSpec.EXACTLY) {
      bool = true;
    } else {
      bool = false;
    }
    setFillViewport(bool);
    int j = this.tabContainer.getChildCount();
    // With an exact or at-most width and three or more tabs each is capped at 40% of
    // the width, so a 1000px strip gives 400px; two tabs get half each. A single tab or an
    // unbounded width gets no cap (-1).
    if ((j > 1) && ((i == View.MeasureSpec.EXACTLY) || (i == View.MeasureSpec.AT_MOST))) {
      if (j > 2) {
        this.tabMaxWidth = ((int)(View.MeasureSpec.getSize(paramInt1) * 0.4F));
      } else {
        this.tabMaxWidth = (View.MeasureSpec.getSize(paramInt1) / 2);
      }
    } else {
      this.tabMaxWidth = -1;
    }
    // The measured widths before and after are compared. If an exact width changed, the selected
    // tab is reapplied so it scrolls back into view.
    int k = getMeasuredWidth();
    super.onMeasure(paramInt1, paramInt2);
    int m = getMeasuredWidth();
    if ((bool) && (k != m)) {
      setCurrentItem(this.selectedIndex);
    }
  }
  
  private void scrollToTab(int tabIndex)
  {
    final View tabView = this.tabContainer.getChildAt(tabIndex);
    // Any earlier pending scroll is cancelled, so only the latest requested tab is scrolled to.
    if (this.pendingScroll != null) {
      removeCallbacks(this.pendingScroll);
    }
    this.pendingScroll = new ScrollToTabRunnable(this, tabView);
    // Posting defers the scroll instead of running it during this call.
    post(this.pendingScroll);
  }
  
  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.pendingScroll != null) {
      // A scroll requested while detached is posted again once the view is attached.
      post(this.pendingScroll);
    }
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (this.pendingScroll != null) {
      removeCallbacks(this.pendingScroll);
    }
  }
  
  private void addTab(int index, CharSequence title)
  {
    WallpaperTabScrollView.TabView tab = new WallpaperTabScrollView.TabView(getContext());
    tab.tabIndex = index;
    tab.setFocusable(true);
    tab.setOnClickListener(this.tabClickListener);
    tab.setTitle(title);
    if (this.tabAlignType == 1) {
      // Weight 0 with wrap width sizes the tab to its content. The other branch gives width 0 and
      // weight 1, so all tabs share the strip equally.
      this.tabContainer.addView(tab, new LinearLayout.LayoutParams(-2, -1, 0.0F));
    } else {
      this.tabContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1.0F));
    }
  }
  
  @Override
  public void onPageScrollStateChanged(int arg0)
  {
    if (this.pageListener != null) {
      this.pageListener.onPageScrollStateChanged(arg0);
    }
  }
  
  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2)
  {
    if (this.pageListener != null) {
      this.pageListener.onPageScrolled(arg0, arg1, arg2);
    }
  }
  
  @Override
  public void onPageSelected(int arg0)
  {
    // The strip selects its own tab before forwarding, so the outside listener sees the tab
    // already selected.
    setCurrentItem(arg0);
    if (this.pageListener != null) {
      this.pageListener.onPageSelected(arg0);
    }
  }
  
  @Override
  public void setViewPager(ViewPager view)
  {
    // Passing the same pager again does nothing. Otherwise the old pager is unhooked before the
    // adapter check, so a rejected pager still leaves the old one without this listener.
    if (this.viewPager == view) {
      return;
    }
    if (this.viewPager != null) {
      this.viewPager.setOnPageChangeListener(null);
    }
    PagerAdapter tempAdapter = view.getAdapter();
    if (tempAdapter == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }
    this.viewPager = view;
    this.viewPager.setOnPageChangeListener(this);
    notifyDataSetChanged();
  }
  
  @Override
  public void notifyDataSetChanged()
  {
    // Tabs are rebuilt from scratch, so each tab index matches its adapter position.
    this.tabContainer.removeAllViews();
    PagerAdapter adapter = this.viewPager.getAdapter();
    int count = adapter.getCount();
    for (int i = 0; i < count; i++)
    {
      CharSequence title = adapter.getPageTitle(i);
      if (title == null) {
        title = emptyTitle;
      }
      addTab(i, title);
    }
    if (this.selectedIndex > count) {
      this.selectedIndex = (count - 1);
    }
    setCurrentItem(this.selectedIndex);
    requestLayout();
  }
  
  @Override
  public void setCurrentItem(int item)
  {
    if (viewPager == null) {
      return;
    }
    selectedIndex = item;
    // Moving the pager can fire onPageSelected, which calls back here with the same index. The
    // pager is then already on that page.
    viewPager.setCurrentItem(item);
    int tabCount = tabContainer.getChildCount();
    for (int i = 0; i < tabCount; i++)
    {
      View child = tabContainer.getChildAt(i);
      // At most one tab, the one at item, is selected. An index outside the tab range leaves every
      // tab unselected and scrolls nowhere.
      boolean isSelected = i == item;
      child.setSelected(isSelected);
      if (isSelected) {
        scrollToTab(item);
      }
    }
  }
  
  @Override
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
  {
    pageListener = listener;
  }
  
  public static abstract interface TabSelectListener
  {
    public abstract void onTabSelected(int paramInt);
  }
  
  public class TabView
          extends WallpaperCateTabView
  {
    /**
     * The page position of this tab, set in addTab and read through getIndex.
     */
    private int tabIndex;
    
    public TabView(Context context)
    {
      super(context);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The tab is measured once normally. A tab wider than the cap is measured again at exactly
      // the cap, so a 500px title under a 400px cap becomes 400px.
      if ((WallpaperTabScrollView.this.tabMaxWidth > 0) && (getMeasuredWidth() > WallpaperTabScrollView.this.tabMaxWidth))
      {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(WallpaperTabScrollView.this.tabMaxWidth, View.MeasureSpec.EXACTLY),
                        heightMeasureSpec);
      }
    }
    
    @Override
    public void setTitle(CharSequence title)
    {
      super.setTitle(title);
    }
    
    public int getIndex()
    {
      return this.tabIndex;
    }
  }
}
