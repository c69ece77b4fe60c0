/*
 * Handles taps on a row of the app-selection list. It reads the row position stored in the view's
 * tag and flips the lock selection of the matching app. It then tells the adapter's selection
 * listener and redraws the list.
 */
package com.brinedor.phonecleaner.applock;

import android.view.View;

import com.brinedor.phonecleaner.applock.model.AppInfo;

class AppItemClickListener implements View.OnClickListener{
     final AppSelectAdapter adapter;
    AppItemClickListener(AppSelectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Object tagObj = view.getTag();
        if(tagObj != null && (tagObj instanceof Integer)) {
            Integer integer = (Integer)tagObj;
            // Tags outside 0..size-1 are ignored, so getItem is never asked for a position past
            // the list.
            if(integer.intValue() >= 0 && integer.intValue() < adapter.items.size()) {
                AppInfo item = (AppInfo)adapter.getItem(integer.intValue());
                if(item != null) {
                    // Every entry whose package name equals the tapped one is toggled, so
                    // duplicate entries for one package flip together.
                    for(int i = 0; i < adapter.items.size(); i++) {
                        if(((AppInfo)adapter.items.get(i)).getPackageName().equals(item.getPackageName()))
                            ((AppInfo)adapter.items.get(i)).setSelectState(!((AppInfo)adapter.items.get(i)).isSelectState());
                    }
                    // The listener runs before the list is redrawn, and only if one was set on the
                    // adapter.
                    if(adapter.selectionListener != null)
                        adapter.selectionListener.onSelectionChanged();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
