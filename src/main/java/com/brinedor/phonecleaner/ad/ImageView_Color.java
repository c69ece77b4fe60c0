/*
 * ImageView whose background drawable is tinted with one of two colors depending on its selected
 * state.
 */
package com.brinedor.phonecleaner.ad;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageView_Color extends ImageView {
    int unselectedColor;
    int selectedColor;

    public ImageView_Color(Context context) {
        super(context);
        unselectedColor = 0xffffffff;
        selectedColor = 0xff007aff;
    }

    /**
     * Only stores the colors; they take effect on the next setSelected call.
     */
    public void setImageColor(int unselectedColor, int selectedColor) {
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        try {
            if (selected) {
                // mutate() keeps the filter from reaching other views that share this drawable.
                // With no background the call throws, and the catch leaves the view untinted while
                // the selected state still changes.
                this.getBackground().mutate().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            } else
                this.getBackground().mutate().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
        }
    }

};
