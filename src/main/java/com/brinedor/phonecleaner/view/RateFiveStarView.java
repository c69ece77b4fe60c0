/*
 * A card view that inflates its own layout into itself and gives its rate button a click listener
 * that holds this view. scheduleRatePrompt posts a runnable holding this view and the given
 * context so that it runs one second later.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * "Rate us five stars" card of the result screens. Its button opens the app's store page and
 * then shows the hint toast over the store.
 */
public class RateFiveStarView extends LinearLayout {

    final Context context;

    public RateFiveStarView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_rate_five_star, this);
        findViewById(R.id.btn_rate_five_star).setOnClickListener(new RateStarClickListener(this));
    }

    /** Shows the hint toast once the store page is up. */
    void scheduleRatePrompt(Context context) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; the delay is 1000 ms.
        new Handler().postDelayed(new ShowToastRunnable(this, context), 1000);
    }
}
