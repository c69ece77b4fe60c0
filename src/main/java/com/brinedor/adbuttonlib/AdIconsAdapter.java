/*
 * Creates a fresh TAdIcon for each page the pager asks for and removes it when the pager discards
 * it; no views are reused, and the page key handed back to the pager is the view itself.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager of recommended apps: one TAdIcon per item, filled once the item's icon is ready.
 */
public class AdIconsAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<AdItem> items;

    public AdIconsAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        // A null list becomes an empty one so getCount and get never meet null; a given list is
        // kept as is, so later changes to it show through once the pager is notified.
        this.items = items == null ? new ArrayList<AdItem>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TAdIcon icon = new TAdIcon(context);
        // The listener is attached before the ad is set and bound, so any event raised during
        // binding already has a receiver.
        icon.setListener(new AdIconLoadBridge(this, icon));
        icon.setAd(items.get(position));
        icon.bindAd();
        container.addView(icon);
        return icon;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
