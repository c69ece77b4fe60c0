/*
 * GridView that measures to the full height of all its rows instead of the height its parent
 * offers.
 */
package com.brinedor.phonecleaner.batterysaver.view;

import android.content.Context;
import android.widget.GridView;

public class BatteryGridView extends GridView {
    public BatteryGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec leaves for
        // size, since the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
