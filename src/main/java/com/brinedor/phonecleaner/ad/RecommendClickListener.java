/*
 * Handles taps on a recommend row's download button by turning the button's position tag into an
 * adapter item and passing it to the adapter's ItemClickListener.
 */
package com.brinedor.phonecleaner.ad;

import android.view.View;

import com.brinedor.phonecleaner.applock.model.AppsRecommendInfo;

class RecommendClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;

    RecommendClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Object t = v.getTag();

        if( t != null && t instanceof Integer)
        {
            int pos = (Integer) t;
            // Ignores stale positions, e.g. tag 5 when only 3 items remain. A missing listener
            // also drops the click.
            if( pos >= 0 && pos <  adapter.items.size())
            {
                AppsRecommendInfo info = (AppsRecommendInfo) adapter.getItem( pos );
                if( adapter.listener != null )
                {
                    adapter.listener.onItemClick( info );
                }
            }
        }

    }
}
