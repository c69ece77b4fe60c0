/*
 * Handles a tap on a number-style list item. It reports the position to CustomPasswordActivity and
 * has it clear the earlier selection. It then gives the tapped row a red-border background and
 * stores the position in the activity's style adapter.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.view.View;
import android.widget.AdapterView;

import cm.clean.master.ram.du.speed.booster.R;

class CustomPasswordItemClickListener implements AdapterView.OnItemClickListener {
    final CustomPasswordActivity activity;

    CustomPasswordItemClickListener(CustomPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.selectStyle(i);
        this.activity.clearStyleSelection();
        // Some item layouts may lack bg_selected, so the border is set only when that view exists.
        View findViewById = view.findViewById(R.id.bg_selected);
        if (findViewById != null) {
            findViewById.setBackgroundResource(R.drawable.bg_red_boder);
        }
        // Storing the position lets later getView calls mark this row as selected when rows are
        // redrawn or recycled.
        this.activity.styleAdapter.setSelectedPosition(i);
    }
}
